package com.portfolio.platform.manager;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.solrerio.AlarmHelper;
import com.solrerio.AppDataProvider;
import com.solrerio.CheckDeviceOwnershipRequest;
import com.solrerio.DateHelper2;
import com.solrerio.DeviceProvider;
import com.solrerio.FavoriteMappingsRequest;
import com.solrerio.GetSecondTimezoneSettingsRequest;
import com.solrerio.GetSecondTimezonesRequest;
import com.solrerio.GetWatchListRequest;
import com.solrerio.GsonConverter;
import com.solrerio.ImageLoader;
import com.solrerio.MappingStore;
import com.solrerio.NotificationPrefs;
import com.solrerio.SecondTimezoneProvider;
import com.solrerio.SharedPreferencesHelper;
import com.solrerio.UseCaseHandler;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.network.manager.MFNetwork;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFUser;
import com.evlaria.frameworks.profile.request.MFGetCurrentUserRequest;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.LoginCriteria;
import com.portfolio.platform.data.StolenDeviceBox;
import com.portfolio.platform.data.source.AlarmsDataSource;
import com.portfolio.platform.data.source.AlarmsRepository;
import com.portfolio.platform.data.source.HandAnglesDataSource;
import com.portfolio.platform.data.source.HandAnglesRepository;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.portfolio.platform.data.source.MappingsRepository;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.DeviceModel;
import com.portfolio.platform.model.PinObject;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.response.MFEnableFeatureSettingResponse;
import com.portfolio.platform.response.device.MFGetWatchListResponse;
import com.portfolio.platform.response.link.favorite.MFGetListSavedFavoriteMappingSetResponse;
import com.portfolio.platform.response.secondTimezone.MFListSecondTimezoneResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.inject.Inject;

/**
 * This singleton class support handling download user's device information from server Steps:
 * + Download user's device from server
 * + Merge server's devices with local devices
 * + Download mapping of each device
 * + Merge mapping between local and server's devices
 */
public class LoadDeviceManager {
    /**
     * Tag for every log line written by this manager.
     */
    public static final String TAG = LoadDeviceManager.class.getName();
    /**
     * Single shared instance, created lazily by getInstance.
     */
    public static LoadDeviceManager instance;

    /**
     * RUNNING from startLoadDevice2 until doNextTask finds the queue empty. While RUNNING, new
     * load requests are ignored.
     */
    public LoadDeviceState state = LoadDeviceState.IDLE;
    /**
     * Called once each time the queue drains, whether the tasks finished, failed or were cleared.
     */
    public LoadDeviceCallback callback;

    /**
     * Device list from the last successful server load, after excluded devices are filtered out.
     * Used by connectActiveDevice and persistDeviceList.
     */
    public List<DeviceModel> deviceList;
    /**
     * Created fresh for each load. A ConcurrentLinkedQueue is used because tasks are polled from
     * network, executor and main-looper threads.
     */
    public Queue<LoadDeviceTask> taskQueue;
    /**
     * Task most recently polled. Network callbacks compare against it and ignore results that
     * arrive after the queue has moved on or been cleared.
     */
    public LoadDeviceTask currentTask;
    /**
     * Background task that builds the queue. A new load cancels it before replacing it.
     */
    public AsyncTask loadTask;
    /**
     * Posts to the main looper. Null while no timeout is pending.
     */
    public Handler timeoutHandler;
    /**
     * Mappings per device family, filled by mergeMappings during LOAD_MAPPING and read by
     * mergeFavoriteMappingSet during LOAD_MAPPING_SET. Recreated for each load.
     */
    public HashMap<MFDeviceFamily, List<Mapping>> activeMappingMap;

    @Inject
    public DeviceProvider deviceRepository;

    @Inject
    public PortfolioApp app;

    @Inject
    public MappingsRepository mappingsRepository;

    @Inject
    public MappingSetRepository mappingSetRepository;

    @Inject
    public AlarmsRepository alarmsRepository;

    @Inject
    public UseCaseHandler sessionManager;

    @Inject
    public HandAnglesRepository handAnglesRepository;

    /**
     * Runs 30 seconds after the queue is built. It empties the queue, which ends the load even
     * when a task never reports back.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            clearTasksOnTimeout();
        }
    };

    /**
     * Get instance of LoadDeviceManager
     *
     * @param context Context
     * @return LoadDeviceManager instance
     */
    public static synchronized LoadDeviceManager getInstance(Context context) {
        // Synchronized, so concurrent callers share a single instance.
        if (instance == null) {
            instance = new LoadDeviceManager();
        }
        return instance;
    }

    /**
     * Constructor
     */
    public LoadDeviceManager() {
        // Fills the @Inject fields from the application component. PortfolioApp must already be
        // initialised.
        PortfolioApp.getInstance().getApplicationComponent().injectLoadDeviceManager(this);
    }

    /**
     * Shared entry point used by callbacks to advance the queue.
     */
    private static void proceedToNextTask(LoadDeviceManager manager) {
        manager.doNextTask();
    }

    private LoadDeviceTask getCurrentTask() {
        return currentTask;
    }

    /**
     * Stores a millisecond timestamp under "lastLoadDeviceTime".
     */
    public void saveLastLoadDeviceTime(long lastLoadDeviceTime) {
        SharedPreferencesHelper.getInstance().putLong("lastLoadDeviceTime", lastLoadDeviceTime);
    }

    /**
     * Returns 0 if no load time has been saved.
     */
    public long getLastLoadDeviceTime() {
        return SharedPreferencesHelper.getInstance().getLong("lastLoadDeviceTime", 0L);
    }

    /**
     * Clear all load device task
     */
    public void clearTasks() {
        // Emptying the queue before doNextTask makes doNextTask take its completion branch. State
        // goes back to IDLE, the callback fires and the timer stops.
        if (taskQueue != null) taskQueue.clear();
        MFLogger.d(TAG, "Do next on clearTasks");
        doNextTask();
    }

    /**
     * Request load all user informations
     */
    public synchronized void requestLoadDevice() {
        // Synchronized with forceLoadDevice, so two requests cannot both start a load.
        MFLogger.d(TAG, "Start load device with currentState=" + state);
        if (state == LoadDeviceState.RUNNING) {
            return;
        }
        startLoadDevice2();
    }

    /**
     * Request load all user informations, skipped while a load is running
     */
    public synchronized void forceLoadDevice() {
        // Same guard as requestLoadDevice: a load that is already running is never restarted.
        MFLogger.d(TAG, "Start load device with currentState=" + state);
        if (state == LoadDeviceState.RUNNING) {
            return;
        }
        startLoadDevice2();
    }

    /**
     * Stop timeout call back
     */
    public final void stopTimeoutTimer() {
        // removeCallbacks drops the pending timeout. Setting the field to null marks that no timer
        // is running.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
        timeoutHandler = null;
    }

    /**
     * Start timeout manager
     */
    public final void startTimeoutTimer() {
        // Cancels any earlier timer first, so only one timeout is ever pending.
        stopTimeoutTimer();
        timeoutHandler = new Handler(Looper.getMainLooper());
        // 30 * 1000 ms = 30 seconds for the whole task chain, counted from when the first task is
        // started.
        timeoutHandler.postDelayed(timeoutRunnable, 30 * 1000);
    }

