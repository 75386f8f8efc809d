/*
 * Per-axis simple moving average of three-axis samples over the last count inputs, returned as a
 * copy.
 */
package com.cydalin.common.recognition.custom;

import java.util.LinkedList;
import java.util.List;

public class SMAPass {
    private String mName = "";
    private float[] cache = new float[]{0f, 0f, 0f};
    private List<float[]> list = new LinkedList<>();
    private float[] last = new float[3];

    public SMAPass() {
    }

    public SMAPass(String name) {
        mName = name;
    }

    public float[] smaPass(int count, float[] value) {
        // A copy is stored, so callers may reuse their array; with count 15, the 16th sample
        // evicts the 1st.
        list.add(value.clone());
        if (list.size() > count) {
            list.remove(0);
        }
        cache[0] = 0;
        cache[1] = 0;
        cache[2] = 0;
        for (float[] sample : list) {
            cache[0] += sample[0];
            cache[1] += sample[1];
            cache[2] += sample[2];
        }
        // Until the window fills, the mean is taken over fewer samples.
        last[0] = cache[0] / list.size();
        last[1] = cache[1] / list.size();
        last[2] = cache[2] / list.size();
        return last.clone();
    }

    public float[] getLast() {
        // Returns null until smaPass has run.
        if(list.isEmpty())
            return null;
        return last.clone();
    }
}
