package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class SyncTimeRanges {

    /**
     * The tag is a fixed string and is not derived from the class name.
     */
    public static final String TAG = "i42";

    public static void saveSampleDayRange(String startTime, String endTime) {
        saveRange(appendUserId("sample_day_data_start_end_time"), startTime, endTime);
    }

    public static void saveSampleRawRange(String startTime, String endTime) {
        saveRange(appendUserId("sample_raw_data_start_end_time"), startTime, endTime);
    }

    public static void saveSleepDayRange(String startTime, String endTime) {
        saveRange(appendUserId("sleep_day_data_start_end_time"), startTime, endTime);
    }

    public static void saveSleepSessionRange(String startTime, String endTime) {
        saveRange(appendUserId("sleep_session_data_start_end_time"), startTime, endTime);
    }

    /**
     * Stored as "start:end". Any colon in either part makes the stored value ambiguous to split.
     */
    public static void saveRange(String requestIntentKey, String startTime, String endTime) {
        String value = startTime + ":" + endTime;
        SharedPreferencesHelper.getInstance().putString(requestIntentKey, value);
    }


    public static Date getSampleDayStartTime() {
        Date startTime;
        // Each getter takes the text before the first colon. An empty or missing entry produces a
        // parse failure and falls back to the current time.
        String time = SharedPreferencesHelper.getInstance().getString(appendUserId("sample_day_data_start_end_time"), "");
        String[] times = time.split(":");
        try {
            startTime = DateHelper2.parseDateStrict(times[0]);
        } catch (ParseException e) {
            MFLogger.e(TAG, "---------Error inside " + TAG + " ---- SampleDay startTime parse = " + times[0]);
            startTime = Calendar.getInstance().getTime();
        }
        return startTime;
    }

    public static Date getSleepDayStartTime() {
        Date startTime = null;
        String time = SharedPreferencesHelper.getInstance().getString(appendUserId("sleep_day_data_start_end_time"), "");
        String[] times = time.split(":");
        try {
            startTime = DateHelper2.parseDateStrict(times[0]);
        } catch (ParseException e) {
            MFLogger.e(TAG, "---------Error inside " + TAG + " ---- SleepDay startTime parse = " + times[0]);
            startTime = Calendar.getInstance().getTime();
        }
        return startTime;
    }

    public static Date getSleepSessionStartTime() {
        Date startTime = null;
        String time = SharedPreferencesHelper.getInstance().getString(appendUserId("sleep_session_data_start_end_time"), "");
        String[] times = time.split(":");
        try {
            startTime = DateHelper2.parseDateStrict(times[0]);
        } catch (ParseException e) {
            MFLogger.e(TAG, "---------Error inside " + TAG + " ---- SleepSesion startTime parse = " + times[0]);
            startTime = Calendar.getInstance().getTime();
        }
        return startTime;
    }


    public static Date getSampleRawStartTime() {
        Date startTime = null;
        String time = SharedPreferencesHelper.getInstance().getString(appendUserId("sample_raw_data_start_end_time"), "");
        String[] times = time.split(":");
        try {
            startTime = DateHelper2.parseDateStrict(times[0]);
        } catch (ParseException e) {
            MFLogger.e(TAG, "---------Error inside " + TAG + " ---- SampleRaw startTime parse = " + times[0]);
            startTime = Calendar.getInstance().getTime();
        }
        return startTime;

    }

    /**
     * Keys are suffixed with the user id so each user has a separate range. With no user, the bare
     * key is used.
     */
    public static String appendUserId(String key) {
        MFUser user = MFUser.getCurrentUser(PortfolioApp.getInstance());
        if (user != null) {
            key += user.getUserId();
        }
        return key;
    }
}
