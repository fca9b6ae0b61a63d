package com.portfolio.platform.data;

import com.solrerio.SharedPreferencesHelper;
import com.evlaria.frameworks.profile.MFProfile;

/**
 * Tracks how far each download has got during login and mirrors that progress into shared
 * preferences so it survives a restart. The persisted ints are 0 pending, 1 failed and 2 success.
 */
public class LoginCriteria {
    public static final int LOAD_FAILED = 1;
    public static final int LOAD_SUCCESS = 2;
    public static final int PENDING = 0;
    public static LoginCriteria INSTANCE = null;
    public static final String IS_DEVICE_LOADED = "com.portfolio.device.isloaded";
    public static final String IS_SAMPLE_DAY_LOADED = "com.portfolio.sampleday.isloaded";
    public static final String IS_SAMPLE_RAW_LOADED = "com.portfolio.sampleraw.isloaded";
    public static final String IS_SLEEP_DAY_LOADED = "com.portfolio.sleepday.isloaded";
    public static final String IS_SLEEP_SESSION_LOADED = "com.portfolio.sleepsession.isloaded";

    /**
     * The ordinals must stay PENDING=0, FAILED=1 and SUCCESS=2, because revert stores them and
     * convert reads them back.
     */
    public enum State {
        PENDING,
        FAILED,
        SUCCESS
    }

    public State sleepDayDownloading;
    public boolean isDownloadData;
    public boolean isLoginProgress;
    public State sampleDayDownloading;
    public State sampleRawDownloading;
    public State sleepSessionDownloading;
    public State userDevicesDownloading;
    public State userInfoDownloading;

    public State getUserInfoDownloading() {
        return this.userInfoDownloading;
    }

    /**
     * Unlike the other setters, this one neither checks isLoginProgress nor persists; the
     * user-info state is reloaded from MFProfile instead.
     */
    public synchronized void setUserInfoDownloading(State userInfoDownloading) {
        this.userInfoDownloading = userInfoDownloading;
    }

    public State getUserDevicesDownloading() {
        return this.userDevicesDownloading;
    }

    /**
     * Ignored unless a login is in progress, so results arriving after login are neither recorded
     * nor stored. The same rule applies to each download setter below.
     */
    public synchronized void setUserDevicesDownloading(State userDevicesDownloading) {
        if (this.isLoginProgress) {
            this.userDevicesDownloading = userDevicesDownloading;
            SharedPreferencesHelper.getInstance().putInt(IS_DEVICE_LOADED, revert(userDevicesDownloading));
        }
    }

    public State getSampleDayDownloading() {
        return this.sampleDayDownloading;
    }

    public synchronized void setSampleDayDownloading(State sampleDayDownloading) {
        if (this.isLoginProgress) {
            this.sampleDayDownloading = sampleDayDownloading;
            SharedPreferencesHelper.getInstance().putInt(IS_SAMPLE_DAY_LOADED, revert(sampleDayDownloading));
        }
    }

    public State getSampleRawDownloading() {
        return this.sampleRawDownloading;
    }

    public synchronized void setSampleRawDownloading(State sampleRawDownloading) {
        if (this.isLoginProgress) {
            this.sampleRawDownloading = sampleRawDownloading;
            SharedPreferencesHelper.getInstance().putInt(IS_SAMPLE_RAW_LOADED, revert(sampleRawDownloading));
        }
    }

    public State getSleepDayDownloading() {
        return this.sleepDayDownloading;
    }

    public synchronized void setSleepDayDownloading(State sleepDayDownloading) {
        if (this.isLoginProgress) {
            this.sleepDayDownloading = sleepDayDownloading;
            SharedPreferencesHelper.getInstance().putInt(IS_SLEEP_DAY_LOADED, revert(sleepDayDownloading));
        }
    }

    public State getSleepSessionDownloading() {
        return this.sleepSessionDownloading;
    }

