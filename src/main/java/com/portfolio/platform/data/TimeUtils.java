/*
 * Static helpers with no state. Two turn clock values into hand angles by modular arithmetic. The
 * other two format a second time zone: one as the current wall-clock time there, the other as a
 * GMT offset label.
 */
package com.portfolio.platform.data;

import android.content.Context;
import android.text.format.DateFormat;

import com.portfolio.platform.model.SecondTimezone;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Watch hand positions for clock values: degrees clockwise from twelve o'clock; and the clock
 * text of a second time zone.
 */
public final class TimeUtils {
    private TimeUtils() {
    }

    /**
     * The minute hand moves 6 degrees a minute: 30 minutes is 180.
     */
    public static int getDegreesBaseOnMinute(int minute) {
        // minute % 60 keeps values of 60 or more on the dial, so 75 gives 15 * 6 = 90. A negative
        // minute yields a negative angle.
        return (minute % 60) * 6;
    }

    /**
     * The hour hand moves 30 degrees an hour on a 12-hour dial: 1 o'clock is 30, 13 o'clock too.
     */
    public static int getDegreesBaseOnHour(int hour) {
        return (hour % 12) * 30;
    }

    /**
     * The time now in the zone, in the phone's 12- or 24-hour form: "22:30" or "10:30 PM".
     */
    public static String calculateTimeFromOffsetBySystem(String timezoneId, Context context) {
        SimpleDateFormat format = new SimpleDateFormat(DateFormat.is24HourFormat(context) ? "HH:mm" : "h:mm a", Locale.US);
        // TimeZone.getTimeZone returns GMT for an unknown id, so a bad id shows GMT time rather
        // than failing.
        format.setTimeZone(TimeZone.getTimeZone(timezoneId));
        return format.format(new Date());
    }

    /**
     * The zone's offset (kept in milliseconds) as "GMT+05:30" or "GMT-03:00".
     */
    public static String getGMTFormatFromSecondTimezone(SecondTimezone timezone) {
        // Integer division truncates toward zero, so 19800000 ms gives 330 minutes, printed as
        // GMT+05:30. The sign is taken once, so hours and minutes both come from the absolute
        // value.
        int minutes = timezone.getTimezoneOffset() / 60000;
        return String.format(Locale.US, "GMT%c%02d:%02d", minutes < 0 ? '-' : '+', Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }
}
