package com.cydalin.common.recognition.custom;

/**
 * Counts steps in the smoothed accelerometer signal: a step is a peak of the magnitude above its
 * running mean, with at least MIN_STEP_INTERVAL between two steps.
 */
public class StepDetector {
    private static final float PEAK = 0.5f;
    private static final float RESET = 0.1f;
    private static final long MIN_STEP_INTERVAL = 250;
    private StepCountListener mListener;
    private float mean = 0;
    private boolean armed = false;
    private long lastStepTime = 0;

    public void initListener(StepCountListener listener) {
        mListener = listener;
    }

    public void onSensorChanged(float[] smoothedAcc, long timeMs) {
        float value = CustomRecognize.threeDimenToOne(smoothedAcc[0], smoothedAcc[1], smoothedAcc[2]);
        mean = mean == 0 ? value : mean * 0.95f + value * 0.05f;
        if (value - mean < RESET) {
            armed = true;
        } else if (armed && value - mean > PEAK && timeMs - lastStepTime >= MIN_STEP_INTERVAL) {
            armed = false;
            lastStepTime = timeMs;
            if (mListener != null) {
                mListener.countStep();
            }
        }
    }
}