    /**
     * Clear all load device tasks
     */
    public final void clearTasksOnTimeout() {
        // Timeout path: skips every remaining task and finishes the load.
        MFLogger.d(TAG, "clear Tasks on onTimeOut");
        clearTasks();
    }

    /**
     * Start load device steps:
     *
     * <ul>
     * <li>{@link LoadDeviceTask#LOAD_USER_INFO}: Request get current user</li>
     * <li>{@link LoadDeviceTask#LOAD_DEVICE}: Download devices of user and merge to database</li>
     * <li>{@link LoadDeviceTask#LOAD_HAND_ANGLES}: download the hand angles information from server</li>
     * <li>{@link LoadDeviceTask#LOAD_MAPPING}: Download device's mapping and merge to database</li>
     * <li>{@link LoadDeviceTask#LOAD_ALARM}: Load user's alarms and apply the active ones</li>
     * <li>{@link LoadDeviceTask#LOAD_SECONDTIMEZONE}: Download user's second time zones and merge to database</li>
     * <li>{@link LoadDeviceTask#CLEAR_COUNTDOWN}: Clear countdown setting</li>
     * </ul>
     */
    public final void startLoadDevice2() {
        // Cancels the previous background builder, if one exists, before a new queue replaces the
        // old one.
        if (loadTask != null && !loadTask.isCancelled()) {
            loadTask.cancel(true);
        }
        // Set on the calling thread before the background work begins, so a second request
        // arriving now is already rejected.
        state = LoadDeviceState.RUNNING;
        loadTask = new AsyncTask() {
            @Override
            public Object doInBackground(Object[] objects) {
                // New map, so mappings cached by an earlier load are never reused.
                activeMappingMap = new HashMap<>();
                taskQueue = new ConcurrentLinkedQueue<LoadDeviceTask>();
                // The queue order matters. LOAD_MAPPING must run before LOAD_MAPPING_SET, because
                // the mapping-set merge reads activeMappingMap, which LOAD_MAPPING fills.
                taskQueue.add(LoadDeviceTask.LOAD_USER_INFO);
                taskQueue.add(LoadDeviceTask.LOAD_DEVICE);
                // Both LOAD_DEVICE_SETTINGS and LOAD_MAPPING_SET are queued only for brands that
                // support custom links.
                boolean isSupportedCustomizeFeature = FossilBrand.isSupportedCustomLinkFeature();
                if (isSupportedCustomizeFeature) {
                    taskQueue.add(LoadDeviceTask.LOAD_DEVICE_SETTINGS);
                }

                if (FossilBrand.isSupportedHandAnglesOnServer()) {
                    MFLogger.d(TAG, "startLoadDevice() - add LOAD_HAND_ANGLES task");
                    taskQueue.add(LoadDeviceTask.LOAD_HAND_ANGLES);
                }
                taskQueue.add(LoadDeviceTask.LOAD_MAPPING);
                taskQueue.add(LoadDeviceTask.LOAD_SECONDTIMEZONE);
                taskQueue.add(LoadDeviceTask.LOAD_ALARM);
                taskQueue.add(LoadDeviceTask.CLEAR_COUNTDOWN);
                if (isSupportedCustomizeFeature) {
                    taskQueue.add(LoadDeviceTask.LOAD_MAPPING_SET);
                }
                MFLogger.d(TAG, "Do next on startLoadDevice");
                // Starts the first task before the timer is armed, so the 30 seconds cover the
                // task chain, not the queue building.
                doNextTask();
                startTimeoutTimer();
                return null;
            }
        };
        loadTask.execute();
    }

    public final void doNextTask() {
        // A null queue counts as empty, so clearTasks and a timeout before any load has run still
        // finish cleanly.
        currentTask = taskQueue == null ? null : taskQueue.poll();

        if (currentTask != null) {
            runTask(currentTask);
        } else {
            // Completion path, reached when every task is done or the queue was cleared.
            MFLogger.e(TAG, "Done load device and mapping, start connect to active device if possible");
            state = LoadDeviceState.IDLE;
            // Connects only when the server returned at least one device during this load.
            if (deviceList != null && !deviceList.isEmpty()) {
                connectActiveDevice();
            }
            if (callback != null) {
                callback.onLoadComplete();
            }
            stopTimeoutTimer();
        }
    }

    /**
     * Run task, reference to task id for detail
     *
     * @param task
     */
    public final void runTask(LoadDeviceTask task) {
        // Each task must end by calling doNextTask, directly or from a callback. A task that never
        // does stalls the chain until the timeout fires.
        MFLogger.d(TAG, "Do task=" + task);
        switch (task) {
            case LOAD_USER_INFO:
                loadUserInfo();
                break;
            case LOAD_DEVICE:
                loadDevices();
                break;
            case LOAD_ALARM:
                loadAlarms();
                break;
            case LOAD_SECONDTIMEZONE:
                loadSecondTimezone();
                break;
            case LOAD_MAPPING:
                loadMappings();
                break;
            case LOAD_MAPPING_SET:
                loadMappingSets();
                break;
            case CLEAR_COUNTDOWN:
                clearCountdownSetting();
                break;
            case LOAD_DEVICE_SETTINGS:
                downloadDeviceSettings();
                break;
            case LOAD_HAND_ANGLES:
                loadHandAngles();
                break;
        }
    }

    /**
     * Skipped when no device is active. The three downloads are started with null callbacks, so
     * the queue advances without waiting for them.
     */
    public final void downloadDeviceSettings() {
        String activeDeviceSerial = PortfolioApp.getInstance().getActiveDeviceSerial();
        if (!TextUtils.isEmpty(activeDeviceSerial)) {
            mappingSetRepository.downloadDefaultMappingSet(activeDeviceSerial, null, true);
            mappingSetRepository.downloadFeatureMappingSet(activeDeviceSerial, null);
            mappingSetRepository.downloadUnsupportedAction(activeDeviceSerial, null);
        }
        doNextTask();
    }

    /**
     * Load user's alarms task
     */
    public final void loadAlarms() {
        // Injects again so the repositories are current before use.
        PortfolioApp.getInstance().getApplicationComponent().injectLoadDeviceManager(this);
        // Marks the alarms as stale so getAlarms does not answer from an old cache.
        alarmsRepository.refreshAlarms();
        alarmsRepository.getAlarms(new AlarmsDataSource.LoadAlarmsCallback() {
            @Override
            public void onAlarmsLoaded(List<Alarm> activeAlarms) {
                // Only active alarms are handed to the app. Inactive ones are dropped before
                // AlarmHelper reschedules.
                List<Alarm> lstAlarm = new ArrayList<>();
                for (Alarm p : activeAlarms) {
                    if (p.isActive()) {
                        lstAlarm.add(p);
                    }
                }
                PortfolioApp.getInstance().setActiveAlarms(lstAlarm);
                AlarmHelper.updateAlarms(PortfolioApp.getInstance());
                proceedToNextTask(LoadDeviceManager.this);
            }

            @Override
            public void onDataNotAvailable() {
                // A missing alarm list is not an error; the chain continues.
                proceedToNextTask(LoadDeviceManager.this);
            }
        });
    }

