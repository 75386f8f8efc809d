/*
 * Holds the local broadcast action and the 30-second update interval for the direct recognition
 * mode.
 */
package com.cydalin.common.recognition.google;

public class Constants {
    /* 接收intent Action */
    public static final String BROADCAST_DETECTED_ACTIVITY = "recognition_activity_intent";
    /* 识别周期(毫秒级) */
    static final long DETECTION_INTERVAL_IN_MILLISECONDS = 30 * 1000;
}
