/*
 * Turns raw phone sensor readings into motion acceleration in the world frame, so the result does
 * not depend on how the handset is held. Each event passed to onSensorChanged first replaces the
 * stored vector for its sensor type. It then rebuilds a rotation matrix from the latest gravity
 * and magnetic vectors and rotates both the linear-acceleration and accelerometer vectors by it.
 * The return value is the horizontal size of the rotated linear acceleration. The getters expose
 * the stored arrays, so callers read whatever the most recent event left there.
 */
package com.cydalin.common.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

/**
 * 计算出地球坐标系下的运动加速度.不用关心手机是如何旋转.
 */
public class RealAcc {

    /**
     * Device-frame inputs start as zero vectors until an event of the matching type arrives; the
     * world-frame arrays are overwritten in place on every event.
     */
    float[] linearAccelerationData = new float[3];
    float[] linearAccelerationWorldData = new float[3];
    float[] gravityData = new float[3];
    float[] magneticData = new float[3];
    float[] rotationMatrix = new float[9];

    float[] accelerometerData = new float[3];
    float[] accelerometerWorldData = new float[3];


    public float onSensorChanged(SensorEvent event) {
        int type = event.sensor.getType();
        if (type == Sensor.TYPE_LINEAR_ACCELERATION) {
            // Stores the event's own values array by reference, not a copy.
            linearAccelerationData = event.values;
        } else if (type == Sensor.TYPE_GRAVITY) {
            gravityData = event.values;
        } else if (type == Sensor.TYPE_MAGNETIC_FIELD) {
            magneticData = event.values;
        } else if (type == Sensor.TYPE_ACCELEROMETER) {
            accelerometerData = event.values;
        }

        // Recomputed on every event from the newest gravity and magnetic data, so the world-frame
        // results only mean anything once both of those have arrived.
        SensorManager.getRotationMatrix(rotationMatrix, null, gravityData, magneticData);
        // Row-major matrix times device vector: world[i] = R[3i]·v[0] + R[3i+1]·v[1] +
        // R[3i+2]·v[2].
        linearAccelerationWorldData[0] = rotationMatrix[0] * linearAccelerationData[0]
                + rotationMatrix[1] * linearAccelerationData[1]
                + rotationMatrix[2] * linearAccelerationData[2];
        linearAccelerationWorldData[1] = rotationMatrix[3] * linearAccelerationData[0]
                + rotationMatrix[4] * linearAccelerationData[1]
                + rotationMatrix[5] * linearAccelerationData[2];
        linearAccelerationWorldData[2] = rotationMatrix[6] * linearAccelerationData[0]
                + rotationMatrix[7] * linearAccelerationData[1]
                + rotationMatrix[8] * linearAccelerationData[2];

        accelerometerWorldData[0] = rotationMatrix[0] * accelerometerData[0]
                + rotationMatrix[1] * accelerometerData[1]
                + rotationMatrix[2] * accelerometerData[2];
        accelerometerWorldData[1] = rotationMatrix[3] * accelerometerData[0]
                + rotationMatrix[4] * accelerometerData[1]
                + rotationMatrix[5] * accelerometerData[2];
        accelerometerWorldData[2] = rotationMatrix[6] * accelerometerData[0]
                + rotationMatrix[7] * accelerometerData[1]
                + rotationMatrix[8] * accelerometerData[2];

        // Uses only world X and Y, dropping the vertical axis; e.g. world (3, 4, 9) returns 5.
        return (float) twoDimenToOne(linearAccelerationWorldData[0], linearAccelerationWorldData[1]);
    }

    /**
     * Returns the internal array itself, so changes made by the caller alter this object's state.
     */
    public float[] getLinearAccelerationData() {
        return linearAccelerationWorldData;
    }


    public float[] getAccelerometerData() {
        return accelerometerWorldData;
    }

    public float[] getGravityData() {
        return gravityData;
    }

    public float[] getMagneticData() {
        return magneticData;
    }

    /**
     * 二维向量求模
     */
    public static double twoDimenToOne(double x, double y) {
        // Example: x = 3, y = 4 gives sqrt(9 + 16) = 5.
        return Math.sqrt(x * x + y * y);
    }

    /**
     * 三维向量求模
     */
    public static double threeDimenToOne(float x, float y, float z) {
        // The squares are computed in float before widening; e.g. (1, 2, 2) gives sqrt(9) = 3.
        return Math.sqrt(x * x + y * y + z * z);
    }
}