    /**
     * Load HandAnglesSettings of all devices and merge to database
     */
    public final void loadHandAngles() {
        // Injects again so the repositories are current before use.
        PortfolioApp.getInstance().getApplicationComponent().injectLoadDeviceManager(this);
        handAnglesRepository.refreshHandAngles();
        List<DeviceModel> devices = deviceRepository.getAllDevices();
        // With no devices no callback would ever fire, so the task advances here directly.
        if (devices == null || devices.isEmpty()) {
            MFLogger.d(TAG, "Do next on doLoadHandAngles");
            doNextTask();
        } else {
            final List<DeviceModel> allDevices = devices;
            // Counts answers, successes and failures alike. The task advances once every device
            // has answered. Example: with 3 devices, the third answer calls proceedToNextTask.
            final List<DeviceModel> loadedDevices = new ArrayList<>();
            for (final DeviceModel device : devices) {
                String deviceId = device.getDeviceId();
                handAnglesRepository.getHandAngles(deviceId, new HandAnglesDataSource.LoadHandAnglesCallback() {
                    @Override
                    public void onHandAnglesLoaded(HandAngles handAngles) {
                        // Ignored once the queue has moved on, for example after a timeout, so a
                        // late answer cannot advance a different task.
                        if (getCurrentTask() == LoadDeviceTask.LOAD_HAND_ANGLES) {
                            loadedDevices.add(device);
                            if (loadedDevices.size() == allDevices.size()) {
                                MFLogger.d(TAG, "Do next on doLoadHandAngles - success");
                                proceedToNextTask(LoadDeviceManager.this);
                            }
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        // A failure counts as an answer, so one device with missing data does not
                        // block the chain.
                        if (getCurrentTask() == LoadDeviceTask.LOAD_HAND_ANGLES) {
                            loadedDevices.add(device);
                            if (loadedDevices.size() == allDevices.size()) {
                                MFLogger.d(TAG, "Do next on doLoadHandAngles - fail");
                                proceedToNextTask(LoadDeviceManager.this);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Load mapping of all devices and merge to database
     */
    public final void loadMappings() {
        List<DeviceModel> devices = deviceRepository.getAllDevices();
        // With no devices no callback would ever fire, so the task advances here directly.
        if (devices == null || devices.isEmpty()) {
            MFLogger.d(TAG, "Do next on doLoadMapping");
            doNextTask();
        } else {
            final List<DeviceModel> allDevices = devices;
            // Completion counter: advances after all devices have answered. Unlike hand angles,
            // this task does not check getCurrentTask.
            final List<DeviceModel> loadedDevices = new ArrayList<>();
            for (final DeviceModel device : devices) {
                final String deviceId = device.getDeviceId();
                // Marks the mapping cache as stale before each device's fetch, so every device is
                // read fresh.
                mappingsRepository.refreshMappings();
                mappingsRepository.getMappings(deviceId, new MappingsDataSource.LoadMappingsCallback() {
                    @Override
                    public void onMappingsLoaded(List<Mapping> importedMappings) {
                        loadedDevices.add(device);
                        // Merges before the count check, so the last device's mappings are in
                        // place before LOAD_MAPPING_SET starts.
                        mergeMappings(importedMappings, deviceId);
                        if (loadedDevices.size() == allDevices.size()) {
                            proceedToNextTask(LoadDeviceManager.this);
                        }
                    }

                    @Override
                    public void onDataNotAvailable() {
                        loadedDevices.add(device);
                        MFLogger.e(TAG, "Load mapping of " + deviceId + "fail");
                        if (loadedDevices.size() == allDevices.size()) {
                            proceedToNextTask(LoadDeviceManager.this);
                        }
                    }
                });
            }
        }
    }

    /**
     * Load favorite mapping sets of every device family and merge them to database
     */
    public final void loadMappingSets() {
        // Counts answered families. The task advances once every entry of DEVICE_FAMILIES has
        // answered, whether it succeeded or failed.
        final List<MFDeviceFamily> loadedFamilies = new ArrayList<>();
        for (MFDeviceFamily deviceFamily : DeviceHelper.DEVICE_FAMILIES) {
            final MFDeviceFamily family = deviceFamily;
            MFLogger.d(TAG, "doLoadMappingSet - deviceFamily.ServerName=" + deviceFamily);
            // "0" and "20" are passed to the request as strings.
            FavoriteMappingsRequest request = new FavoriteMappingsRequest(PortfolioApp.getInstance(), family, "0", "20");
            MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
                @Override
                public void onSuccess(MFResponse response) {
                    loadedFamilies.add(family);
                    MFLogger.d(TAG, "doLoadMappingSet - Merge mapping set of deviceFamily.ServerName=" + family);
                    // The response is cast to the saved-favourite list type. The merge reads
                    // activeMappingMap, which was filled during LOAD_MAPPING.
                    mergeFavoriteMappingSet(family,
                            ((MFGetListSavedFavoriteMappingSetResponse) response).getListFavoriteMappingSet());
                    if (loadedFamilies.size() == DeviceHelper.DEVICE_FAMILIES.length) {
                        proceedToNextTask(LoadDeviceManager.this);
                    }
                }

                @Override
                public void onFail(int errorCode, MFResponse response) {
                    MFLogger.d(TAG, "onFail - Load mapping set");
                    loadedFamilies.add(family);
                    if (loadedFamilies.size() == DeviceHelper.DEVICE_FAMILIES.length) {
                        proceedToNextTask(LoadDeviceManager.this);
                    }
                }
            });
        }
    }

    /**
     * Load user devices and merge to database
     */
    public final void loadDevices() {
        GetWatchListRequest request = new GetWatchListRequest(PortfolioApp.getInstance());
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(final MFResponse response) {
                // Late answers after a timeout or clear are ignored, so a stale device list is
                // never merged.
                if (getCurrentTask() == LoadDeviceTask.LOAD_DEVICE) {
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            MFGetWatchListResponse deviceResponse = (MFGetWatchListResponse) response;
                            // Filtering happens before assignment, so deviceList never holds
                            // excluded devices and is never null here.
                            List<DeviceModel> deviceModels = filterNewDevices(deviceResponse.getDeviceInformations());
                            deviceList = deviceModels;
                            // This call advances the queue itself: it calls doNextTask, or
                            // clearTasks when the server list is empty. The success path has no
                            // other advance.
                            mergeDeviceToDatabase(deviceModels);
                            // Broadcast comes after the merge, so receivers see the updated
                            // database.
                            notifyDevicesLoaded(true);
                            persistDeviceList();
                            MFLogger.d(TAG, "Do next on doLoadDevice");
                        }
                    });
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                if (getCurrentTask() == LoadDeviceTask.LOAD_DEVICE) {
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                        @Override
                        public void run() {
                            notifyDevicesLoaded(false);
                            MFLogger.e(TAG, "Load device fail");
                            MFLogger.d(TAG, "clear Tasks on doLoadDevice - fail");
                            // Without a device list the later tasks have nothing to work on, so
                            // the whole load is ended.
                            clearTasks();
                        }
                    });
                }
            }
        });
    }

    public final void loadUserInfo() {
        MFGetCurrentUserRequest request = new MFGetCurrentUserRequest(PortfolioApp.getInstance());
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(MFResponse response) {
                // Both outcomes advance. The user fetch result is not used by the chain.
                if (getCurrentTask() == LoadDeviceTask.LOAD_USER_INFO) {
                    MFLogger.d(TAG, "Do next on doLoadUserInfo - success");
                    proceedToNextTask(LoadDeviceManager.this);
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                if (getCurrentTask() == LoadDeviceTask.LOAD_USER_INFO) {
                    MFLogger.d(TAG, "Do next on doLoadUserInfo - fail");
                    proceedToNextTask(LoadDeviceManager.this);
                }
            }
        });
    }

