/*
 * Pairs a long time with a data string. toString prints the time through TimeFormatUtil, so logs
 * show a formatted time rather than the raw number.
 */
package com.cydalin.network.bean;

import com.cydalin.common.util.TimeFormatUtil;

public class SecurePlace {
    public long time;
    public String data;

    @Override
    public String toString() {
        return "SecurePlace{" +
                "time=" + TimeFormatUtil.getTimeString(time) +
                ", data='" + data + '\'' +
                '}';
    }

}
