package com.cydalin.common.recognition.custom;

/**
 * Counts vehicle-like events in the smoothed accelerometer signal: the magnitude stays off its
 * running mean by a small amount (engine and road vibration, mild acceleration), below step peaks,
 * for EVENT_TIME in a row.
 */
public class DriveDetector {
    private static final float MIN_DEVIATION = 0.02f;
    private static final float MAX_DEVIATION = 0.5f;
    private static final long EVENT_TIME = 1000;
    private StepCountListener mListener;
    private float mean = 0;
    private long runStartTime = 0;

    public void initListener(StepCountListener listener) {
        mListener = listener;
    }

    public void onSensorChanged(float[] smoothedAcc, long timeMs) {
        float value = CustomRecognize.threeDimenToOne(smoothedAcc[0], smoothedAcc[1], smoothedAcc[2]);
        mean = mean == 0 ? value : mean * 0.95f + value * 0.05f;
        float deviation = Math.abs(value - mean);
        if (deviation < MIN_DEVIATION || deviation > MAX_DEVIATION) {
            runStartTime = 0;
        } else if (runStartTime == 0) {
            runStartTime = timeMs;
        } else if (timeMs - runStartTime >= EVENT_TIME) {
            runStartTime = 0;
            if (mListener != null) {
                mListener.countStep();
            }
        }
    }
}
