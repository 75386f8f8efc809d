/*
 * Receives one recognized ActivityMode plus a boolean flag from a recognizer.
 */
package com.cydalin.common.recognition;

public interface RecognizeCallback {
    void onRecognize(ActivityMode activityMode,boolean isContinue);
}
