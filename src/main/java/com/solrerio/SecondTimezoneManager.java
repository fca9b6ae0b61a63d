package com.solrerio;

import android.util.Log;

import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.manager.BaseManager;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.response.secondTimezone.MFSecondTimezoneResponse;

/**
 * Runs queued device, local-store and server steps for one second timezone; each step must call
 * runNextTask or wait for a device event that does, or the queue stalls.
 */
public class SecondTimezoneManager extends BaseManager {
    public static final String PIN_TYPE = "o52";
    public static final String TAG = "o52";
    public SecondTimezone secondTimezone;
    /**
     * When false, disable leaves the device alone and only refreshes the app's second timezone
     * state.
     */
    public boolean syncRequired = true;

    public SecondTimezoneManager() {
        super(TAG);
    }

    public static void triggerSettingUpdate(SecondTimezoneManager secondTimezoneManager, boolean isEnabled) {
        secondTimezoneManager.sendSettingUpdate(isEnabled);
    }

    public static String getLogTag() {
        return TAG;
    }

    public static SecondTimezone getSecondTimezone(SecondTimezoneManager secondTimezoneManager) {
        return secondTimezoneManager.secondTimezone;
    }

    /**
     * Replaces the current queue and listener, so any run in progress is dropped; a null timezone
     * is accepted here and device steps then skip it.
     */
    public synchronized void enableSecondTimezone(SecondTimezone timezone, BaseManager.TaskCallback taskCallback) {
        if (timezone == null) {
            MFLogger.d(TAG, "Inside SecondTimezoneManager.enableSecondTimezone - secondTimezone=NULL");
        } else {
            MFLogger.d(TAG, "Inside SecondTimezoneManager.enableSecondTimezone - secondTimezone=" + timezone.getTimezoneOffset());
        }
        if (taskCallback == null) {
            MFLogger.e(TAG, "Inside SecondTimezoneManager.enableSecondTimezone - Callback is null");
        }
        this.listener = taskCallback;
        this.secondTimezone = timezone;
        this.enabled = true;
        this.taskQueue = createEnableQueue();
        runNextTask();
    }

    /**
     * A null timezone returns without touching the queue or listener, so the callback is never
     * called.
     */
    public synchronized void updateSecondTimezone(SecondTimezone timezone, BaseManager.TaskCallback taskCallback) {
        if (timezone == null) {
            MFLogger.d(TAG, "Inside SecondTimezoneManager.updateSecondTimeZone - secondTimezone=NULL");
            return;
        }
        MFLogger.d(TAG, "Inside SecondTimezoneManager.updateSecondTimeZone - secondTimezone=" + timezone.getTimezoneOffset());
        if (taskCallback == null) {
            MFLogger.e(TAG, "Inside SecondTimezoneManager.updateSecondTimeZone - Callback is null");
        }
        this.listener = taskCallback;
        this.secondTimezone = timezone;
        this.taskQueue = createUpdateQueue();
        runNextTask();
    }

    @Override // com.portfolio.platform.manager.BaseManager
    public void removeFromDb() {
        AppDataProvider.getInstance().getSecondTimezoneProvider().removeSecondTimezone(this.secondTimezone.getUri());
        runNextTask();
    }

    /**
     * An active timezone is removed on the device and the queue resumes from
     * onSetSecondTimezoneEventComplete; an inactive one counts as success at once.
     */
    @Override // com.portfolio.platform.manager.BaseManager
    public void removeFromDevice() {
        if (this.secondTimezone.isActive()) {
            PortfolioApp app = PortfolioApp.getInstance();
            app.removeSecondTimezone(app.getActiveSerial());
            return;
        }
        // Clears a failure left by an earlier step so this skip does not report failure.
        this.failed = false;
        runNextTask();
    }

