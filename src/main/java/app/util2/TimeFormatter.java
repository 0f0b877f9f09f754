/*
 * Converts between epoch timestamps and date strings with SimpleDateFormat in the device's default
 * time zone. Each call builds its own formatter, so no formatter state is shared between calls.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * 时间格式化工具类
 */
@SuppressLint("SimpleDateFormat")
public class TimeFormatter {

  /**
   * 时间格式化
   *
   * @param timestamp 时间戳，不足11位时按秒处理，否则按毫秒处理
   * @param fmt       格式，为空时使用 yyyy/MM/dd HH:mm:ss
   * @return 格式化后的时间
   */
  public static String formatTimestamp(long timestamp, String fmt) {
    long millis = timestamp;
    // Fewer than 11 digits is read as seconds: 1600000000 (10 digits) becomes 1600000000000 ms. A
    // 13-digit millisecond value passes through unchanged.
    if (Long.toString(Math.abs(timestamp)).length() < 11) {
      millis = timestamp * 1000;
    }
    String pattern;

    if (TextUtils.isEmpty(fmt)) {
      pattern = "yyyy/MM/dd HH:mm:ss";
    } else {
      pattern = fmt;
    }

    SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
    dateFormat.setTimeZone(TimeZone.getDefault());
    // format accepts the boxed Long as a millisecond instant.
    return dateFormat.format(Long.valueOf(millis));
  }

  /**
   * 重新格式化时间
   *
   * @param date 需要进行格式化的时间
   * @param fmt  目标格式
   * @return 格式化后的时间
   */
  public static String reformatDate(String date, String fmt) {
    String time = date;
    if (TextUtils.isEmpty(time)) {
      return "";
    }

    String format = "yyyy-MM-dd HH:mm:ss";
    // Only 16 and 19 characters are parsed. Any other length, such as a date with no time part, is
    // returned unchanged.
    int count = date.length();
    if (count == 16) {
      //2018-01-08 16:35
      format = "yyyy-MM-dd HH:mm";
    } else if (count == 19) {
      //2018-01-08 16:35:21
      format = "yyyy-MM-dd HH:mm:ss";
    } else {
      return time;
    }

    // A null or invalid fmt makes the SimpleDateFormat constructor throw, and that exception is
    // not caught here.
    SimpleDateFormat targetFormat = new SimpleDateFormat(fmt);
    SimpleDateFormat sourceFormat = new SimpleDateFormat(format);
    Date parsed = null;
    try {
      parsed = sourceFormat.parse(time);
      time = targetFormat.format(parsed);
    } catch (ParseException e) {
      // On a parse failure, time still holds the input, so the original string is returned.
      e.printStackTrace();
    }
    return time;
  }

  /**
   * 以毫秒返回对应时间字符串的时间戳
   * @param date 时间字符串
   * @param fmt 格式
   * @return 时间戳
   */
  public static long parseToMillis(String date, String fmt) {
    SimpleDateFormat format = new SimpleDateFormat(fmt);
    // An empty date and text that fails to parse both return 0.
    if (TextUtils.isEmpty(date)) {
      return 0;
    }

    try {
      Date parsed = format.parse(date);
      return parsed.getTime();
    } catch (ParseException e) {
      return 0;
    }
  }
}
