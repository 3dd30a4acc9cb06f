/*
 * Formats, compares and shifts date strings. It uses two layouts: the dashed "yyyy-MM-dd HH:mm:ss"
 * of DatePattern.ALL_TIME and the compact "yyyyMMdd", and addBarAndColonToDateString turns a
 * compact timestamp into the dashed form. Each method that parses or formats builds its own
 * SimpleDateFormat, so no formatter is shared between calls or threads. Parse failures are printed
 * and mapped to a fallback result instead of thrown.
 */
package cn.melrirex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具
 */
public class DateUtil {

    /**
     * 日期格式
     */
    public enum DatePattern {
        ALL_TIME("yyyy-MM-dd HH:mm:ss");

        private final String value;

        DatePattern(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * 当前时间按格式输出
     */
    public static String getNowDate(DatePattern pattern) {
        return new SimpleDateFormat(pattern.getValue(), Locale.CHINA).format(new Date());
    }

    /**
     * 当前日期，如 "20200501"
     */
    public static String getDate() {
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date());
    }

    /**
     * 比较两个 "yyyy-MM-dd HH:mm:ss" 时间：date1 早于 date2 为 -1，相同为 0，晚于为 1
     */
    public static int compareDate(String date1, String date2) {
        SimpleDateFormat format = new SimpleDateFormat(DatePattern.ALL_TIME.getValue(), Locale.CHINA);
        try {
            // Integer.signum reduces Date.compareTo's result to exactly -1, 0 or 1.
            return Integer.signum(format.parse(date1).compareTo(format.parse(date2)));
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable input returns 0, the same result as two equal dates.
            return 0;
        }
    }

    /**
     * "yyyyMMdd" 日期往后推 days 天，如 ("20200531", 1) 得 "20200601"
     */
    public static String getNextDate(String date, int days) {
        // SimpleDateFormat is lenient by default, so an out-of-range day such as "20200532" parses
        // as 1 June 2020 rather than failing.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(date));
            // Calendar.add carries into month and year as needed, and a negative days value moves
            // backward.
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return format.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable date is returned unchanged.
            return date;
        }
    }

    /**
     * "yyyyMMddHHmmss" 转为 "yyyy-MM-dd HH:mm:ss"，如 "20200501083000" 得 "2020-05-01 08:30:00"
     */
    public static String addBarAndColonToDateString(String date) {
        // The input needs at least 14 characters or substring throws
        // StringIndexOutOfBoundsException. The characters are not checked to be digits.
        return date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6, 8) + " "
                + date.substring(8, 10) + ":" + date.substring(10, 12) + ":" + date.substring(12, 14);
    }
}
