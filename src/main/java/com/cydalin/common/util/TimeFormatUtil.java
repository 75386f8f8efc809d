/*
 * Formats epoch-millisecond timestamps into fixed date and time patterns and tells whether the
 * current local time falls in a daytime window; each method builds its own SimpleDateFormat in the
 * default time zone.
 */
package com.cydalin.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeFormatUtil {

    public static boolean isDaytime(){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmm");
        Date date = new Date();
        // "HHmm" turns the local time into a four-digit number, for example 07:30 becomes 730, so
        // daytime runs from 07:01 to 21:59 with 07:00 and 22:00 excluded.
        int curTime = Integer.parseInt(simpleDateFormat.format(date));
        return curTime > 700 && curTime < 2200;
    }

    public static String getTimeString(long time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm, yyyy/MM/dd");
        return simpleDateFormat.format(time);
    }

    public static String getMinTimeString(long time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        return simpleDateFormat.format(time);
    }


    public static String getDayString(long time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(time);
    }
    public static String getSlashedDayString(long time){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
        return simpleDateFormat.format(time);
    }
}
