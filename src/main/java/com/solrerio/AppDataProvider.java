package com.solrerio;

import android.text.TextUtils;

import com.solrerio.wearables.fsl.appfilter.AppFilterProvider;
import com.solrerio.wearables.fsl.codeword.CodeWordProvider;
import com.solrerio.wearables.fsl.codeword.CodeWordProviderImpl;
import com.solrerio.wearables.fsl.contact.ContactProvider;
import com.solrerio.wearables.fsl.countdown.CountDownProviderImpl;
import com.solrerio.wearables.fsl.fitness.FitnessProvider;
import com.solrerio.wearables.fsl.fitness.FitnessProviderFactory;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingProviderImpl;
import com.solrerio.wearables.fsl.history.HistoryProvider;
import com.solrerio.wearables.fsl.history.HistoryProviderImpl;
import com.solrerio.wearables.fsl.location.LocationProvider;
import com.solrerio.wearables.fsl.location.LocationProviderImpl;
import com.solrerio.wearables.fsl.sharedPrefs.SharedPrefs;
import com.solrerio.wearables.fsl.sharedPrefs.SharedPrefsImpl;
import com.solrerio.wearables.fsl.sleep.MFSleepSessionProvider;
import com.solrerio.wearables.fsl.sleep.MFSleepSessionProviderImp;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.provider.AlarmProviderImp;
import com.portfolio.platform.provider.DeviceProviderImp;
import com.portfolio.platform.provider.HourNotificationProviderImp;

/**
 * Holds one lazily built store per feature. Each database file name is the current user id plus a
 * fixed suffix, fixed when that store is first built.
 */
public final class AppDataProvider {

    public static AppDataProvider instance;
    public ContactProvider contactProvider;
    public HistoryProvider historyProvider;
    public LocationProvider locationProvider;
    public CodeWordProvider codeWordProvider;
    public AppFilterProvider appFilterProvider;
    public FitnessProvider fitnessProvider;
    public MFSleepSessionProvider sleepSessionProvider;
    public SharedPrefs sharedPrefs;
    public FailedRequestStore pinDatabase;
    public DeviceProvider deviceProvider;
    public CountDownProviderImpl countDownProvider;
    public GoalTrackingProviderImpl goalTrackingProvider;
    public FitnessDatabase fitnessDatabase;
    public SleepDatabase sleepDatabase;
    public FirmwareCache firmwareDatabase;
    public HourNotificationProvider hourNotificationProvider;
    public AlarmProvider alarmProvider;
    public SecondTimezoneProvider secondTimezoneProvider;
    public HandAnglesDatabase handAnglesDatabase;

    /**
     * Built on first call and reused after that, so every caller shares the same cached stores.
     */
    public static AppDataProvider getInstance() {
        if(instance == null){
            instance = new AppDataProvider();
        }
        return instance;
    }

    public AlarmProvider getAlarmProvider() {
        if (alarmProvider == null) {
            // For example, user id "u1" gives "u1_alarm.db". A later user change has no effect
            // here until clearProviders drops the cached instance.
            final String databaseName = getUserId() + "_alarm.db";
            alarmProvider = new AlarmProviderImp(PortfolioApp.getInstance().getApplicationContext(), databaseName);
        }
        return alarmProvider;
    }

    public AppFilterProvider getAppFilterProvider() {
        if (appFilterProvider == null) {
            final String databaseName = getUserId() + "_appfilter.db";
            appFilterProvider = new AppFilterDbProvider(PortfolioApp.getInstance().getApplicationContext(), databaseName);
        }
        return appFilterProvider;
    }

    public CodeWordProvider getCodeWordProvider() {
        if (codeWordProvider == null) {
            final String databaseName = getUserId() + "_codeword.db";
            codeWordProvider = new CodeWordProviderImpl(PortfolioApp.getInstance().getApplicationContext(), databaseName);
        }
        return codeWordProvider;
    }

    public ContactProvider getContactProvider() {
        if (contactProvider == null) {
            final String databaseName = getUserId() + "_entourage.db";
            contactProvider = new ContactDatabaseProvider(PortfolioApp.getInstance().getApplicationContext(), databaseName);
        }
        return contactProvider;
    }

    public CountDownProviderImpl getCountDownProvider() {
        if (countDownProvider == null) {
            final String databaseName = getUserId() + "_countdown.db";
            countDownProvider = new CountDownProviderImpl(PortfolioApp.getInstance().getApplicationContext(), databaseName);
        }
        return countDownProvider;
    }

    /**
     * Falls back to "Anonymous" when there is no current user or the id is empty. Stores opened in
     * that state use names such as "Anonymous_device.db".
     */
    public String getUserId() {
        final MFUser currentUser = MFProfile.getInstance().getCurrentUser();
        if (currentUser != null && !TextUtils.isEmpty(currentUser.getUserId())) {
            return currentUser.getUserId();
        } else {
            return "Anonymous";
        }
    }

    /**
     * Unlike the other getters, this one compares the file name on every call. If the user id has
     * changed, it opens a new provider for the new user's file without needing clearProviders.
     */
    public DeviceProvider getDeviceProvider() {
        if (deviceProvider == null) {
            final String databaseName = getUserId() + "_device.db";
            deviceProvider = new DeviceProviderImp(PortfolioApp.getInstance().getApplicationContext(), databaseName);
        } else {
            final String databaseName = getUserId() + "_device.db";
            // Assumes the field holds a DeviceProviderImp. Any other type assigned to this public
            // field fails the cast.
            final String currentdbName = ((DeviceProviderImp) deviceProvider).getDatabaseName();
            if (!databaseName.equals(currentdbName)) {
                deviceProvider = new DeviceProviderImp(PortfolioApp.getInstance().getApplicationContext(), databaseName);
            }
        }
        return deviceProvider;
    }