    public synchronized void setSleepSessionDownloading(State sleepSessionDownloading) {
        if (this.isLoginProgress) {
            this.sleepSessionDownloading = sleepSessionDownloading;
            SharedPreferencesHelper.getInstance().putInt(IS_SLEEP_SESSION_LOADED, revert(sleepSessionDownloading));
        }
    }

    public boolean isLoginProgress() {
        return this.isLoginProgress;
    }

    public synchronized void setLoginProgress(boolean loginProgress) {
        this.isLoginProgress = loginProgress;
    }

    public boolean isDownloadData() {
        return this.isDownloadData;
    }

    public synchronized void setDownloadData(boolean downloadData) {
        this.isDownloadData = downloadData;
    }

    /**
     * Lazy creation is unsynchronized, so concurrent first calls can create two instances.
     */
    public static LoginCriteria getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new LoginCriteria();
        }
        return INSTANCE;
    }

    /**
     * Construction loads the persisted flags into memory and leaves them in storage.
     */
    public LoginCriteria() {
        reload();
    }

    /**
     * Rebuilds every state from persisted values. Missing keys default to 0, which gives PENDING.
     */
    public synchronized void reload() {
        MFProfile mfProfile = MFProfile.getInstance();
        int userInfoLoaded = mfProfile.isLoaded();
        int deviceLoaded = SharedPreferencesHelper.getInstance().getInt(IS_DEVICE_LOADED, 0);
        int sampleDayLoaded = SharedPreferencesHelper.getInstance().getInt(IS_SAMPLE_DAY_LOADED, 0);
        int sampleRawLoaded = SharedPreferencesHelper.getInstance().getInt(IS_SAMPLE_RAW_LOADED, 0);
        int sleepDayLoaded = SharedPreferencesHelper.getInstance().getInt(IS_SLEEP_DAY_LOADED, 0);
        int sleepSessionLoaded = SharedPreferencesHelper.getInstance().getInt(IS_SLEEP_SESSION_LOADED, 0);
        if (userInfoLoaded == 2) {
            this.userInfoDownloading = State.SUCCESS;
        } else if (userInfoLoaded == 1) {
            this.userInfoDownloading = State.FAILED;
        } else {
            this.userInfoDownloading = State.PENDING;
        }
        this.userDevicesDownloading = convert(deviceLoaded);
        this.sampleDayDownloading = convert(sampleDayLoaded);
        this.sampleRawDownloading = convert(sampleRawLoaded);
        this.sleepDayDownloading = convert(sleepDayLoaded);
        this.sleepSessionDownloading = convert(sleepSessionLoaded);
    }

    /**
     * Any value other than 1 or 2 becomes PENDING.
     */
    private State convert(int state) {
        switch (state) {
            case 1:
                return State.FAILED;
            case 2:
                return State.SUCCESS;
            default:
                return State.PENDING;
        }
    }

    private int revert(State state) {
        return state.ordinal();
    }

    /**
     * Clears both memory and storage; a reload after this yields all PENDING.
     */
    public synchronized void reset() {
        this.isLoginProgress = false;
        this.isDownloadData = false;
        this.userInfoDownloading = State.PENDING;
        this.userDevicesDownloading = State.PENDING;
        this.sampleDayDownloading = State.PENDING;
        this.sampleRawDownloading = State.PENDING;
        this.sleepDayDownloading = State.PENDING;
        this.sleepSessionDownloading = State.PENDING;
        MFProfile.getInstance().resetLoadFlag();
        SharedPreferencesHelper.getInstance().putInt(IS_DEVICE_LOADED, 0);
        SharedPreferencesHelper.getInstance().putInt(IS_SAMPLE_DAY_LOADED, 0);
        SharedPreferencesHelper.getInstance().putInt(IS_SAMPLE_RAW_LOADED, 0);
        SharedPreferencesHelper.getInstance().putInt(IS_SLEEP_DAY_LOADED, 0);
        SharedPreferencesHelper.getInstance().putInt(IS_SLEEP_SESSION_LOADED, 0);
    }
}
