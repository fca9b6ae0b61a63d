package com.portfolio.platform.model;

import com.solrerio.DateHelper2;
import com.solrerio.GsonConverter;
import com.solrerio.TimeUtils2;
import com.google.gson.reflect.TypeToken;
import com.solrerio.wearables.fsl.fitness.FitnessSourceType;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;
import com.evlaria.frameworks.buttonservice.model.WrapperSleep;
import com.evlaria.chart.models.WrapperSleepStateChange;
import com.evlaria.frameworks.common.log.MFLogger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Builds MFSleepSession records from WrapperSleep data and reads state changes back out.
 */
public class MFSleepSessionExtend {

    /**
     * Creates a new {@code MFSleepSession} from a user-edited {@code WrapperSleep}.
     */

    public static MFSleepSession cloneFromUserEdit(WrapperSleep wrapperSleep, String deviceSerial, boolean isSleepV2) {
        if (wrapperSleep == null) {
            return null;
        }

        // Wrapper durations are minutes except duration, which is seconds. Light sleep is
        // sleepMinute less deep sleep; wake is total less sleepMinute, clamped at 0. Example:
        // duration 28800 s gives 480 min; sleepMinute 450 and deep 120 give light 330 and wake 30.
        int deepDuration = (int) wrapperSleep.deepSleepMinute;
        int lightDuration = (int) wrapperSleep.sleepMinute - deepDuration;
        int sleepTotalTimeInMinute = (int) (wrapperSleep.duration / 60);
        int wakeTime = sleepTotalTimeInMinute - (int) wrapperSleep.sleepMinute;
        if (wakeTime < 0)
            wakeTime = 0;
        // Stays an empty string when there are no state changes, so the null check below only
        // fails if toJson returns null.
        String sleepStateChange = "";
        if (wrapperSleep.getSleepStateChanges() != null) {
            GsonConverter gson = new GsonConverter();
            sleepStateChange = gson.toJson(wrapperSleep.getSleepStateChanges());
        }
        MFLogger.d("MFSleepSession", "Inside MFSleepSession.cloneFromUserEdit - WrapperSleep.getSleepStateChanges()=" + sleepStateChange);
        long createTimestampLong = Calendar.getInstance().getTimeInMillis();
        // createdDay is the end of sleep in epoch seconds: start plus duration. It is multiplied
        // by 1000 for the millisecond fields.
        long createdDay = (wrapperSleep.startTime + wrapperSleep.duration);
        if (sleepStateChange != null) {
            SleepDistribution sleepDistribution = new SleepDistribution(wakeTime, lightDuration, deepDuration);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(1000L * createdDay);
            // User edits use the fixed quality 45.0, the User source type and the isSleepV2 flag.
            MFSleepSession mobileSessionInfo = new MFSleepSession(1000L * createdDay,
                    TimeUtils2.getTimezoneOffsetSeconds(),
                    DateHelper2.formatDate(calendar.getTime()),
                    deviceSerial,
                    (int) (createTimestampLong / 1000),
                    45.0,
                    FitnessSourceType.User.ordinal(),
                    (int) wrapperSleep.startTime,
                    (int) createdDay,
                    sleepTotalTimeInMinute,
                    sleepDistribution.getSleepDistribution(),
                    sleepStateChange,
                    new DateTime(createTimestampLong),
                    isSleepV2);
            return mobileSessionInfo;
        }
        return null;
    }


    /**
     * Same derivation as cloneFromUserEdit, but it takes the quality from the device, uses the
     * Device source type and passes the creation time in seconds twice.
     */
    public static MFSleepSession cloneFromSyncDevice(WrapperSleep wrapperSleep, String deviceSerial) {
        if (wrapperSleep == null) {
            return null;
        }

        int deepDuration = (int) wrapperSleep.deepSleepMinute;
        int lightDuration = (int) wrapperSleep.sleepMinute - deepDuration;
        int sleepTotalTimeInMinute = (int) (wrapperSleep.duration / 60);
        int wakeTime = sleepTotalTimeInMinute - (int) wrapperSleep.sleepMinute;
        if (wakeTime < 0)
            wakeTime = 0;
        String sleepStateChange = "";
        if (wrapperSleep.getSleepStateChanges() != null) {
            GsonConverter gson = new GsonConverter();
            sleepStateChange = gson.toJson(wrapperSleep.getSleepStateChanges());
        }
        MFLogger.d("MFSleepSession", "Inside MFSleepSession.cloneFrom - WrapperSleep.getSleepStateChanges()=" + sleepStateChange);
        if (sleepStateChange != null) {
            SleepDistribution sleepDistribution = new SleepDistribution(wakeTime, lightDuration, deepDuration);
            Calendar calendar = Calendar.getInstance();
            long createTimestampLong = Calendar.getInstance().getTimeInMillis();
            long createdDay = (wrapperSleep.startTime + wrapperSleep.duration);
            calendar.setTimeInMillis(1000L * createdDay);
            MFSleepSession mobileSessionInfo = new MFSleepSession(1000L * createdDay,
                    TimeUtils2.getTimezoneOffsetSeconds(),
                    DateHelper2.formatDate(calendar.getTime()),
                    deviceSerial,
                    (int) (createTimestampLong / 1000),
                    (int) (createTimestampLong / 1000),
                    wrapperSleep.sleepQuality,
                    FitnessSourceType.Device.ordinal(),
                    (int) wrapperSleep.startTime,
                    (int) createdDay,
                    sleepTotalTimeInMinute,
                    sleepDistribution.getSleepDistribution(),
                    sleepStateChange,
                    new DateTime(createTimestampLong));
            return mobileSessionInfo;
        }
        return null;
    }

    /**
     * Get List<WrapperSleepStateChange> from a {@code MFSleepSession} object.
     */
    public static List<WrapperSleepStateChange> getSleepStateChanges(MFSleepSession mobileSessionInfo) {
        List<WrapperSleepStateChange> sleepStateListForWatchApp;
        GsonConverter gson = new GsonConverter();
        sleepStateListForWatchApp = (List<WrapperSleepStateChange>) gson.fromJson(mobileSessionInfo.getSleepStates(), new TypeToken<List<WrapperSleepStateChange>>() {
        }.getType());
        return sleepStateListForWatchApp;
    }

    /**
     * Same parse, but cast to ArrayList, so it relies on the converter producing an ArrayList for
     * a List type.
     */
    public static ArrayList<WrapperSleepStateChange> getSleepStateChange(MFSleepSession mobileSessionInfo) {
        ArrayList<WrapperSleepStateChange> sleepStateListForWatchApp;
        GsonConverter gson = new GsonConverter();
        sleepStateListForWatchApp = (ArrayList<WrapperSleepStateChange>) gson.fromJson(mobileSessionInfo.getSleepStates(), new TypeToken<List<WrapperSleepStateChange>>() {
        }.getType());
        return sleepStateListForWatchApp;
    }

}
