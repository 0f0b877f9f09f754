/*
 * Formats a millisecond timestamp as short Chinese relative text. Today shows the time of day
 * alone, one day apart adds a 昨天 prefix, up to seven days adds a weekday prefix, and anything
 * older shows month and day. formatTimeOfDay supplies the shared part, a period-of-day word plus a
 * 12-hour clock time.
 */
package app.util;

import androidx.annotation.NonNull;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class TimeFormatter {

	public static String formatRelativeTime(long timeStamp) {
		String strTimeFormat;
		DateTime nowDateTime = new DateTime();

		DateTime postDataTime = new DateTime(timeStamp);

		Days diff = Days.daysBetween(postDataTime.toLocalDate(), nowDateTime.toLocalDate());

        // Day counts compare calendar dates in the default zone and drop the sign, so a timestamp
        // one day in the future also reads as 昨天.
        int days = Math.abs(diff.getDays());
        if (days < 1) { // 一天内，显示时段和时间
            strTimeFormat = formatTimeOfDay(postDataTime);
        }
        else if (days == 1) { // 昨天
            strTimeFormat = "昨天 " + formatTimeOfDay(postDataTime);
        } else if(days <= 7) {
        	switch (postDataTime.getDayOfWeek()) {
        		case 1:
        			strTimeFormat = "周一 " + formatTimeOfDay(postDataTime);
        			break;

        		case 2:
        			strTimeFormat = "周二 " + formatTimeOfDay(postDataTime);
        			break;

        		case 3:
        			strTimeFormat = "周三 " + formatTimeOfDay(postDataTime);
        			break;

        		case 4:
        			strTimeFormat = "周四 " + formatTimeOfDay(postDataTime);
        			break;

        		case 5:
        			strTimeFormat = "周五 " + formatTimeOfDay(postDataTime);
        			break;

        		case 6:
        			strTimeFormat = "周六 " + formatTimeOfDay(postDataTime);
        			break;

        		case 7:
        			strTimeFormat = "周日 " + formatTimeOfDay(postDataTime);
        			break;

        		default:
        			strTimeFormat = "";
        			break;
	        }
        } else {
        	// The time text becomes part of the pattern. It holds no ASCII letters, so Joda copies
        	// it literally after the month and day.
        	strTimeFormat = postDataTime.toString("MM月dd日 " + formatTimeOfDay(postDataTime));
        }

        return strTimeFormat;
	}

	@NonNull
	public static String formatTimeOfDay(DateTime postDataTime) {
		String strTimeFormat;
		String timeTag;
		int hour = postDataTime.getHourOfDay();
		if (hour >= 18) {
		    timeTag = "晚上";
		} else if (hour >= 13) {
		    timeTag = "下午";
		} else if (hour >= 11) {
		    timeTag = "中午";
		} else if (hour >= 5) {
		    timeTag = "早上";
		} else {
		    timeTag = "凌晨";
		}

		// hh is the 12-hour clock, so 15:20 gives 下午 03:20 and 00:30 gives 凌晨 12:30.
		strTimeFormat = timeTag + " " + postDataTime.toString("hh:mm");
		return strTimeFormat;
	}

}
