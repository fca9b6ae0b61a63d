/*
 * Converts Dates and millisecond times into the app's stored strings, keys, shown labels and
 * download-range Bundles, and reads stored strings back. Every conversion uses the default time
 * zone. Stored forms and keys are written with Locale.US, so their digits do not depend on the
 * device language, while shown forms follow the default locale. Many public methods only delegate
 * to one core method, so a change to a core method changes all of its aliases. Methods that take a
 * Calendar change it in place and return the same object.
 */
package com.solrerio;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Dates as the app stores, keys and shows them. Stored days are "yyyy-MM-dd", day keys "yyyyMMdd",
 * month keys "yyyyMM", and stored times ISO 8601 with milliseconds and zone.
 */
public final class DateHelper2 {
    private static final String DAY = "yyyy-MM-dd";
    private static final String DAY_KEY = "yyyyMMdd";
    private static final String MONTH_KEY = "yyyyMM";
    private static final String DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
    /**
     * parseDate tries these in this order. SimpleDateFormat.parse may stop before the end of the
     * text, so the more complete patterns must come first; otherwise a stored time would be read
     * only up to its seconds, or as midnight of its day. The variants accept a zone as +0100 or
     * +01:00, times without milliseconds, and times without a zone, which are read in the default
     * zone.
     */
    private static final String[] PARSED = {DATE_TIME, "yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", DAY, DAY_KEY};

    /** The units of {@link #getTimeDifference}: 0 days, 1 weeks. */
    private static final int UNIT_WEEK = 1;

    private DateHelper2() {
    }