    public FitnessDatabase getFitnessDatabase() {
        if (fitnessDatabase == null) {
            // Uses the same file name as getFitnessProvider, so two separate objects open one
            // "_fitness.db" file.
            final String databaseName = getUserId() + "_fitness.db";
            fitnessDatabase = new FitnessDatabase(PortfolioApp.getInstance().getApplicationContext(), databaseName);
        }
        return fitnessDatabase;
    }

    public SleepDatabase getSleepDatabase() {
        if (sleepDatabase == null) {
            // Shares "_sleep.db" with getSleepSessionProvider.
            final String databaseName = getUserId() + "_sleep.db";
            sleepDatabase = new SleepDatabase(PortfolioApp.getInstance().getApplicationContext(), databaseName);
        }
        return sleepDatabase;
    }

    public FirmwareCache getFirmwareDatabase() {
        if (firmwareDatabase != null) {
            return firmwareDatabase;
        }
        final String databaseName = getUserId() + "_firmwares.db";
        firmwareDatabase = new FirmwareDatabaseImpl(PortfolioApp.getInstance().getApplicationContext(), databaseName);
        return firmwareDatabase;
    }

    public FitnessProvider getFitnessProvider() {
        if (fitnessProvider == null) {
            final String databaseName = getUserId() + "_fitness.db";
            fitnessProvider = FitnessProviderFactory.createInstance(PortfolioApp.getInstance().getApplicationContext(), databaseName);
        }
        return fitnessProvider;
    }

    public GoalTrackingProviderImpl getGoalTrackingProvider() {
        if (goalTrackingProvider != null) {
            return goalTrackingProvider;
        }
        final String databaseName = getUserId() + "_goal_tracking.db";
        goalTrackingProvider = new GoalTrackingProviderImpl(PortfolioApp.getInstance().getApplicationContext(), databaseName);
        return goalTrackingProvider;
    }

    public HandAnglesDatabase getHandAnglesDatabase() {
        if (handAnglesDatabase == null) {
            final String databaseName = getUserId() + "_handAngles.db";
            handAnglesDatabase = new HandAnglesDatabaseImpl(PortfolioApp.getInstance().getApplicationContext(), databaseName);
        }
        return handAnglesDatabase;
    }

    public HistoryProvider getHistoryProvider() {
        if (historyProvider == null) {
            final String databaseName = getUserId() + "_history.db";
            historyProvider = new HistoryProviderImpl(PortfolioApp.getInstance().getApplicationContext(), databaseName);
        }
        return historyProvider;
    }

    public HourNotificationProvider getHourNotificationProvider() {
        if (hourNotificationProvider == null) {
            final String databaseName = getUserId() + "_hourNotification.db";
            hourNotificationProvider = new HourNotificationProviderImp(PortfolioApp.getInstance().getApplicationContext(), databaseName);
        }
        return hourNotificationProvider;
    }

    public LocationProvider getLocationProvider() {
        if (locationProvider == null) {
            final String databaseName = getUserId() + "_location.db";
            locationProvider = new LocationProviderImpl(PortfolioApp.getInstance().getApplicationContext(), databaseName);
        }
        return locationProvider;
    }

    public FailedRequestStore getPinDatabase() {
        if (pinDatabase == null) {
            final String databaseName = getUserId() + "_pin.db";
            pinDatabase = new PinDatabaseImpl(PortfolioApp.getInstance().getApplicationContext(), databaseName);
        }
        return pinDatabase;
    }

    public SecondTimezoneProvider getSecondTimezoneProvider() {
        if (secondTimezoneProvider == null) {
            final String databaseName = getUserId() + "_secondTimezone.db";
            secondTimezoneProvider = new SecondTimezoneDbProvider(PortfolioApp.getInstance().getApplicationContext(), databaseName);
        }
        return secondTimezoneProvider;
    }

    public SharedPrefs getSharedPrefs() {
        if (sharedPrefs != null) {
            return sharedPrefs;
        }
        // Keyed by the bare user id, with no suffix.
        sharedPrefs = new SharedPrefsImpl(getUserId());
        return sharedPrefs;
    }

    public MFSleepSessionProvider getSleepSessionProvider() {
        if (sleepSessionProvider == null) {
            final String databaseName = getUserId() + "_sleep.db";
            sleepSessionProvider = new MFSleepSessionProviderImp(PortfolioApp.getInstance().getApplicationContext(), databaseName);
        }
        return sleepSessionProvider;
    }

    /**
     * Only drops references, so the next getter call rebuilds with the then-current user id.
     * firmwareDatabase is not reset and keeps the name it was first built with.
     */
    public void clearProviders() {
        contactProvider = null;
        historyProvider = null;
        locationProvider = null;
        codeWordProvider = null;
        appFilterProvider = null;
        fitnessProvider = null;
        sharedPrefs = null;
        sleepSessionProvider = null;
        pinDatabase = null;
        deviceProvider = null;
        countDownProvider = null;
        goalTrackingProvider = null;
        fitnessDatabase = null;
        sleepDatabase = null;
        hourNotificationProvider = null;
        alarmProvider = null;
        secondTimezoneProvider = null;
        handAnglesDatabase = null;
    }
}
