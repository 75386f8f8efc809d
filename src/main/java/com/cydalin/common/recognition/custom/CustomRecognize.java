/*
 * Classifies activity from about five seconds of accelerometer data gathered through SensorHelp.
 * start() resets the counters and creates fresh step and drive detectors, whose listeners bump
 * footCount and driveCount. It then starts the sensor with a callback that smooths each sample
 * with two chained 15-sample moving averages, strips gravity with a high-pass filter and keeps a
 * running mean of the remaining magnitude. Smoothed samples go to both detectors; after TIME_OUT
 * the sensor is stopped and one ActivityMode is reported from the mean and the two counts.
 */
package com.cydalin.common.recognition.custom;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.util.Log;

import com.socks.library.KLog;
import com.cydalin.common.recognition.ActivityMode;
import com.cydalin.common.recognition.RecognizeCallback;
import com.cydalin.common.sensor.SensorHelp;

public class CustomRecognize {
    private static final String TAG = "drive_recognize";
    private SensorHelp mSensorHelp;
    private long eventStartTime = 0;
    private static final int TIME_OUT = 5 * 1000;
    private Context mContext;
    private SMAPass mFirstSmaPass = new SMAPass();
    private SMAPass mSecondSmaPass = new SMAPass();
    private static final int SMA_COUNT = 15;
    private HighPass linearHighPass = new HighPass();
    private AverageCount mAverageAccCount = new AverageCount();
    private AverageCount mAverageLinearCount = new AverageCount();
    private int count = 0;
    private int footCount = 0;
    private int driveCount = 0;
    private StepDetector mFootDetector;
    private DriveDetector mDriveDetector;
    private RecognizeCallback mCallback;

    public CustomRecognize(Context context) {
        mContext = context;
        mSensorHelp = new SensorHelp();
    }

    /**
     * Calling start() again stops a running sensor session and begins a new one with reset counts;
     * the two moving-average filters are kept across calls.
     */
    public void start(Context context, RecognizeCallback callback) {
        mCallback = callback;
        if (mSensorHelp.isStart()) {
            mSensorHelp.stop(mContext);
        }
        Log.d(TAG, "analyze===================");
        eventStartTime = 0;
        count = 0;
        footCount = 0;
        driveCount = 0;
        mFootDetector = new StepDetector();
        mDriveDetector = new DriveDetector();
        mAverageAccCount.reset();
        mAverageLinearCount.reset();
        // A new high-pass filter, so its gravity estimate is seeded from this session's first
        // sample.
        linearHighPass=new  HighPass();
        mFootDetector.initListener(new StepCountListener() {
            @Override
            public void countStep() {
                footCount++;
                Log.d(TAG, "countStep===================stepCount=" + footCount);
            }
        });
        mDriveDetector.initListener(new StepCountListener() {
            @Override
            public void countStep() {
                driveCount++;
                Log.d(TAG, "driveCount===================driveCount=" + driveCount);
            }
        });
        mSensorHelp.start(context, new SensorHelp.Callback() {
            @Override
            public void onSensorChanged(SensorEvent event, long time) {
                // The first event's time is the reference for the timeout, since start() sets it
                // back to 0.
                if (eventStartTime == 0)
                    eventStartTime = time;
                if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                    count++;
                    float[] values = event.values.clone();
                    values = mFirstSmaPass.smaPass(SMA_COUNT, values);
                    values = mSecondSmaPass.smaPass(SMA_COUNT, values);
                    // With 0.95, each sample moves the gravity estimate by only 5%, so only fast
                    // changes survive into accValues.
                    float[] accValues = linearHighPass.highPass(0.95f, values);
                    float accValue = threeDimenToOne(accValues[0], accValues[1], accValues[2]);
                    // Running mean of the gravity-free magnitude over all samples since start(),
                    // including the first 15.
                    float averageACC = mAverageLinearCount.count(accValue);
                    // Detectors are fed only from the 16th sample on, once the first 15-sample
                    // window is full, and they receive the smoothed values, not the high-pass
                    // ones.
                    if (count > SMA_COUNT) {
                        mFootDetector.onSensorChanged(values, time);
                        mDriveDetector.onSensorChanged(values, time);
                    }

                    // Once more than TIME_OUT (5000 in the callback's time units) has passed since
                    // the first event, the sensor stops and the result is decided.
                    if (time - eventStartTime > TIME_OUT) {
                        mSensorHelp.stop(mContext);
                        KLog.d(TAG, "averageLinear=" + averageACC + " footCount=" + footCount + " driveCount=" + driveCount);
                        if (mCallback != null) {
                            // Checks run in order, so a low mean wins over any counts: mean 0.03
                            // with 5 steps gives STILL; mean 0.2 with 2 steps and 4 drive events
                            // gives IN_VEHICLE; mean 0.2 with 2 steps and 3 drive events gives
                            // UNKNOWN.
                            if (averageACC < 0.05f) {
                                mCallback.onRecognize(ActivityMode.STILL,true);
                            } else if (footCount > 2) {
                                mCallback.onRecognize(ActivityMode.ON_FOOT,true);
                            }
                            else if (driveCount > 3) {
                                mCallback.onRecognize(ActivityMode.IN_VEHICLE,true);
                            }else{
                                mCallback.onRecognize(ActivityMode.UNKNOWN,true);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Euclidean magnitude of a vector; for example, (3, 4, 0) gives 5.
     */
    public static float threeDimenToOne(float x, float y, float z) {
        return (float) Math.sqrt(x * x + y * y + z * z);
    }

}
