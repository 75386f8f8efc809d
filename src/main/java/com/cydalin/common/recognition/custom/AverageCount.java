/*
 * Running mean of every value passed to count() since the last reset; getValue() gives NaN when
 * nothing was counted.
 */
package com.cydalin.common.recognition.custom;

public class AverageCount {
    float allValue;
    int count = 0;

    public float count(float currentValue) {
        count++;
        allValue += currentValue;
        return allValue / count;
    }

    public void reset() {
        count = 0;
        allValue = 0;
    }
    public float getValue(){
        return allValue / count;
    }
}
