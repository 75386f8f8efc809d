/*
 * One call per counted event; CustomRecognize adds one to its tally.
 */
package com.cydalin.common.recognition.custom;

public interface StepCountListener {
    public void countStep();
}
