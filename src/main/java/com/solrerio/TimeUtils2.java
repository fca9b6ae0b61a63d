package com.solrerio;

import android.text.SpannableString;

import com.emporioarmani.connected.R;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class TimeUtils2 {
    /**
     * Derived as 60 and used to split minutes into hours.
     */
    public static final long MINUTES_PER_HOUR;

    static {
        TimeUnit.SECONDS.toMillis(1);
        TimeUnit.MINUTES.toMillis(1);
        MINUTES_PER_HOUR = TimeUnit.HOURS.toMinutes(1);
        TimeUnit.HOURS.toMillis(1);
        TimeUnit.DAYS.toMillis(1);
    }

    public static String formatTime24h(long time) {
        // Uses the default locale and time zone.
        return new SimpleDateFormat("HH:mm").format(new Date(time));
    }

    public static SpannableString createSpannable(int hours, int minutes, boolean compact) {
        return PickerDataHelper.createDurationSpan("", hours, minutes, "", compact);
    }

    public static Date startOfDay(Date date) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(date);
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        return instance.getTime();
    }

    public static int getTimezoneOffsetSeconds() {
        // Offset includes daylight saving now, e.g. UTC+2 gives 7200.
        return TimeZone.getDefault().getOffset(Calendar.getInstance().getTimeInMillis()) / 1000;
    }

    public static String formatTime12h(long time) {
        SimpleDateFormat simpleDateFormat;
        // The DIESEL brand drops the space before AM/PM, e.g. "07:05PM" rather than "07:05 PM".
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.DIESEL) {
            simpleDateFormat = new SimpleDateFormat("hh:mma");
        } else {
            simpleDateFormat = new SimpleDateFormat("hh:mm a");
        }
        return simpleDateFormat.format(new Date(time));
    }

    public static String formatLongDate(long time) {
        return new SimpleDateFormat("MMMM d, yyyy", Locale.US).format(new Date(time));
    }

    /**
     * 135 minutes gives "2" plus the hour suffix, a space, "15" and the minute suffix; under 60
     * shows minutes only.
     */
    public static String formatSleepDuration(int totalMinutes) {
        PortfolioApp.getInstance().getResources();
        long minutes = (long) totalMinutes;
        long hours = minutes / MINUTES_PER_HOUR;
        long remainingMinutes = minutes % MINUTES_PER_HOUR;
        if (hours > 0) {
            return String.valueOf(hours).concat(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.hour_sleep_shortcut).toLowerCase()).concat(" ").concat(String.valueOf(remainingMinutes)).concat(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.minute_sleep_shortcut).toLowerCase());
        }
        return String.valueOf(remainingMinutes).concat(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.minute_sleep_shortcut).toLowerCase());
    }
}