    public final void clearCountdownSetting() {
        // Works only while CLEAR_COUNTDOWN is the current task. Otherwise nothing runs and this
        // call does not advance the queue.
        if (currentTask == LoadDeviceTask.CLEAR_COUNTDOWN) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    Log.d(TAG, "Clear countdown setting");
                    PortfolioApp.getInstance().clearCountdown();
                    // Advances after clearing, on the executor thread.
                    proceedToNextTask(LoadDeviceManager.this);
                }
            };
            AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
        }
    }

    /**
     * Sends two requests. Only the list request advances the queue; the settings request applies
     * its result only if the task is still current.
     */
    public final void loadSecondTimezone() {
        GetSecondTimezonesRequest request = new GetSecondTimezonesRequest(PortfolioApp.getInstance());
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(final MFResponse response) {
                if (getCurrentTask() == LoadDeviceTask.LOAD_SECONDTIMEZONE) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "Load secondTimezone success");
                            MFListSecondTimezoneResponse serverResponse = (MFListSecondTimezoneResponse) response;
                            // Merging runs on the executor, off the network callback thread. The
                            // queue advances only after the merge finishes.
                            mergeSecondTimezone(serverResponse.getListSecondTimezone());
                            MFLogger.d(TAG, "Do next on doLoadSecondTimezone - success");
                            proceedToNextTask(LoadDeviceManager.this);
                        }
                    };
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                if (getCurrentTask() == LoadDeviceTask.LOAD_SECONDTIMEZONE) {
                    Log.e(TAG, "Fail to load secondTimezone because=" + response.getHttpReturnCode());
                    MFLogger.d(TAG, "Do next on doLoadSecondTimezone - fail");
                    proceedToNextTask(LoadDeviceManager.this);
                }
            }
        });

        GetSecondTimezoneSettingsRequest getSecondTimezoneSettingRequest = new GetSecondTimezoneSettingsRequest(PortfolioApp.getInstance());
        MFNetwork.getInstance(PortfolioApp.getInstance()).execute(getSecondTimezoneSettingRequest, new MFNetwork.MFServerResultCallback() {
            @Override
            public void onSuccess(final MFResponse response) {
                if (getCurrentTask() == LoadDeviceTask.LOAD_SECONDTIMEZONE) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "Load secondTimezone settings success");
                            MFEnableFeatureSettingResponse serverResponse = (MFEnableFeatureSettingResponse) response;
                            boolean enable = false;
                            // The feature is turned on when the active serial is a Sam slim/mini
                            // device, even if the server reports it disabled.
                            if (FossilDeviceSerialPatternUtil.isSamSlimOrMiniDevice(PortfolioApp.getInstance().getActiveDeviceSerial()) ||
                                    serverResponse.isEnable()) {
                                enable = true;
                            }
                            NotificationPrefs.setSecondTimezoneEnabled(PortfolioApp.getInstance(), enable);
                            // Disabling also clears the second timezone in the app, not just the
                            // preference.
                            if (!enable) {
                                PortfolioApp.getInstance().disableSecondTimezone();
                            }
                        }
                    };
                    AsyncTask.THREAD_POOL_EXECUTOR.execute(runnable);
                }
            }

            @Override
            public void onFail(int errorCode, MFResponse response) {
                if (getCurrentTask() == LoadDeviceTask.LOAD_SECONDTIMEZONE) {
                    // A settings failure is only logged. The stored preference stays unchanged.
                    Log.d(TAG, "Load secondTimezone settings fail because=" + response.getHttpReturnCode());
                }
            }
        });
    }

    /**
     * Merge second timezone in database with server response
     */
    public final void mergeSecondTimezone(List<SecondTimezone> serverSecondTimezones) {
        // Server entries are matched to local ones by URI.
        SecondTimezoneProvider secondTimezoneProvider = AppDataProvider.getInstance().getSecondTimezoneProvider();
        SecondTimezoneProvider dbSecondTimezoneProvider = secondTimezoneProvider;
        for (SecondTimezone serverSecondTimezone : serverSecondTimezones) {
            SecondTimezone dbSecondTimezone = dbSecondTimezoneProvider.getSecondTimeZoneById(serverSecondTimezone.getUri());
            if (dbSecondTimezone == null) {
                // A new active entry first clears the current active one, which keeps a single
                // active second timezone.
                if (serverSecondTimezone.isActive()) {
                    dbSecondTimezoneProvider.deactivateActiveSecondTimezone();
                }
                dbSecondTimezoneProvider.addOrUpdateTimeZone(serverSecondTimezone);
            } else {
                Date serverUpdatedAtTime = null;
                Date dbUpdatedAtTime = null;
                // A missing server timestamp counts as now, which usually makes the server entry
                // win.
                if (TextUtils.isEmpty(serverSecondTimezone.getUpdatedAt())) {
                    serverUpdatedAtTime = Calendar.getInstance().getTime();
                    MFLogger.d(TAG,
                            "Inside " + TAG + " .mergeSecondTimezoneWithDb, " +
                                    "serverUpdateTime is null or empty, secondTimeZoneUri = " +
                                    serverSecondTimezone.getUri());
                } else {
                    serverUpdatedAtTime = DateHelper2.parseDate(serverSecondTimezone.getUpdatedAt());
                }

                // A missing local timestamp counts as now, which usually keeps the local entry.
                if (TextUtils.isEmpty(dbSecondTimezone.getUpdatedAt())) {
                    dbUpdatedAtTime = Calendar.getInstance().getTime();
                    MFLogger.d(TAG,
                            "Inside " + TAG + " .mergeSecondTimezoneWithDb, " +
                                    "dbUpdatedTime is null or empty, secondTimeZoneUri = " +
                                    dbSecondTimezone.getUri());
                } else {
                    dbUpdatedAtTime = DateHelper2.parseDate(dbSecondTimezone.getUpdatedAt());
                }

                // Strictly greater: on equal timestamps the local entry is kept.
                if (serverUpdatedAtTime.getTime() > dbUpdatedAtTime.getTime()) { // If server more current, update local db with server data
                    dbSecondTimezoneProvider.addOrUpdateTimeZone(serverSecondTimezone);
                }
            }
        }
    }

    public final void notifyDevicesLoaded(boolean result) {
        // Does nothing before the app exists, so neither the login state nor the broadcast is set.
        if (PortfolioApp.getInstance() == null) {
            return;
        }
        // Records the download outcome for the login flow before the broadcast goes out.
        LoginCriteria.getInstance().setUserDevicesDownloading(
                result ? LoginCriteria.State.SUCCESS : LoginCriteria.State.FAILED);
        // Receivers get the outcome in the boolean extra "result".
        final Intent intent = new Intent("com.portfolio.platform.manager.DEVICES.LOADED");
        intent.putExtra("result", result);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    /**
     * Check the ownership of the devices one by one; a 403/4030 answer hands the remaining devices to StolenDeviceBox
     */
    public final void checkOwnership(final List<DeviceModel> devices) {
        // Works through the list one request at a time, recursing from each callback. The list
        // passed in is changed in place.
        if (devices != null && devices.size() > 0) {
            // Lists longer than 15 are cut to a subList view of the first 14 entries.
            if (devices.size() > 15) {
                checkOwnership(devices.subList(0, 14));
            } else {
                final DeviceModel device = devices.get(0);
                MFLogger.d(TAG, "Inside " + TAG + ".deviceCheckOwnership - serial=" + device.getDeviceId());
                final CheckDeviceOwnershipRequest request = new CheckDeviceOwnershipRequest(PortfolioApp.getInstance(), device.getDeviceId());
                MFNetwork.getInstance(PortfolioApp.getInstance()).execute(request, new MFNetwork.MFServerResultCallback() {
                    @Override
                    public void onSuccess(MFResponse response) {
                        // Removes the checked device so the next recursion starts with the
                        // following one.
                        devices.remove(device);
                        checkOwnership(devices);
                    }

                    @Override
                    public void onFail(int errorCode, MFResponse response) {
                        MFLogger.e(TAG, "Error Inside " + TAG + ".deviceCheckOwnership - code=" +
                                errorCode + ", deviceId=" + device.getDeviceId() + ", response=" + response);
                        // HTTP 403 with internal code 4030 stops the walk. The device still at the
                        // head of the list and everything after it go to StolenDeviceBox.
                        if (response.getHttpReturnCode() == 403 && response.getInternalErrorCode() == 4030) {
                            StolenDeviceBox.getInstance().acceptStolenDevices(devices);
                        } else {
                            // Any other failure skips the device and keeps checking.
                            devices.remove(device);
                            checkOwnership(devices);
                        }
                    }
                });
            }
        }
    }

    /**
     * Merge a device sent by server to local database
     *
     * @param serverDevice
     */
    public final void mergeServerAndDbDevice(DeviceModel serverDevice) {
        // A null server device is ignored.
        if (serverDevice == null) {
            return;
        }

        DeviceProvider deviceStorage = AppDataProvider.getInstance().getDeviceProvider();
        DeviceModel dbDevice = deviceStorage.getDeviceById(serverDevice.getDeviceId());

        MFLogger.d(TAG, "Inside " + TAG + ".mergeServerAndDbDevice - found=" + dbDevice +
                ", serverSerial=" + serverDevice.getDeviceId());

        // An existing device is overwritten only when the server's updateAt is strictly newer.
        // Equal timestamps keep the local copy.
        if (dbDevice != null) {
            Date serverUpdatedAtTime = null;
            Date dbUpdatedAtTime = null;
            serverUpdatedAtTime = DateHelper2.parseDate(serverDevice.getUpdateAt());
            dbUpdatedAtTime = DateHelper2.parseDate(dbDevice.getUpdateAt());
            if (serverUpdatedAtTime.getTime() > dbUpdatedAtTime.getTime()) { // If server more current, update local db with server data
                MFLogger.d(TAG, "Inside " + TAG + ".mergeServerAndDbDevice - Update device in local database");
                deviceStorage.addOrUpdateDevice(serverDevice);
            }
        } else {
            MFLogger.d(TAG, "Inside " + TAG + ".mergeServerAndDbDevice - Add new device to local database");
            deviceStorage.addOrUpdateDevice(serverDevice);
        }
    }

    /**
     * Merge data of specific device mapping when load device mappings from server
     *
     * @param serverMappings
     * @param deviceSerial
     */
    public final void mergeMappings(List<Mapping> serverMappings, String deviceSerial) {
        // Only the first entry's updatedAt on each side is compared; the lists are treated as one
        // dated unit.
        List<Mapping> localMappings = AppDataProvider.getInstance().getDeviceProvider().getMappingsByDeviceId(deviceSerial);
        MFDeviceFamily deviceFamily = DeviceHelper.getDeviceFamily(deviceSerial);
        if (serverMappings != null && !serverMappings.isEmpty() &&
                localMappings != null && !localMappings.isEmpty()) {
            Date serverMappingTimestamp = DateHelper2.parseDate(serverMappings.get(0).getUpdatedAt());
            Date localMappingTimestamp = DateHelper2.parseDate(localMappings.get(0).getUpdatedAt());
            // With custom links, nothing is written to the database here. The winning list is
            // cached per family for mergeFavoriteMappingSet.
            if (FossilBrand.isSupportedCustomLinkFeature()) {
                if (serverMappingTimestamp.getTime() > localMappingTimestamp.getTime()) {
                    MFLogger.d(TAG, "mergeActiveMappingList - Go I: Trust data from server");
                    activeMappingMap.put(deviceFamily, serverMappings);
                } else {
                    MFLogger.d(TAG, "mergeActiveMappingList - Go II: Trust data from local");
                    // No merge to database, just cache it
                    activeMappingMap.put(deviceFamily, localMappings);
                }
            } else {
                // Without custom links, a newer server list replaces the stored mappings. Removing
                // first keeps old entries from mixing with new ones.
                if (serverMappingTimestamp.getTime() > localMappingTimestamp.getTime()) {
                    MFLogger.d(TAG, "mergeActiveMappingList - Go I: Trust data from server");
                    deviceRepository.clearMappingsByDeviceId(deviceSerial);
                    for (Mapping mapping : serverMappings) {
                        deviceRepository.addOrUpdateMapping(mapping);
                    }
                } else {
                    MFLogger.d(TAG, "mergeActiveMappingList - Go II: Trust data from local");
                }
            }
        } else if ((localMappings == null || localMappings.isEmpty()) &&
                serverMappings != null && !serverMappings.isEmpty()) {
            MFLogger.d(TAG, "mergeActiveMappingList - Go III: Trust data from server");
            if (FossilBrand.isSupportedCustomLinkFeature()) {
                activeMappingMap.put(deviceFamily, serverMappings);
            } else {
                deviceRepository.clearMappingsByDeviceId(deviceSerial);
                for (Mapping mapping : serverMappings) {
                    deviceRepository.addOrUpdateMapping(mapping);
                }
            }
        } else if ((serverMappings == null || serverMappings.isEmpty()) &&
                localMappings != null && !localMappings.isEmpty()) {
            MFLogger.d(TAG, "mergeActiveMappingList - Go IV: Server and local have empty data");
        }
    }

    public final void connectActiveDevice() {
        String activeDeviceSerial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // Null serial: nothing to connect.
        if (activeDeviceSerial == null) {
            return;
        }
        // The serial is compared case-sensitively here, though connectToDevice compares
        // case-insensitively.
        for (DeviceModel deviceModel : deviceList) {
            if (activeDeviceSerial.equals(deviceModel.getDeviceId())) {
                connectToDevice(deviceModel.getDeviceId());
            }
        }
    }

    /**
     * Connect to a specific device to active device and mapping in background
     *
     * @param serial
     */
    public final void connectToDevice(String serial) {
        // An empty serial is ignored.
        if (TextUtils.isEmpty(serial)) {
            return;
        }
        try {
            // Only Evlaria serials are configured and connected. Other serials fall through and
            // nothing happens.
            if (DeviceIdentityUtils.isEvlariaDevice(serial)) {
                AppDataProvider applicationComponent = AppDataProvider.getInstance();
                List<Mapping> lstMapping = applicationComponent.getDeviceProvider().getMappingsByDeviceId(serial);
                if (lstMapping == null || lstMapping.size() == 0) {
                    // An empty or null mapping list is still stored, so MappingStore matches the
                    // database before connecting.
                    MappingStore.saveMappings(serial, lstMapping);
                    if (NotificationPrefs.isAlarmEnabled(PortfolioApp.getInstance())) {
                        Alarm alarm = applicationComponent.getAlarmProvider().getActiveAlarm();
                        PortfolioApp.getInstance().setAlarm(alarm);
                    }
                    if (NotificationPrefs.isSecondTimezoneEnabled(PortfolioApp.getInstance())) {
                        SecondTimezone secondTimezone = applicationComponent.getSecondTimezoneProvider().getActiveSecondTimezone();
                        PortfolioApp.getInstance().setSecondTimezone(secondTimezone);
                    }
                    // Auto-reconnect and connect apply only to the active device.
                    if (serial.equalsIgnoreCase(PortfolioApp.getInstance().getActiveDeviceSerial())) {
                        PortfolioApp.getInstance().setAutoReconnect(serial, true);
                        MFLogger.d(TAG, "Inside .connectToAllDevice start connect to " + serial);
                        PortfolioApp.getInstance().connectDevice(serial);
                    }
                } else {
                    // New Mapping objects are built from gesture, action and extra info, so
                    // MappingStore does not share the database instances.
                    List<Mapping> clonedMappings = new ArrayList<>();
                    for (Mapping mapping : lstMapping) {
                        clonedMappings.add(new Mapping(mapping.getGesture(), mapping.getAction(), mapping.getExtraInfo()));
                    }

                    MappingStore.saveMappings(serial, clonedMappings);
                    if (NotificationPrefs.isAlarmEnabled(PortfolioApp.getInstance())) {
                        Alarm alarm = applicationComponent.getAlarmProvider().getActiveAlarm();
                        PortfolioApp.getInstance().setAlarm(alarm);
                    }
                    if (NotificationPrefs.isSecondTimezoneEnabled(PortfolioApp.getInstance())) {
                        SecondTimezone secondTimezone = applicationComponent.getSecondTimezoneProvider().getActiveSecondTimezone();
                        PortfolioApp.getInstance().setSecondTimezone(secondTimezone);
                    }
                    if (serial.equalsIgnoreCase(PortfolioApp.getInstance().getActiveDeviceSerial())) {
                        PortfolioApp.getInstance().setAutoReconnect(serial, true);
                        MFLogger.d(TAG, "Inside .connectToAllDevice start connect to " + serial);
                        PortfolioApp.getInstance().connectDevice(serial);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, so a failed connect never breaks the load
            // completion path.
            MFLogger.e(TAG, "Inside " + TAG + ".connectToAllDevice - ex=" + e.toString());
        }
    }

    /**
     * Persist Device List
     */
    public final void persistDeviceList() {
        // Requires deviceList to be set, which loadDevices does before calling this method.
        for (DeviceModel deviceModel : deviceList) {
            String serial = deviceModel.getDeviceId();
            if (!TextUtils.isEmpty(serial)) {
                // Stores an image resource per non-empty serial, then saves once after the loop.
                int drawableResId = DeviceHelper.getDeviceImageResId(serial);
                ImageLoader.getInstance().putDeviceImage(serial, drawableResId);
            }
        }
        ImageLoader.getInstance().save();
    }

    /**
     * Merge devices sent by server to local database
     *
     * @param devices
     */
    public final void mergeDeviceToDatabase(List<DeviceModel> devices) {
        // Treats a null server list as empty.
        if (devices == null) {
            devices = new ArrayList<>();
        }
        List<DeviceModel> localDevices = AppDataProvider.getInstance().getDeviceProvider().getAllDevices();
        // When both lists are empty there is nothing to merge, so the remaining tasks are skipped.
        if ((localDevices == null || localDevices.size() == 0) && devices.size() == 0) {
            MFLogger.d(TAG, "clear Tasks on mergeDeviceToDatabase");
            clearTasks();
            return;
        }

        MFUser user = MFUser.getCurrentUser(PortfolioApp.getInstance());
        // With no user, the active id is "" and no device can match it.
        String activeDeviceId = user != null ? user.getActiveDeviceId() : "";
        DeviceModel activeDevice = null;
        List<DeviceModel> otherDevices = new ArrayList<>();
        List<DeviceModel> combinedDevices = new ArrayList<>();
        // True when the server list contains the user's active device.
        boolean lstDeviceFound = false;
        //local device not in server list
        if (localDevices != null) {
            for (DeviceModel localDev : localDevices) {
                boolean found = false;
                for (DeviceModel serverDev : devices) {
                    if (localDev.getDeviceId().equals(serverDev.getDeviceId())) {
                        found = true;
                    }
                }
                if (!found) {
                    if (localDev.getDeviceId().equals(activeDeviceId)) {
                        activeDevice = localDev;
                    } else {
                        otherDevices.add(localDev);
                    }
                }
            }
        }

        if (activeDevice != null) {
            combinedDevices.add(activeDevice);
        }
        combinedDevices.addAll(otherDevices);
        // Ownership checks run asynchronously while this method continues removing the devices.
        checkOwnership(combinedDevices);

        MFLogger.d(TAG, "------------- activeDeviceId = " + activeDeviceId + ", activeStolenDeviceId = " +
                (activeDevice != null ? activeDevice.getDeviceId() : ""));
        if (activeDevice != null) {
            // For the active device, its mappings are cleared before it is removed from the app.
            MappingStore.removeMappings(activeDevice.getDeviceId());
            PortfolioApp.getInstance().removeDevice(activeDevice.getDeviceId());
        }

        for (DeviceModel model : otherDevices) {
            PortfolioApp.getInstance().removeDevice(model.getDeviceId());
        }

        // Merge every server device into the local database
        for (DeviceModel deviceInformation : devices) {
            String strDeviceID = deviceInformation.getDeviceId();
            // Case-insensitive match against the user's active device id.
            if (strDeviceID.equalsIgnoreCase(activeDeviceId)) {
                deviceInformation.setIsCurrent(true);
                lstDeviceFound = true;
            }

            // Check if device is evlaria for connect
            if (DeviceIdentityUtils.isEvlariaDevice(strDeviceID)) {
                MFLogger.d(TAG, "Add device " + strDeviceID + " to db and list connect device");
                PortfolioApp.getInstance().addDeviceToConnectList(strDeviceID);
            }
            // Merged one at a time; existing records are updated only when the server copy is
            // newer.
            mergeServerAndDbDevice(deviceInformation);
        }

        // The active serial is saved only for a Evlaria device that the server confirmed.
        if (lstDeviceFound && !TextUtils.isEmpty(activeDeviceId) && DeviceIdentityUtils.isEvlariaDevice(activeDeviceId)) {
            MFLogger.d(TAG, "Current active device on server is " + activeDeviceId);
            NotificationPrefs.setActiveDeviceSerial(PortfolioApp.getInstance(), activeDeviceId);
        }

        // An empty server list ends the load here, so mapping and alarm tasks do not run.
        // Otherwise the queue advances.
        if (devices.size() == 0) {
            MFLogger.d(TAG, "clear Tasks on mergeDeviceToDatabase");
            clearTasks();
        } else {
            MFLogger.d(TAG, "Do next on mergeDeviceToDatabase");
            doNextTask();
        }
    }

    /**
     * Return the devices that DeviceHelper does not exclude; never null
     */
    public final List<DeviceModel> filterNewDevices(List<DeviceModel> devices) {
        // A null input yields an empty list.
        if (devices != null) {
            List<DeviceModel> filterDevices = new ArrayList<>();
            for (DeviceModel device : devices) {
                if (!DeviceHelper.getInstance().isExcluded(device.getDeviceId())) {
                    filterDevices.add(device);
                }
            }
            return filterDevices;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Merge local database favorite mapping set and response from server
     */
    public final void mergeFavoriteMappingSet(MFDeviceFamily deviceFamily, List<FavoriteMappingSet> allServerMappingSetList) {
        MFLogger.d(TAG, "mergeFavoriteMappingSet - deviceFamily=" + deviceFamily + ", allServerMappingSet=" + allServerMappingSetList);
        DeviceProvider deviceProvider = AppDataProvider.getInstance().getDeviceProvider();
        final List<FavoriteMappingSet> dbMappingSetList = deviceProvider.getMappingSetsByDeviceFamilyAndType(deviceFamily, FavoriteMappingSet.MappingSetType.USER_SAVED);
        // Null when LOAD_MAPPING cached nothing for this family.
        List<Mapping> activeMappingList = activeMappingMap.get(deviceFamily);
        // Case where both sides are empty: only the active mapping list can be turned into an
        // active set.
        if ((dbMappingSetList == null || dbMappingSetList.isEmpty()) && (allServerMappingSetList == null || allServerMappingSetList.isEmpty())) {
            MFLogger.d(TAG, "mergeFavoriteMappingSet - all local and server mapping set are empty, go ahead");
            if (activeMappingList != null && !activeMappingList.isEmpty()) {
                // Applies only if the cached mappings belong to this family.
                if (MFDeviceFamily.valueOf(activeMappingList.get(0).getDeviceFamily()) == deviceFamily) {
                    FavoriteMappingSet matchMappingSet = findMatchingMappingSet(activeMappingList, deviceProvider.getMappingSetsByDeviceFamily(deviceFamily));
                    if (matchMappingSet != null) {
                        MFLogger.d(TAG, "mergeFavoriteMappingSet - Found mapping set name=" + matchMappingSet.getName() + " in local," +
                                "set this as active mapping set");
                        mappingSetRepository.setActiveMappingSet(matchMappingSet, null);
                    } else {
                        MFLogger.d(TAG, "mergeFavoriteMappingSet - no match mapping set found in local, set active mapping list as customized active mapping set");
                        // No saved set matches, so the mappings are wrapped in an unsaved set with
                        // a new random id and made active.
                        FavoriteMappingSet customizeMappingSet = new FavoriteMappingSet();
                        customizeMappingSet.setMappingList(activeMappingList);
                        customizeMappingSet.setType(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED);
                        customizeMappingSet.setId(UUID.randomUUID().toString());
                        customizeMappingSet.setDeviceFamily(deviceFamily);
                        mappingSetRepository.setActiveMappingSet(customizeMappingSet, null);
                    }
                }
            }
        } else {
            // Case where both sides have sets, matched by name ignoring case.
            if (allServerMappingSetList != null && !allServerMappingSetList.isEmpty() && dbMappingSetList != null && !dbMappingSetList.isEmpty()) {
                for (FavoriteMappingSet serverMappingSet : allServerMappingSetList) {
                    FavoriteMappingSet matchMappingSetInDbMappingSet = findMappingSetByName(serverMappingSet.getName(), dbMappingSetList);
                    if (matchMappingSetInDbMappingSet != null) {
                        MFLogger.d(TAG, "mergeFavoriteMappingSet - Case 1 = Merging server mapping set name=" + serverMappingSet.getName() + ", " +
                                "serverTimestamp=" + serverMappingSet.getUpdateAt() + ", localTimestamp=" + matchMappingSetInDbMappingSet.getUpdateAt());
                        // A newer server set keeps the local id and active flag, so the saved
                        // record is updated instead of duplicated.
                        if (serverMappingSet.getUpdateAt() > matchMappingSetInDbMappingSet.getUpdateAt()) {
                            serverMappingSet.setId(matchMappingSetInDbMappingSet.getId());
                            serverMappingSet.setActive(matchMappingSetInDbMappingSet.isActive());
                            deviceProvider.addOrUpdateMappingSet(serverMappingSet);
                        }
                    } else {
                        MFLogger.d(TAG, "mergeFavoriteMappingSet - Case 1 = Merging server mapping set name=" + serverMappingSet.getName() + ", while local is empty");
                        List<PinObject> deleteMappingSetInPins = AppDataProvider.getInstance().getPinDatabase().getPinObjects(MappingSetRepository.MappingSetPinType.DELETE_MAPPING_SET.name());
                        // A server set with no local match is added only when no delete pins exist
                        // at all. A pending delete blocks every such add.
                        if (deleteMappingSetInPins == null || deleteMappingSetInPins.isEmpty()) {
                            MFLogger.d(TAG, "mergeFavoriteMappingSet - Case 1 = Merging server mapping set name=" + serverMappingSet.getName() + ", while local is empty, add this mapping to db");
                            serverMappingSet.setId(UUID.randomUUID().toString());
                            deviceProvider.addOrUpdateMappingSet(serverMappingSet);
                        }
                    }
                }
            } else if ((allServerMappingSetList == null || allServerMappingSetList.isEmpty()) && dbMappingSetList != null && !dbMappingSetList.isEmpty()) {
                List<PinObject> uploadMappingSetPins = AppDataProvider.getInstance()
                        .getPinDatabase()
                        .getPinObjects(MappingSetRepository.MappingSetPinType.UPLOAD_MAPPING_SET.name());
                MFLogger.d(TAG,
                        "mergeFavoriteMappingSet - Case 2 with upload mapping set pin size=" +
                                (uploadMappingSetPins != null ? uploadMappingSetPins.size() : 0));
                for (FavoriteMappingSet dbMappingSet : dbMappingSetList) {
                    MFLogger.d(TAG, "mergeFavoriteMappingSet - Case 2 checking mapping set name=" + dbMappingSet.getName());
                    FavoriteMappingSet foundMappingSetInPin = findMappingSetInPins(dbMappingSet.getName(), uploadMappingSetPins);
                    if (foundMappingSetInPin == null) {
                        MFLogger.d(TAG, "mergeFavoriteMappingSet - Case 2 server don't have, local upload pin don't have, remove mappingSet=" + dbMappingSet.getName());
                        deviceProvider.deleteMappingSet(dbMappingSet);
                    }
                }
            } else if ((dbMappingSetList == null || dbMappingSetList.isEmpty()) && allServerMappingSetList != null && !allServerMappingSetList.isEmpty()) {
                List<PinObject> deleteMappingSetPins = AppDataProvider.getInstance()
                        .getPinDatabase()
                        .getPinObjects(MappingSetRepository.MappingSetPinType.DELETE_MAPPING_SET.name());
                MFLogger.d(TAG,
                        "mergeFavoriteMappingSet - Case 3 with delete mapping set pin size=" + (deleteMappingSetPins != null ? deleteMappingSetPins.size() : 0));
                for (FavoriteMappingSet serverMappingSet : allServerMappingSetList) {
                    FavoriteMappingSet foundDeletedMappingSetInPin = findMappingSetInPins(serverMappingSet.getName(), deleteMappingSetPins);
                    if (foundDeletedMappingSetInPin == null) {
                        MFLogger.d(TAG, "mergeFavoriteMappingSet - Case 3 server don't have, local delete pin don't have, add to db mappingSet=" + serverMappingSet.getName());
                        serverMappingSet.setId(UUID.randomUUID().toString());
                        deviceProvider.addOrUpdateMappingSet(serverMappingSet);
                    }
                }
            }

            MFLogger.d(TAG,
                    "mergeFavoriteMappingSet - Final step, activeMappingList of device family " + deviceFamily + " size=" +
                            (activeMappingList != null ? activeMappingList.size() : 0));
            // Final step: marks the set matching the active mappings as active, or creates an
            // unsaved one.
            if (activeMappingList != null && !activeMappingList.isEmpty()) {
                FavoriteMappingSet activeFavoriteMappingSet = findMatchingMappingSet(activeMappingList, deviceProvider.getMappingSetsByDeviceFamily(deviceFamily));
                if (activeFavoriteMappingSet == null) {
                    MFLogger.d(TAG, "mergeFavoriteMappingSet - Final step, There is no active mapping set with " +
                            "server active mapping list, set new customized with this mapping list as active mapping set");
                    FavoriteMappingSet customizeMappingSet = new FavoriteMappingSet();
                    customizeMappingSet.setMappingList(activeMappingList);
                    customizeMappingSet.setType(FavoriteMappingSet.MappingSetType.USER_NOT_SAVED);
                    customizeMappingSet.setId(UUID.randomUUID().toString());
                    customizeMappingSet.setDeviceFamily(deviceFamily);
                    mappingSetRepository.setActiveMappingSet(customizeMappingSet, null);
                } else {
                    MFLogger.d(TAG, "mergeFavoriteMappingSet - Final step, Found mapping set match with active mapping list name=" + activeFavoriteMappingSet.getName());
                    // The matched set takes the exact active list and is saved as active.
                    activeFavoriteMappingSet.setMappingList(activeMappingList);
                    activeFavoriteMappingSet.setActive(true);
                    AppDataProvider.getInstance().getDeviceProvider().addOrUpdateMappingSet(activeFavoriteMappingSet);
                }
            } else {
                MFLogger.d(TAG, "mergeFavoriteMappingSet - Final step, no active mapping list, go ahead");
            }
        }
    }

    /*
    This method find mapping set in pin base on mapping set name
     */
    public final FavoriteMappingSet findMappingSetInPins(String mappingSetName, List<PinObject> pins) {
        // Pins are parsed as FavoriteMappingSet JSON. A null pin list or a parse error is caught
        // and returns null.
        GsonConverter gsonConverter = new GsonConverter();
        try {
            for (PinObject pinObject : pins) {
                FavoriteMappingSet favoriteMappingSet = gsonConverter.fromJson(pinObject.getJsonData(), FavoriteMappingSet.class);
                // The name match ignores case.
                if (favoriteMappingSet != null && favoriteMappingSet.getName().equalsIgnoreCase(mappingSetName)) {
                    return favoriteMappingSet;
                }
            }
        } catch (Exception e) {
            MFLogger.d(TAG, "findPinObject - ex=" + e);
        }

        return null;
    }

    /**
     * @param inputMappings input mappings
     * @param mappingSets   list of mapping set, base on device family
     * @return the first mapping set whose mappings are all contained in inputMappings, or null
     */
    public final FavoriteMappingSet findMatchingMappingSet(List<Mapping> inputMappings, List<FavoriteMappingSet> mappingSets) {
        // A set matches when every mapping in it is found in inputMappings. Extra input entries do
        // not matter, and a set with no mappings matches any input.
        for (FavoriteMappingSet mappingSet : mappingSets) {
            boolean isMatch = true;
            List<Mapping> mappings = mappingSet.getMappingList();
            for (Mapping mapping : mappings) {
                if (!containsMapping(mapping, inputMappings)) {
                    isMatch = false;
                }
            }
            if (isMatch) {
                return mappingSet;
            }
        }
        return null;
    }

    /**
     * Returns the first set whose name matches, ignoring case.
     */
    public final FavoriteMappingSet findMappingSetByName(String mappingSetName, List<FavoriteMappingSet> mappingSets) {
        for (FavoriteMappingSet mappingSet : mappingSets) {
            if (mappingSet.getName().equalsIgnoreCase(mappingSetName)) {
                return mappingSet;
            }
        }
        return null;
    }

    public final boolean containsMapping(Mapping inputMapping, List<Mapping> mappingList) {
        // Null or empty inputs never match.
        if (mappingList == null || mappingList.isEmpty() || inputMapping == null) {
            return false;
        }
        for (Mapping mapping : mappingList) {
            // Relies on Mapping.equals.
            if (mapping.equals(inputMapping)) {
                return true;
            }
        }
        return false;
    }

    /**
     * This interface using as callback when load device is done
     */
    public interface LoadDeviceCallback {
        /**
         * Calls when a whole load device is completed
         */
        void onLoadComplete();
    }

    /**
     * Current task of load device
     */
    public enum LoadDeviceTask {
        /**
         * Get current user
         */
        LOAD_USER_INFO,
        /**
         * Get list of user's devices, merge result to database
         */
        LOAD_DEVICE,
        /**
         * Get device mapping, merge to database
         */
        LOAD_MAPPING,
        /**
         * Get secondtimezone from server
         */
        LOAD_SECONDTIMEZONE,
        /**
         * Get user's alarms and apply the active ones
         */
        LOAD_ALARM,
        /**
         * Clear countdown setting
         */
        CLEAR_COUNTDOWN,
        /**
         * Download mapping settings of the active device
         */
        LOAD_DEVICE_SETTINGS,
        /**
         * Load hand angles from server and sync to local db
         */
        LOAD_HAND_ANGLES,
        /**
         * Load mapping set from server and update local storage
         */
        LOAD_MAPPING_SET,
    }

    /**
     * State of load device process
     */
    public enum LoadDeviceState {
        /**
         * Load device is running
         */
        RUNNING,
        /**
         * Load device doesn't run
         */
        IDLE,
    }
}
