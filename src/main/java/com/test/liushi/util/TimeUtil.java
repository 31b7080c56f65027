package com.test.liushi.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具. Days are "yyyy-MM-dd" text, the form sent as "date" to the bill query.
 */
public class TimeUtil {

    private static final String DAY = "yyyy-MM-dd";

    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 今天
     */
    public static String getNewData() {
        return format(DAY, new Date());
    }

    /**
     * 现在, "yyyy-MM-dd HH:mm:ss"
     */
    public static String getNewDataH() {
        return format("yyyy-MM-dd HH:mm:ss", new Date());
    }

    /**
     * 现在, "yyyy-MM-dd HH:mm"
     */
    public static String getNewDataDD() {
        return format("yyyy-MM-dd HH:mm", new Date());
    }

    /**
     * 前一天
     */
    public static String getDatemin(String day) {
        return addDays(day, -1);
    }

    /**
     * 后一天
     */
    public static String getDateAdd(String day) {
        return addDays(day, 1);
    }

    // A day that does not parse is returned unchanged.
    private static String addDays(String day, int days) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new SimpleDateFormat(DAY, Locale.CHINA).parse(day));
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format(DAY, calendar.getTime());
        } catch (ParseException e) {
            return day;
        }
    }

    /**
     * true when picked is a later day than today. Both are "yyyy-MM-dd", whose text order is the
     * order of the days.
     */
    public static boolean compareDate(String today, String picked) {
        return picked.compareTo(today) > 0;
    }

    /**
     * 时间戳(毫秒)转 "yyyy-MM-dd"
     */
    public static String timeStamp2Date(long millis) {
        return format(DAY, new Date(millis));
    }
}
