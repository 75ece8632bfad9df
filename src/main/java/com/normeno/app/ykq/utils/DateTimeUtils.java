/*
 * Decides whether the current time of day falls inside an "HH:mm-HH:mm" range such as business
 * hours. The current time is formatted to "HH:mm" and parsed back. That puts it and both bounds on
 * the same reference day in the default time zone, so they compare as plain millisecond values. A
 * range whose start is later than its end is treated as running past midnight.
 */
package com.normeno.app.ykq.utils;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 描述：时间处理工具
 */
public class DateTimeUtils {

    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_MINUTE_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String YEAR_MONTH_FORMAT = "yyyy-MM";
    public static final String YEAR_FORMAT = "yyyy";
    public static final String MONTH_DAY_FORMAT = "MM-dd";
    public static final String MONTH_FORMAT = "MM";
    public static final String TIME_SECONDS_FORMAT = "HH:mm:ss";
    public static final String TIME_MINUTE_FORMAT = "HH:mm";

    /**
     * 当前时间是否在时间段
     *
     * @param timeInRange 时间区间
     * @return boolean
     */
    public static boolean isInTimeRangeSpec(String timeInRange) {
        if (TextUtils.isEmpty(timeInRange)) {
            return false;
        }
        if (timeInRange.contains("-")) {
            // Splits on every hyphen and uses the first two parts, e.g. "08:30-21:00" gives
            // "08:30" and "21:00".
            String[] split = timeInRange.split("-");
            if (split.length > 1) {
                String start = split[0];
                String end = split[1];
                return isNowInTimeRange(start, end);
            }
        }
        return false;
    }

    public static boolean isInBusinessTime(String businessHours) {
        return isInTimeRangeSpec(businessHours);
    }

    /**
     * 判断当前时间是否在时间段内
     *
     * @param start 开始时间
     * @param end   结束时间
     * @return boolean
     */
    public static boolean isNowInTimeRange(String start, String end) {
        // 获取当前时间
        long curTime = parseTime(formatTime(System.currentTimeMillis(), TIME_MINUTE_FORMAT), TIME_MINUTE_FORMAT);
        // 起始时间
        long startTime = parseTime(start, TIME_MINUTE_FORMAT);
        // 结束时间
        long endTime = parseTime(end, TIME_MINUTE_FORMAT);
        // A same-day range includes both ends, e.g. 08:00-22:00 checked at 22:00 is true.
        if (isNotBefore(startTime, endTime)) {
            return isNotBefore(startTime, curTime) && isNotBefore(curTime, endTime);
        } else {
            // Overnight range, e.g. 22:00-06:00: 23:00 passes the first test, 05:00 passes the
            // second because adding dayTime to both sides leaves cur < end, and 12:00 fails both;
            // the exact start minute is excluded.
            long dayTime = parseTime("24:00", TIME_MINUTE_FORMAT);
            return curTime > startTime || curTime + dayTime < endTime + dayTime;
        }
    }

    /**
     * 时间流转成指定格式字符
     *
     * @param timeMillis 时间毫秒长度
     * @param formatType 时间格式
     * @return 时间字符串
     */
    public static String formatTime(long timeMillis, @io.reactivex.annotations.NonNull String formatType) {
        SimpleDateFormat format = new SimpleDateFormat(formatType);
        return format.format(new Date(timeMillis));
    }

    /**
     * 解析时间字符串，返回毫秒
     *
     * @param time   时间字符串
     * @param format 格式
     * @return 毫秒长度
     */
    public static long parseTime(String time, @io.reactivex.annotations.NonNull String format) {
        try {
            DateFormat dateFormat = new SimpleDateFormat(format);
            return dateFormat.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            // -1 marks an unparsable string.
            return -1;
        }
    }

    /**
     * 判断两个时间大小
     *
     * @param time0 时间0
     * @param time1 时间1
     * @return boolean
     */
    public static boolean isNotBefore(final long time0, final long time1) {
        // True when time1 is equal to or later than time0.
        if (time1 < time0) {
            return false;
        }
        if (time1 == time0) {
            return true;
        }
        return time1 > time0;
    }
}