    /**
     * A new formatter is made on each call because SimpleDateFormat keeps mutable state and is not
     * safe to share between threads.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.US).format(date);
    }

    /**
     * Returns null for null text or text that does not match. Non-lenient parsing rejects
     * out-of-range fields such as month 13 instead of rolling them into the next year.
     */
    private static Date parse(String pattern, String text) {
        if (text == null) {
            return null;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    // Stored forms

    public static String formatDate(Date date) {
        // This is the core of the day aliases below. Because it formats in the default zone, the
        // same instant can give different days on devices set to different zones.
        return format(DAY, date);
    }

    /**
     * This method, the two after it, and getDayString and fromMillis after formatDay only delegate
     * to formatDate.
     */
    public static String format(Date date) {
        return formatDate(date);
    }

    public static String toDayString(Date date) {
        return formatDate(date);
    }

    public static String getDateOnly(Date date) {
        return formatDate(date);
    }

    public static String formatDay(long millis) {
        return formatDate(new Date(millis));
    }

    public static String getDayString(long millis) {
        return formatDay(millis);
    }

    public static String fromMillis(long millis) {
        return formatDay(millis);
    }

    public static String formatDateTime(Date date) {
        // For example, 08:05:03.250 in a zone one hour ahead of UTC gets the clock part
        // 08:05:03.250+0100, which the first PARSED pattern reads back.
        return format(DATE_TIME, date);
    }

    public static String formatTimestamp(long millis) {
        return formatDateTime(new Date(millis));
    }

    /**
     * Today as a stored day.
     */
    public static String today() {
        return formatDate(new Date());
    }

    /**
     * The time of a stored time or day, 0 when it is none of the stored forms.
     */
    public static long parseToMillis(String text) {
        Date date = parseDate(text);
        return date == null ? 0 : date.getTime();
    }

    /**
     * This zone's current offset from UTC in seconds.
     */
    public static int getTimezoneOffset() {
        // getOffset at the current instant includes any daylight saving then in force. For
        // example, 3,600,000 ms becomes 3600.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 1000;
    }

    public static String toDateTimeString(Date date) {
        return formatDateTime(date);
    }

    /**
     * Reads a stored time or day; null when the text is none of the stored forms.
     */
    public static Date parseDate(String text) {
        // The first pattern that parses wins. Null text fails every pattern and gives null.
        for (String pattern : PARSED) {
            Date date = parse(pattern, text);
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /**
     * As parseDate, for callers that fall back on their own when the text is none of the stored
     * forms.
     */
    public static Date parseDateStrict(String text) throws ParseException {
        Date date = parseDate(text);
        if (date == null) {
            // The error offset is always 0.
            throw new ParseException("Unparseable date: " + text, 0);
        }
        return date;
    }

    public static Date parseDay(String text) {
        // Only the dashed day form is accepted. A full stored time also parses here, as its day at
        // midnight, because parsing may stop before the end of the text.
        return parse(DAY, text);
    }

    // Keys

    public static String formatDayKey(Date date) {
        return format(DAY_KEY, date);
    }

    public static String formatDateKey(Date date) {
        return formatDayKey(date);
    }

    public static String toDateKey(Date date) {
        return formatDayKey(date);
    }

    public static String getDateKey(Date date) {
        return formatDayKey(date);
    }

    public static Date parseDateKey(String key) {
        return parse(DAY_KEY, key);
    }

    public static Calendar parseCalendar(String key) {
        // The key must be a valid yyyyMMdd day key, since a failed parse hands null on to
        // toCalendar.
        return toCalendar(parseDateKey(key));
    }

    public static Calendar getCalendar(String key) {
        return parseCalendar(key);
    }

    public static String hashDate(Date date) {
        // Builds the year-and-month key, for example yyyy03 for any day in March; isSameMonth
        // compares these keys.
        return format(MONTH_KEY, date);
    }

    public static Date parseHashedDate(String key) {
        return parse(MONTH_KEY, key);
    }

    /**
     * Year and week of the year, for example "2026-51".
     */
    public static String formatWeekKey(Date date) {
        Calendar calendar = toCalendar(date);
        int year = calendar.get(Calendar.YEAR);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        // WEEK_OF_YEAR can put the last days of December in week 1, or the first days of January
        // in week 52 or 53. The year is moved to match, so such days share a key with the rest of
        // their week. Week numbering follows the default locale's first day of the week and its
        // minimal days.
        if (week == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            year++;
        } else if (week > 50 && calendar.get(Calendar.MONTH) == Calendar.JANUARY) {
            year--;
        }
        return year + "-" + week;
    }

    public static String formatWeek(Date date) {
        // Returns the bare week number, without the year correction that formatWeekKey applies.
        return String.valueOf(toCalendar(date).get(Calendar.WEEK_OF_YEAR));
    }

    // Shown forms

    public static String formatDayDate(Date date) {
        // The shown forms use the default locale, so day and month names follow the device
        // language.
        return new SimpleDateFormat("EEE, MMM d", Locale.getDefault()).format(date);
    }

    public static String formatTime(Date date) {
        return new SimpleDateFormat("h:mm a", Locale.getDefault()).format(date);
    }

    public static String formatMonthName(Date date) {
        return new SimpleDateFormat("MMMM", Locale.getDefault()).format(date);
    }

    public static String formatMonthTitle(Date date) {
        return new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(date);
    }

    public static String getMonthLabel(Date date) {
        return new SimpleDateFormat("MMM", Locale.getDefault()).format(date);
    }

    public static String getDateName(Date date) {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(date);
    }

    /**
     * Short name of a Calendar day of the week (1 Sunday ... 7 Saturday).
     */
    public static String getShortDayName(int dayOfWeek) {
        // getShortWeekdays is indexed by the Calendar constants, so pass Calendar.SUNDAY through
        // Calendar.SATURDAY.
        return new DateFormatSymbols(Locale.getDefault()).getShortWeekdays()[dayOfWeek];
    }

    /**
     * Minutes as hours and minutes, for example 450 as "7h 30m".
     */
    public static String formatMinutes(int minutes) {
        // Uses integer division and remainder, and minutes are not padded, so 65 gives 1h 5m.
        return (minutes / 60) + "h " + (minutes % 60) + "m";
    }

    public static String formatDuration(int minutes) {
        // Gives the same text with no spans; the size argument has no effect when smallUnits is
        // false.
        return formatDuration(minutes, 1f, false).toString();
    }

    /**
     * The minutes as "7h 30m"; with smallUnits the unit letters are drawn at unitSize of the
     * numbers' size, as CounterAnimator.formatSleepTime draws them.
     */
    public static SpannableString formatDuration(int minutes, float unitSize, boolean smallUnits) {
        String hours = String.valueOf(minutes / 60);
        String rest = String.valueOf(minutes % 60);
        SpannableString text = new SpannableString(hours + "h " + rest + "m");
        if (smallUnits) {
            // For 450 the text is 7h 30m: this span covers the h at index 1, and the next one
            // covers the m at index 5, the last character.
            text.setSpan(new RelativeSizeSpan(unitSize), hours.length(), hours.length() + 1, 0);
            text.setSpan(new RelativeSizeSpan(unitSize), text.length() - 1, text.length(), 0);
        }
        return text;
    }

    /**
     * Seconds in the largest whole unit: "45 sec", "12 min", "3 hr", "2 days".
     */
    public static String formatSeconds(int seconds) {
        // Each unit is truncated: 5399 seconds gives 89 min, and 5400 gives 1 hr.
        if (seconds < 60) {
            return seconds + " sec";
        }
        if (seconds < 3600) {
            return (seconds / 60) + " min";
        }
        if (seconds < 86400) {
            return (seconds / 3600) + " hr";
        }
        return (seconds / 86400) + " days";
    }

    // Calendars and day bounds

    public static Calendar toCalendar(Date date) {
        // Calendar.getInstance uses the default zone and locale, which decide the day bounds and
        // the first day of the week used below.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static Calendar getCalendar(Date date) {
        return toCalendar(date);
    }

    /**
     * Moves the calendar to the start of its day and returns it.
     */
    public static Calendar clearTime(Calendar calendar) {
        // Changes the passed Calendar itself. HOUR_OF_DAY is set, not HOUR, so afternoon times
        // also go back to midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * This method and the five after it only delegate to clearTime, so each one also changes the
     * caller's Calendar.
     */
    public static Calendar normalize(Calendar calendar) {
        return clearTime(calendar);
    }

    public static Calendar normalizeCalendar(Calendar calendar) {
        return clearTime(calendar);
    }

    public static Calendar normalizeTime(Calendar calendar) {
        return clearTime(calendar);
    }

    public static Calendar resetToStartOfDay(Calendar calendar) {
        return clearTime(calendar);
    }

    public static Calendar setStartOfDay(Calendar calendar) {
        return clearTime(calendar);
    }

    public static Calendar getStartOfDay(Calendar calendar) {
        return clearTime(calendar);
    }

    /**
     * Moves the calendar to the last millisecond of its day and returns it.
     */
    public static Calendar setEndOfDay(Calendar calendar) {
        // Sets the last millisecond of the day, so a range from getStartOfDay to this value covers
        // the whole day inclusively.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }

    public static Calendar setToEndOfDay(Calendar calendar) {
        return setEndOfDay(calendar);
    }

    public static Date getStartOfDay(Date date) {
        // Works on a new Calendar, so the passed Date is left unchanged.
        return clearTime(toCalendar(date)).getTime();
    }

    public static Date getEndOfDay(Date date) {
        return setEndOfDay(toCalendar(date)).getTime();
    }

    public static Date endOfDay(Date date) {
        return getEndOfDay(date);
    }

    public static Calendar getStartOfWeek(Date date) {
        Calendar calendar = clearTime(toCalendar(date));
        // The time is cleared first. Setting DAY_OF_WEEK to the locale's first day then moves back
        // within the same week, to a Sunday or a Monday depending on the locale.
        calendar.set(Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek());
        return calendar;
    }

    public static Calendar getMonthStart(Date date) {
        Calendar calendar = clearTime(toCalendar(date));
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    public static Date addDays(Date date, int days) {
        Calendar calendar = toCalendar(date);
        // Calendar.add carries across months and years, so adding -1 to the first of a month gives
        // the last day of the month before.
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    public static Date getEarlierDate(Date first, Date second) {
        // When the dates are equal, second is returned; getLaterDate does the same.
        return first.before(second) ? first : second;
    }

    public static Date getLaterDate(Date first, Date second) {
        return first.after(second) ? first : second;
    }

    // Differences

    /**
     * Whole days (unit 0) or weeks (unit 1) between the starts of the two days; negative when
     * the end comes first.
     */
    public static int getTimeDifference(int unit, long start, long end) {
        // Compares the day starts, so 23:00 to 01:00 the next day counts as 1. A day across a
        // daylight saving change lasts 23 or 25 hours, which is 0.958 or 1.042 days; Math.round
        // turns both into 1.
        long days = Math.round((getStartOfDay(new Date(end)).getTime() - getStartOfDay(new Date(start)).getTime())
                / (double) TimeUnit.DAYS.toMillis(1));
        // Weeks truncate toward zero, so 13 days gives 1 and -13 gives -1.
        return (int) (unit == UNIT_WEEK ? days / 7 : days);
    }

    /**
     * This method and daysBetween only delegate to getTimeDifference.
     */
    public static int diffInUnits(int unit, long start, long end) {
        return getTimeDifference(unit, start, end);
    }

    public static int daysBetween(int unit, long start, long end) {
        return getTimeDifference(unit, start, end);
    }

    public static int getDaysBetween(Date first, Date second) {
        // Takes the absolute value, so the order of the arguments does not matter here.
        return Math.abs(getTimeDifference(0, first.getTime(), second.getTime()));
    }

    // Comparisons

    public static boolean isSameDay(Date first, Date second) {
        // Compares day keys in the default zone, so 23:59 and 00:01 the next day are different
        // days even though they are two minutes apart.
        return formatDayKey(first).equals(formatDayKey(second));
    }

    public static boolean isSameDay(long first, long second) {
        return isSameDay(new Date(first), new Date(second));
    }

    public static Boolean isToday(Date date) {
        return isSameDay(date, new Date());
    }

    public static boolean isAfter(Date date, Date other) {
        return date.after(other);
    }

    /**
     * True when the date falls on a later day than the other.
     */
    public static boolean isAfterDay(Date date, Date other) {
        // Compares day starts, so a later time on the same day does not count as after; isAfter
        // compares the instants instead.
        return getStartOfDay(date).after(getStartOfDay(other));
    }

    public static boolean isSameDayOrAfter(Date date, Date other) {
        return !getStartOfDay(date).before(getStartOfDay(other));
    }

    public static boolean isBeforeToday(Date date) {
        return getStartOfDay(date).before(getStartOfDay(new Date()));
    }

    public static boolean isSameWeek(Date first, Date second) {
        // Calendar.equals also compares the zone and week settings, which match here because both
        // Calendars come from Calendar.getInstance.
        return getStartOfWeek(first).equals(getStartOfWeek(second));
    }

    public static boolean isSameWeek(long first, long second) {
        return isSameWeek(new Date(first), new Date(second));
    }

    public static boolean isThisWeek(Date date) {
        return isSameWeek(date, new Date());
    }

    public static boolean isInCurrentWeek(Date date) {
        return isThisWeek(date);
    }

    public static boolean isSameMonth(long first, long second) {
        // Compares the yyyyMM keys from hashDate, so the same month in different years never
        // matches.
        return hashDate(new Date(first)).equals(hashDate(new Date(second)));
    }

    public static boolean isCurrentMonth(Date date) {
        return isSameMonth(date.getTime(), System.currentTimeMillis());
    }

    public static boolean isThisMonth(Date date) {
        return isCurrentMonth(date);
    }

    // Download ranges, as the download services read them: "startDate" and "endDate" days

    private static Bundle dateRange(Date start, Date end) {
        // Both ends are written as stored days, so any time of day in start or end is dropped.
        Bundle bundle = new Bundle();
        bundle.putString("startDate", formatDate(start));
        bundle.putString("endDate", formatDate(end));
        return bundle;
    }

    /**
     * From the given day to today.
     */
    public static Bundle getDateBundle(Date start) {
        // The end is today at the moment of the call.
        return dateRange(start, new Date());
    }

    public static Bundle getFitnessSyncDate(Date start) {
        return getDateBundle(start);
    }

    public static Bundle getSleepSyncDate(Date start) {
        return getDateBundle(start);
    }

    public static Bundle toStartOfDay(Date start) {
        // Clearing the time does not change the day that formatDate writes, so the result matches
        // getDateBundle(start).
        return getDateBundle(getStartOfDay(start));
    }

    /**
     * From the given number of days before the day to the day.
     */
    public static Bundle daysBefore(Date day, int days) {
        // With 7, the range spans eight days, from seven days back through the given day.
        return dateRange(addDays(day, -days), day);
    }

    /**
     * The given day alone.
     */
    public static Bundle getDayDateRange(Date day) {
        return dateRange(day, day);
    }

    /**
     * The given day and the one before: a night's sleep starts the evening before it ends.
     */
    public static Bundle getSessionDateRange(Date day) {
        return dateRange(addDays(day, -1), day);
    }

    /**
     * Everything updated since the given time.
     */
    public static Bundle getGoalDateRange(long updatedAt) {
        Bundle bundle = new Bundle();
        // Writes a full stored time with milliseconds and zone under its own key, in place of the
        // two day keys.
        bundle.putString("updatedAt", formatDateTime(new Date(updatedAt)));
        return bundle;
    }
}
