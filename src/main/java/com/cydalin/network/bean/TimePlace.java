/*
 * A Place with a start and end time added, both 0 until set. toString wraps the parent's text and
 * formats both times.
 */
package com.cydalin.network.bean;

import com.cydalin.common.address.Place;
import com.cydalin.common.util.TimeFormatUtil;

public class TimePlace  extends Place{
    public long time = 0;
    public long endTime = 0;
    public TimePlace(){}

    /**
     * Copies the Place fields through the parent constructor; time and endTime stay 0.
     */
    public TimePlace(Place p){
        super(p);
    }

    @Override
    public String toString() {
        return "TimePlace{" +
                "time=" + TimeFormatUtil.getTimeString(time) +
                ", endTime=" + TimeFormatUtil.getTimeString(endTime) +
                ", Place=" + super.toString() +
                '}';
    }
}