    @Override // com.portfolio.platform.manager.BaseManager
    public void removeFromServer() {
        // The pin is stored before the request so the delete can be retried by
        // executePendingRequests if the app stops first; it is dropped only on success.
        final PinObject pinObject = new PinObject(PIN_TYPE, this.secondTimezone);
        AppDataProvider.getInstance().getPinDatabase().addPinObject(pinObject);
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new DeleteSecondTimezoneRequest(PortfolioApp.getInstance(), this.secondTimezone.getObjectId()), new MFNetwork.MFServerResultCallback() {

            @Override
            public void onFail(int errorCode, MFResponse response) {
                String tag = SecondTimezoneManager.getLogTag();
                Log.d(tag, "Fail to deleteAlarm secondTimezone uri=" + SecondTimezoneManager.getSecondTimezone(SecondTimezoneManager.this).getUri());
                // Server failure does not stop the queue; the pin stays for a later retry.
                SecondTimezoneManager.this.runNextTask();
            }

            @Override // com.evlaria.frameworks.network.manager.MFNetwork.MFServerResultCallback
            public void onSuccess(MFResponse response) {
                String tag = SecondTimezoneManager.getLogTag();
                Log.d(tag, "Success deleteAlarm secondTimezone uri=" + SecondTimezoneManager.getSecondTimezone(SecondTimezoneManager.this).getUri());
                AppDataProvider.getInstance().getPinDatabase().removePinObject(pinObject);
                SecondTimezoneManager.this.runNextTask();
            }
        });
    }

    @Override // com.portfolio.platform.manager.BaseManager
    public void updateToDb() {
        AppDataProvider.getInstance().getSecondTimezoneProvider().addOrUpdateTimeZone(this.secondTimezone);
        PortfolioApp.getInstance().onSecondTimezoneUpdated(this.secondTimezone);
        runNextTask();
    }

    /**
     * Does not advance the queue; the device event handler does.
     */
    @Override // com.portfolio.platform.manager.BaseManager
    public void updateToDevice() {
        PortfolioApp.getInstance().setSecondTimezone(PortfolioApp.getInstance().getActiveSerial(), this.secondTimezone);
    }

    @Override // com.portfolio.platform.manager.BaseManager
    public void updateToServer() {
        try {
            final PinObject pinObject = new PinObject(PIN_TYPE, this.secondTimezone);
            AppDataProvider.getInstance().getPinDatabase().addPinObject(pinObject);
            MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new SetSecondTimezoneRequest(PortfolioApp.getInstance(), this.secondTimezone), new MFNetwork.MFServerResultCallback() {

                @Override
                public void onFail(int errorCode, MFResponse response) {
                    Log.e(SecondTimezoneManager.this.TAG, "Error when update secondtimezone " + response.getHttpReturnCode());
                    // When the setting is still off, it is switched on locally and sent to the
                    // server; sendSettingUpdate then advances the queue, so runNextTask must not
                    // also run here.
                    if (!PreferenceUtils.isSecondTimezoneEnabled(PortfolioApp.getInstance())) {
                        PreferenceUtils.setSecondTimezoneEnabled(PortfolioApp.getInstance(), true);
                        SecondTimezoneManager.triggerSettingUpdate(SecondTimezoneManager.this, true);
                        return;
                    }
                    SecondTimezoneManager.this.runNextTask();
                }

                @Override // com.evlaria.frameworks.network.manager.MFNetwork.MFServerResultCallback
                public void onSuccess(MFResponse response) {
                    Log.d(SecondTimezoneManager.this.TAG, "Success insert secondtimezone ");
                    AppDataProvider.getInstance().getPinDatabase().removePinObject(pinObject);
                    MFSecondTimezoneResponse timezoneResponse = (MFSecondTimezoneResponse) response;
                    AppDataProvider.getInstance().getSecondTimezoneProvider().addOrUpdateTimeZone(timezoneResponse.getSecondTimezone());
                    if (!PreferenceUtils.isSecondTimezoneEnabled(PortfolioApp.getInstance())) {
                        PreferenceUtils.setSecondTimezoneEnabled(PortfolioApp.getInstance(), true);
                        SecondTimezoneManager.triggerSettingUpdate(SecondTimezoneManager.this, true);
                        return;
                    }
                    SecondTimezoneManager.this.runNextTask();
                }
            });
        } catch (Exception e) {
            // Exceptions while building or sending the request are only logged and the queue is
            // not advanced.
            ErrorLogger.log(this.TAG, "Failed to pin raw: " + this.secondTimezone.getUri());
            ErrorLogger.log(this.TAG, "ParseException: " + e);
        }
    }

    /**
     * Handles the device reply for any set or remove request; the queue always advances, but a
     * failed removal or disable on the active device clears the remaining steps first.
     */
    @OtaEventHandler
    public void onSetSecondTimezoneEventComplete(SecondTimezoneEvent secondTimezoneEvent) {
        this.failed = !secondTimezoneEvent.isSuccess();
        MFLogger.d(this.TAG, "onSetSecondTimezoneEventComplete: success = " + !this.failed);
        // Events from a device other than the active one still record success or failure and
        // advance the queue.
        if (secondTimezoneEvent.getSerial().equalsIgnoreCase(PortfolioApp.getInstance().getActiveSerial())) {
            BaseManager.Task task = this.currentTask;
            if ((task == BaseManager.Task.REMOVE_FROM_DEVICE || task == BaseManager.Task.DISABLE_TO_DEVICE) && !secondTimezoneEvent.isSuccess()) {
                clearQueue();
            }
        }
        runNextTask();
    }

    /**
     * Retries pinned work: first the pending on/off settings, then each pinned timezone, deleted
     * on the server if no longer stored locally, otherwise upserted from the stored copy.
     */
    public void executePendingRequests() {
        MFLogger.d(TAG, "Inside " + this.TAG + ".executePendingRequest");
        final FailedRequestStore pinStore = AppDataProvider.getInstance().getPinDatabase();
        GsonConverter jsonParser = new GsonConverter();
        for (final PinObject settingPin : pinStore.getPinObjects("PIN_SECOND_TIMEZONE_SETTING_TAG")) {
            sendSettingUpdate(jsonParser.fromJson(settingPin.getJsonData(), Boolean.class).booleanValue());
        }
        for (final PinObject timezonePin : pinStore.getPinObjects(PIN_TYPE)) {
            final SecondTimezone pinnedTimezone = jsonParser.fromJson(timezonePin.getJsonData(), SecondTimezone.class);
            if (!containsTimezone(pinnedTimezone)) {
                // A pin is removed only after the server accepts the request; failures keep it for
                // the next run.
                MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new DeleteSecondTimezoneRequest(PortfolioApp.getInstance(), pinnedTimezone.getObjectId()), new MFNetwork.MFServerResultCallback() {

                    @Override
                    public void onFail(int errorCode, MFResponse response) {
                        Log.e(SecondTimezoneManager.getLogTag(), "Fail to deleteAlarm pending secondTimezone uri=" + pinnedTimezone.getUri() + " on server");
                    }

                    @Override // com.evlaria.frameworks.network.manager.MFNetwork.MFServerResultCallback
                    public void onSuccess(MFResponse response) {
                        AppDataProvider.getInstance().getPinDatabase().removePinObject(timezonePin);
                    }
                });
            } else {
                MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new SetSecondTimezoneRequest(PortfolioApp.getInstance(), AppDataProvider.getInstance().getSecondTimezoneProvider().getSecondTimeZoneById(pinnedTimezone.getUri())), new MFNetwork.MFServerResultCallback() {

                    @Override
                    public void onFail(int errorCode, MFResponse response) {
                        Log.e(SecondTimezoneManager.getLogTag(), "Fail to update pending secondTimezone uri=" + pinnedTimezone.getUri() + " on server");
                    }

                    @Override // com.evlaria.frameworks.network.manager.MFNetwork.MFServerResultCallback
                    public void onSuccess(MFResponse response) {
                        AppDataProvider.getInstance().getPinDatabase().removePinObject(timezonePin);
                    }
                });
            }
        }
    }

    /**
     * The flag syncDevice sets syncRequired, which later decides if disableOnDevice touches the
     * device.
     */
    public synchronized void disableSecondTimezone(SecondTimezone timezone, boolean syncDevice, BaseManager.TaskCallback taskCallback) {
        if (timezone == null) {
            MFLogger.d(TAG, "Inside SecondTimezoneManager.disableSecondTimezone - secondTimezone=NULL");
        } else {
            MFLogger.d(TAG, "Inside SecondTimezoneManager.disableSecondTimezone - secondTimezone=" + timezone.getTimezoneOffset());
        }
        if (taskCallback == null) {
            MFLogger.e(TAG, "Inside SecondTimezoneManager.disableSecondTimezone - Callback is null");
        }
        this.listener = taskCallback;
        this.secondTimezone = timezone;
        this.enabled = false;
        this.syncRequired = syncDevice;
        this.taskQueue = createDisableQueue();
        runNextTask();
    }

    @Override // com.portfolio.platform.manager.BaseManager
    public void disableOnDevice() {
        // A device removal is sent only when sync is wanted and the timezone exists and is active;
        // otherwise the step succeeds at once.
        if (this.syncRequired) {
            SecondTimezone timezone = this.secondTimezone;
            if (timezone != null && timezone.isActive()) {
                PortfolioApp app = PortfolioApp.getInstance();
                app.removeSecondTimezone(app.getActiveSerial());
                return;
            }
        }
        this.failed = false;
        runNextTask();
    }

    @Override // com.portfolio.platform.manager.BaseManager
    public void enableOnDevice() {
        SecondTimezone timezone = this.secondTimezone;
        if (timezone != null) {
            timezone.setActive(true);
            PortfolioApp app = PortfolioApp.getInstance();
            app.setSecondTimezone(app.getActiveSerial(), this.secondTimezone);
            return;
        }
        runNextTask();
    }

    /**
     * Null input returns without changing state or calling the callback.
     */
    public synchronized void deleteSecondTimezone(SecondTimezone timezone, BaseManager.TaskCallback taskCallback) {
        if (timezone == null) {
            MFLogger.d(TAG, "Inside SecondTimezoneManager.deleteSecondTimeZone - secondTimezone=NULL");
            return;
        }
        MFLogger.d(TAG, "Inside SecondTimezoneManager.deleteSecondTimeZone - secondTimezone=" + timezone.getTimezoneOffset());
        if (taskCallback == null) {
            MFLogger.e(TAG, "Inside SecondTimezoneManager.deleteSecondTimeZone - Callback is null");
        }
        this.listener = taskCallback;
        this.secondTimezone = timezone;
        this.taskQueue = createRemoveQueue();
        runNextTask();
    }

    @Override // com.portfolio.platform.manager.BaseManager
    public void setEnabledOnServer(final boolean isEnabled) {
        // Disabling, or enabling with no timezone, only sends the setting; enabling first upserts
        // the timezone, and the setting is sent whether the upsert succeeds or fails.
        if (this.secondTimezone == null || !isEnabled) {
            sendSettingUpdate(isEnabled);
            return;
        }
        final PinObject pinObject = new PinObject(PIN_TYPE, this.secondTimezone);
        AppDataProvider.getInstance().getPinDatabase().addPinObject(pinObject);
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new SetSecondTimezoneRequest(PortfolioApp.getInstance(), this.secondTimezone), new MFNetwork.MFServerResultCallback() {

            @Override
            public void onFail(int errorCode, MFResponse response) {
                Log.e(SecondTimezoneManager.getLogTag(), "Error when update second timezone " + response.getHttpReturnCode());
                SecondTimezoneManager.this.sendSettingUpdate(isEnabled);
            }

            @Override // com.evlaria.frameworks.network.manager.MFNetwork.MFServerResultCallback
            public void onSuccess(MFResponse response) {
                Log.d(SecondTimezoneManager.getLogTag(), "Success insert second timezone ");
                AppDataProvider.getInstance().getPinDatabase().removePinObject(pinObject);
                AppDataProvider.getInstance().getSecondTimezoneProvider().addOrUpdateTimeZone(((MFSecondTimezoneResponse) response).getSecondTimezone());
                SecondTimezoneManager.this.sendSettingUpdate(isEnabled);
            }
        });
    }

    @Override // com.portfolio.platform.manager.BaseManager
    public void setEnabledInDb(boolean isEnabled) {
        // Refresh happens before the preference is written, so it runs with the previous value.
        if (!this.syncRequired) {
            PortfolioApp.getInstance().refreshSecondTimezone();
        }
        PreferenceUtils.setSecondTimezoneEnabled(PortfolioApp.getInstance(), isEnabled);
        if (this.secondTimezone != null && isEnabled) {
            AppDataProvider.getInstance().getSecondTimezoneProvider().addOrUpdateTimeZone(this.secondTimezone);
            PortfolioApp.getInstance().onSecondTimezoneUpdated(this.secondTimezone);
        }
        runNextTask();
    }

    /**
     * Sends the on/off setting; both outcomes advance the queue. Only one setting pin is kept: all
     * are cleared, and on failure the latest value is pinned again for retry.
     */
    public final void sendSettingUpdate(final boolean isEnabled) {
        final PinObject pinObject = new PinObject("PIN_SECOND_TIMEZONE_SETTING_TAG", Boolean.valueOf(isEnabled));
        final FailedRequestStore pinStore = AppDataProvider.getInstance().getPinDatabase();
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(new SetSecondTimezonesSettingRequest(PortfolioApp.getInstance(), isEnabled), new MFNetwork.MFServerResultCallback() {

            @Override
            public void onFail(int errorCode, MFResponse response) {
                SecondTimezoneManager.this.runNextTask();
                for (PinObject storedPin : pinStore.getPinObjects("PIN_SECOND_TIMEZONE_SETTING_TAG")) {
                    pinStore.removePinObject(storedPin);
                }
                pinStore.addPinObject(pinObject);
            }

            @Override // com.evlaria.frameworks.network.manager.MFNetwork.MFServerResultCallback
            public void onSuccess(MFResponse response) {
                SecondTimezoneManager.this.runNextTask();
                for (PinObject storedPin : pinStore.getPinObjects("PIN_SECOND_TIMEZONE_SETTING_TAG")) {
                    pinStore.removePinObject(storedPin);
                }
            }
        });
    }

    /**
     * Matches by uri without regard to case; a null uri on the argument would throw.
     */
    public final boolean containsTimezone(SecondTimezone timezone) {
        for (SecondTimezone stored : AppDataProvider.getInstance().getSecondTimezoneProvider().getAllSecondTimezones()) {
            if (stored.getUri().equalsIgnoreCase(timezone.getUri())) {
                return true;
            }
        }
        return false;
    }
}
