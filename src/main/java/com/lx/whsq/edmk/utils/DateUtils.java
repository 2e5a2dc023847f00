package com.lx.whsq.edmk.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date helpers: parsing by pattern, differences in milliseconds, and parts of the current time.
 */
public class DateUtils {

    public enum DatePattern {
        ALL_TIME("yyyy-MM-dd HH:mm:ss"),
        ONLY_DAY("yyyy-MM-dd");

        private final String value;

        DatePattern(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** The date, or null when the text does not match the pattern. */
    public static Date stringToDate(String date, DatePattern pattern) {
        try {
            return new SimpleDateFormat(pattern.getValue(), Locale.CHINA).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    /** end - start in milliseconds. */
    public static long getDateDiff(Date start, Date end) {
        return end.getTime() - start.getTime();
    }

    /** Milliseconds as "d天HH:mm:ss" (or "HH:mm:ss" under a day). */
    public static String formatDiff(long millis) {
        long seconds = Math.max(0, millis / 1000);
        long days = seconds / 86400;
        String time = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return days > 0 ? days + "天" + time : time;
    }

    public static Date getNowDate() {
        return new Date();
    }

    public static int getNowHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    public static int getNowYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
