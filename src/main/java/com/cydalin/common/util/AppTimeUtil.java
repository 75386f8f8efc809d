/*
 * Formats and parses dates through one shared yyyy-MM-dd SimpleDateFormat, turns second counts
 * into zero-padded clock strings, and checks timestamps against hour and day windows, two methods
 * reading or writing epoch millis through SPUtils. Many methods catch failures and hand back a
 * fallback string, the current date or null instead.
 */
package com.cydalin.common.util;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AppTimeUtil {
    /**
     * This one formatter is shared by every caller and is also returned by getYyyyMmDdFormat.
     * SimpleDateFormat is not thread-safe. It uses the default locale and time zone.
     */
    private static final SimpleDateFormat sYyyyMmDdFormat = getNewSimpleDateFormat("yyyy-MM-dd");
    /**
     * 86,400,000 ms; isExecutedInDays multiplies it by an int day count, and the long operand
     * keeps that product in long range.
     */
    public static final long dayUnit = TimeUnit.DAYS.toMillis( 1);

    /**
     * Formats getUtcTime(), not the real now: the shared formatter applies the local zone to a
     * value already shifted back by that zone's offset, so the printed day is the UTC day. At
     * UTC+8 and 02:00 local time, 8 hours are removed and the result is the previous day.
     */
    public static String formatYyyyMmDd() {
        try {
            return sYyyyMmDdFormat.format(getUtcTime());
        } catch (Exception e) {
            return "Error format time";
        }
    }

    public static String formatYyyyMmDd(long begin) {
        try {
            return sYyyyMmDdFormat.format(new Date(begin));
        } catch (Exception e) {
            return "Error format time";
        }
    }

    public static String formatYyyyMmDd(Date date) {
        try {
            return sYyyyMmDdFormat.format(date);
        } catch (Exception e) {
            return "Error format time";
        }
    }

    /**
     * A failed or null parse falls back to the current time, so this never returns null and a bad
     * string reads as today; the parse overloads below return null instead.
     */
    public static Date parseYyyyMmDd(String dateStr) {
        Date date;
        try {
            date = sYyyyMmDdFormat.parse(dateStr);
            if (date == null) {
                date = new Date();
            }
        } catch (Exception e) {
            date = new Date();
        }
        return date;
    }

    public static SimpleDateFormat getYyyyMmDdFormat() {
        return sYyyyMmDdFormat;
    }


    /**
     * Subtracts only ZONE_OFFSET from now and leaves DST_OFFSET in, so the result is epoch millis
     * shifted by the raw zone offset, not the current instant.
     */
    public static long getUtcTime(){
        Calendar cal = Calendar.getInstance();
        int zoneOffset = cal.get(java.util.Calendar.ZONE_OFFSET);
        cal.add(java.util.Calendar.MILLISECOND, -zoneOffset);
        return cal.getTime().getTime();
    }

    /**
     * Minutes are not capped at 59: 125 gives 02:05 and 3725 gives 62:05.
     */
    public static String sec2MinSecFill0(long sec){
        long min = sec / 60;
        long restSec = sec % 60;
        String minStr = (min < 10 ? "0" : "") + min;
        String restSecStr = (restSec < 10 ? "0" : "") + restSec;
        return minStr + ":" + restSecStr;
    }

    /**
     * 3725 seconds gives hour 1 and a remainder of 125, printed as 01:02:05.
     */
    public static String sec2HourMinSecFill0(long sec){
        long hour = sec / 3600;
        String hourStr = (hour < 10 ? "0" : "") + hour;
        return hourStr + ":" + sec2MinSecFill0(sec % 3600);
    }

    public static boolean wasLoadTimeLessThanNHoursAgo(int numHours,long loadTimestamp) {
        Date now = new Date();
        // The 3600000L literal makes the product long so large hour counts do not overflow int; a
        // timestamp in the future gives a negative gap and returns true.
        return (now.getTime() - loadTimestamp) < (3600000L * numHours);
    }

    /**
     * Pay attention that days is adding from 0
     *
     * @param days days from the first saving SP or from 0
     */
    public static boolean isExecutedInDays(Context context, String keyFirstExecuted, int days) {
        long timeDays = days * dayUnit;
        // An unset key reads as 0, so the gap is the whole epoch time and the result is false for
        // any realistic day count; with days 1 the result is true up to exactly 86,400,000 ms
        // after the saved time, that bound included.
        long timeFirstSaved = SPUtils.getInstance(context).getLong(keyFirstExecuted, 0);
        return (System.currentTimeMillis() - timeFirstSaved) <= timeDays;
    }

    /**
     * Saves the current time under keyToday.
     */
    public static void executedToday(Context context, String keyToday) {
        SPUtils.getInstance(context).putLong(keyToday, System.currentTimeMillis());
    }

    public static String today2YyyyMmDdDate() {
        try{
            return formatYyyyMmDd(new Date(System.currentTimeMillis()));
        } catch (Exception e) {
            return "Error format time";
        }
    }

    /**
     * 没有抛异常
     */
    public static Date parse(String dateFormat, String dateStr) {
        return parse(dateFormat, Locale.getDefault(), dateStr);
    }

    /**
     * 没有抛异常
     */
    public static Date parse(SimpleDateFormat dateFormat, String dateStr) {
        Date date;
        try {
            date = dateFormat.parse(dateStr);
        } catch (Exception e) {
            date = null;
        }
        return date;
    }

    /**
     * 没有抛异常
     */
    public static Date parse(String dateFormat, Locale locale, String dateStr) {
        Date date;
        try {
            date = getNewSimpleDateFormat(dateFormat, locale).parse(dateStr);
        } catch (Exception e) {
            date = null;
        }
        return date;
    }

    public static SimpleDateFormat getNewSimpleDateFormat(String dateFormat) {
        try{
            return new SimpleDateFormat(dateFormat);
        } catch (Error e) {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    }

    public static SimpleDateFormat getNewSimpleDateFormat(String dateFormat, Locale locale) {
        try{
            return new SimpleDateFormat(dateFormat, locale);
        } catch (Error e) {
            return sYyyyMmDdFormat;
        }
    }

    public static String format(SimpleDateFormat simpleDateFormat, Date date) {
        try{
            return simpleDateFormat.format(date);
        } catch (Error e) {
            return "Error simpleDateFormat time by params";
        }
    }

    public static String format(SimpleDateFormat simpleDateFormat, long timeStamp) {
        try{
            // DateFormat.format(Object) takes a Number as epoch millis, so the boxed long is
            // formatted directly; this overload falls back to an empty string, unlike the message
            // from the Date overload.
            return simpleDateFormat.format(timeStamp);
        } catch (Error e) {
            return "";
        }
    }
}
