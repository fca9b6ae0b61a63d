package com.solrerio;

import android.text.TextUtils;

import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

public class ClockUtils {
    /**
     * Appends ":" plus the model when the model is non-empty, e.g. ("avg", "X1") gives "avg:X1".
     * An empty model keeps the key unchanged.
     */
    public static String appendKeySuffix(String key, String deviceModel) {
        if (!TextUtils.isEmpty(deviceModel)) {
            key = String.format("%s:%s", key, deviceModel);
        }
        return key;
    }

    /**
     * An empty model returns 0 without reading preferences. A missing key also reads as 0.
     */
    public static long getDailyStepAvg(String deviceModel) {
        return TextUtils.isEmpty(deviceModel) ? 0 : SharedPreferencesHelper.getInstance().getLong(appendKeySuffix("com.evlaria.frameworks.profile.daily.step.avg", deviceModel), 0);
    }

    public static long getDailySleepAvg(String deviceModel) {
        return TextUtils.isEmpty(deviceModel) ? 0 : SharedPreferencesHelper.getInstance().getLong(appendKeySuffix("com.evlaria.frameworks.profile.daily.sleep.avg", deviceModel), 0);
    }

    /**
     * An empty model stores nothing. The value is rounded to the nearest long, e.g. 1234.5 is
     * stored as 1235.
     */
    public static void setDailyStepAvg(String deviceModel, double value) {
        if (!TextUtils.isEmpty(deviceModel)) {
            SharedPreferencesHelper.getInstance().putLong(appendKeySuffix("com.evlaria.frameworks.profile.daily.step.avg", deviceModel), Math.round(value));
        }
    }

    public static void setDailySleepAvg(String deviceModel, long value) {
        if (!TextUtils.isEmpty(deviceModel)) {
            SharedPreferencesHelper.getInstance().putLong(appendKeySuffix("com.evlaria.frameworks.profile.daily.sleep.avg", deviceModel), value);
        }
    }

    /**
     * A register date that fails to parse falls back to the current time. Either way the result is
     * truncated to the start of that day.
     */
    public static Date getUserRegisterDate() {
        MFUser mfUser = MFProfile.getInstance().getCurrentUser();
        String createdAt = "";
        Date createdAtDate;
        if (mfUser != null) {
            createdAt = mfUser.getRegisterDate();
        }
        try {
            createdAtDate = DateHelper2.parseDateStrict(createdAt);
        } catch (ParseException e) {
            createdAtDate = Calendar.getInstance().getTime();
        }
        return DateHelper2.getStartOfDay(createdAtDate);
    }
}
