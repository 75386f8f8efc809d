/*
 * Splits samples into a gravity part, an exponential average weighted by alpha, and the returned
 * linear part, which is the input minus that average.
 */
package com.cydalin.common.recognition.custom;

public class HighPass {
    public float[] gravity = new float[3];
    public float[] linear = new float[3];
    private boolean isInit = false;

    public float[] highPass(float alpha, float[] values) {
        // The first call seeds gravity with the input, so its output is all zeros.
        if (!isInit) {
            isInit = true;
            gravity[0] = values[0];
            gravity[1] = values[1];
            gravity[2] = values[2];
        }
        gravity[0] = alpha * gravity[0] + (1 - alpha) * values[0];
        gravity[1] = alpha * gravity[1] + (1 - alpha) * values[1];
        gravity[2] = alpha * gravity[2] + (1 - alpha) * values[2];
        linear[0] = values[0] - gravity[0];
        linear[1] = values[1] - gravity[1];
        linear[2] = values[2] - gravity[2];
        return linear.clone();
    }
}
