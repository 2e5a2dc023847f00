/*
 * Maps a 1-based month and a day to the label of one of four fixed-date Chinese holidays, or
 * returns an empty string.
 */
package com.lx.whsq.jiudian;

public class DateUtils {

    /**
     * For example, (4, 5) gives 清明节 and (4, 6) gives "".
     */
    public static String getJR(int month, int day) {
        String holiday = "";
        if (month == 1 && (day == 1)) {
            holiday = "元旦";
        } else if (month == 4 && (day == 5)) {
            holiday = "清明节";
        } else if (month == 5 && (day == 1)) {
            holiday = "劳动节";
        } else if (month == 10 && (day == 1)) {
            holiday = "国庆";
        }
        return holiday;
    }
}
