package com.cydalin.common.recognition;

/**
 * Result kinds; UNKNOWN when CustomRecognize matches no rule.
 */
public enum ActivityMode {
    //在车上
    IN_VEHICLE,
    ON_FOOT,//步行
    UNKNOWN,//不知道
    STILL,//静止
    BICYCLE//自行车
}
