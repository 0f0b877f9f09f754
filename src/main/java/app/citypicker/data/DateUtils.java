/*
 * Static helpers that reformat and parse date strings in yyyy-MM-dd form. The formatting helpers
 * split the string on '-' and need at least three parts. The parsing helpers create a
 * SimpleDateFormat per call and handle a parse failure in different ways: an empty string, the
 * current day's weekday, or null.
 */
package app.citypicker.data;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * 获取月－日
     *
     * @param date yyyy-MM-dd 格式的日期
     * @return MM月dd日
     */
    public static String getMonthDay(String date) {
        if (TextUtils.isEmpty(date)) {
            new Throwable();
        }
        // Month and day are used as given, with no padding: parts y, 05, 07 give 05月07日. Fewer
        // than three parts throws ArrayIndexOutOfBoundsException.
        return date.split("-")[1] + "月" + date.split("-")[2] + "日";
    }

    /**
     * 月、日小于10时补位
     *
     * @param date yyyy-M-d 格式的日期
     * @return yyyy-MM-dd 格式的日期
     */
    public static String padDate(String date) {
        if (TextUtils.isEmpty(date)) {
            new Throwable();
        }
        String year = date.split("-")[0];
        String month = date.split("-")[1];
        String day = date.split("-")[2];
        // Pads only a single-character part below 10, so "5" becomes "05" while "05" and "12" stay
        // unchanged. A non-numeric part makes Integer.valueOf throw NumberFormatException.
        if (Integer.valueOf(month) < 10 && month.length() < 2) {
            month = "0" + month;
        }
        if (Integer.valueOf(day) < 10 && day.length() < 2) {
            day = "0" + day;
        }
        return year + "-" + month + "-" + day;
    }

    /**
     * 获取两个日期之间相差的天数（date1 - date2），解析失败返回空字符串
     */
    public static String daysBetween(String date1, String date2) {
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
        long quot = 0;
        try {
            Date date1Date = simpleFormat.parse(date1);
            Date date2Date = simpleFormat.parse(date2);
            // The millisecond difference becomes whole days by integer division, which truncates
            // toward zero: 36 hours gives 1 and -36 hours gives -1.
            quot = date1Date.getTime() - date2Date.getTime();
            quot = quot / 1000 / 60 / 60 / 24;
        } catch (Exception e) {
            return "";
        }
        return quot + "";
    }

    /**
     * 根据日期获取周
     */
    @SuppressLint("SimpleDateFormat")
    public static String getWeekdayName(String date) {
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String weekday = "";
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so exactly one branch appends. If
        // parsing failed, the calendar still holds the current time, and today's name is returned.
        if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
            weekday += "日";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 2) {
            weekday += "一";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 3) {
            weekday += "二";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 4) {
            weekday += "三";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 5) {
            weekday += "四";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 6) {
            weekday += "五";
        }
        if (calendar.get(Calendar.DAY_OF_WEEK) == 7) {
            weekday += "六";
        }
        return weekday;
    }

    /**
     * Returns the raw Calendar.DAY_OF_WEEK value from 1 (Sunday) to 7 (Saturday). An unparsable
     * string falls back to the current day, as in getWeekdayName.
     */
    public static int getWeekday(String date) {
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 字符串转Calendar
     */
    public static Calendar parseCalendar(String date) {
        SimpleDateFormat simpleFormat = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(simpleFormat.parse(date));
            return calendar;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only when parsing fails; callers get null rather than the current time and must
        // check for it.
        return null;
    }
}
