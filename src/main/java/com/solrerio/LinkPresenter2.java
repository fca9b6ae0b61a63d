package com.solrerio;

import android.content.Context;
import android.text.TextUtils;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.Ringtone;
import com.portfolio.platform.model.link.LinkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Presenter for the link screen: loads the device's button mappings, ringtones and active goal,
 * and pushes link-mode changes back to the device through the use cases.
 */
public class LinkPresenter2 implements LinkPresenterContract {
    private static final String TAG = "LinkPresenter";

    public final Context applicationContext;
    public final LinkView linkView;
    public final UseCaseHandler useCaseHandler;
    public AnalyticsTracker analyticsHelper;
    public SoundManager soundManager;

    public GetMappingsUseCase getMappingsUseCase;
    public GetRingtonesUseCase getRingtonesUseCase;
    public SetMappingsUseCase setMappingsUseCase;
    public ClearDeviceMappingUseCase disableMappingsUseCase;
    public PostRingtoneMappingUseCase postRingtoneMappingUseCase;
    public GetActiveGoalUseCase getActiveGoalUseCase;

    public List<Mapping> mappings = new ArrayList<>();
    public ArrayList<Ringtone> ringtones;
    public String userId;
    public String deviceId;
    public String ringtoneName;
    /**
     * Default music action shown before any mapping is loaded; refreshLinkMode treats 101 as the
     * first entry (play/pause).
     */
    public int musicMode = 101;
    /**
     * True until the first successful mapping load, so the loading indicator and the link-enabled
     * prompt appear only once per presenter.
     */
    public boolean pendingLinkSync = true;
    /**
     * Stays null until GetActiveGoal answers and becomes "" on error; applyLinkMode treats both as
     * no goal.
     */
    public String goalId;

    public LinkPresenter2(Context applicationContext, AnalyticsTracker analyticsHelper,
            SharedPreferencesManager sharedPreferencesManager, SoundManager soundManager,
            UseCaseHandler useCaseHandler, String userId,
            String deviceId, LinkView linkView, GetMappingsUseCase getMappingsUseCase,
            GetRingtonesUseCase getRingtonesUseCase, SetMappingsUseCase setMappingsUseCase,
            ClearDeviceMappingUseCase disableMappingsUseCase,
            PostRingtoneMappingUseCase postRingtoneMappingUseCase,
            GetActiveGoalUseCase getActiveGoalUseCase) {
        Preconditions.checkNotNull(applicationContext, "applicationContext cannot be null!");
        this.applicationContext = applicationContext;
        Preconditions.checkNotNull(analyticsHelper, "analyticsHelper cannot be null!");
        this.analyticsHelper = analyticsHelper;
        // Only null-checked here; the manager is not stored on the presenter.
        Preconditions.checkNotNull(sharedPreferencesManager, "sharedPreferencesManager cannot be null!");
        Preconditions.checkNotNull(soundManager, "soundManager cannot be null!");
        this.soundManager = soundManager;
        Preconditions.checkNotNull(userId, "userId cannot be null!");
        this.userId = userId;
        Preconditions.checkNotNull(deviceId, "deviceId cannot be null!");
        this.deviceId = deviceId;
        Preconditions.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.useCaseHandler = useCaseHandler;
        Preconditions.checkNotNull(linkView, "linkView cannot be null!");
        this.linkView = linkView;
        Preconditions.checkNotNull(getMappingsUseCase, "getMappings cannot be null!");
        this.getMappingsUseCase = getMappingsUseCase;
        Preconditions.checkNotNull(getRingtonesUseCase, "getRingtones cannot be null!");
        this.getRingtonesUseCase = getRingtonesUseCase;
        Preconditions.checkNotNull(setMappingsUseCase, "setMappings cannot be null!");
        this.setMappingsUseCase = setMappingsUseCase;
        Preconditions.checkNotNull(disableMappingsUseCase, "disableMappings cannot be null!");
        this.disableMappingsUseCase = disableMappingsUseCase;
        Preconditions.checkNotNull(postRingtoneMappingUseCase, "postRingtoneMapping cannot be null!");
        this.postRingtoneMappingUseCase = postRingtoneMappingUseCase;
        Preconditions.checkNotNull(getActiveGoalUseCase, "getActiveGoal cannot be null!");
        this.getActiveGoalUseCase = getActiveGoalUseCase;
    }

    @Override
    public void start() {
        this.analyticsHelper.logScreen("Link_Dashboard");
        // The set and disable use cases are started here and stopped in stop(), so start() and
        // stop() must be called in pairs.
        this.setMappingsUseCase.registerReceiver();
        this.disableMappingsUseCase.registerReceiver();
        // Overwrites the constructor's deviceId with the currently active device, so every later
        // call targets that device.
        this.deviceId = PortfolioApp.getInstance().getActiveDeviceId();
        // Limits the app's communicate modes to SET_LINK_MAPPING while this screen is active.
        PortfolioApp.getInstance().updateCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
        if (this.linkView.hasDeviceFamily()) {
            MFDeviceFamily deviceFamily = DeviceHelper.getDeviceFamily(this.deviceId);
            this.linkView.setDeviceFamily(deviceFamily);
        }
        // The onboarding flag is set right after the onboarding is shown, so it appears once per
        // install and not once per start().
        if (!NotificationPrefs.isLinkOnboardingShown(PortfolioApp.getInstance())) {
            this.linkView.showLinkOnboarding();
            NotificationPrefs.setLinkOnboardingShown(PortfolioApp.getInstance(), true);
        }
        if (this.pendingLinkSync) {
            this.linkView.showLoading();
        }
        MFLogger.d(TAG, "GetMappings - mDeviceId: " + this.deviceId);
        // The three requests below run independently, and their callbacks may return in any order;
        // applyLinkMode can run before goalId or ringtones are filled in.
        this.useCaseHandler
               .execute(this.getMappingsUseCase, new GetMappingsUseCase.RequestValues(this.deviceId),
               new UseCase.UseCaseCallback<GetMappingsUseCase.ResponseValues, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetMappingsUseCase.ResponseValues responseValue) {
                        LinkPresenter2.this.linkView.hideLoading();
                        List<Mapping> mappings = responseValue.getMappings();
                        if (mappings != null) {
                            // The list is cleared and refilled so references held to this.mappings
                            // stay valid; a null response swaps in a fresh list.
                            LinkPresenter2.this.mappings.clear();
                            LinkPresenter2.this.mappings.addAll(mappings);
                        } else {
                            LinkPresenter2.this.mappings = new ArrayList<>();
                        }
                        LinkMode linkMode = LinkMode.fromMappings(LinkPresenter2.this.mappings);
                        switch (linkMode) {
                            case RING_PHONE:
                                if (LinkPresenter2.this.mappings.size() > 0) {
                                    // Only the first mapping's extra info carries the ringtone
                                    // name; an empty value falls back to "Callisto".
                                    LinkPresenter2.this.ringtoneName = LinkPresenter2.this.mappings.get(0).getExtraInfo();
                                    LinkPresenter2.this.ringtoneName = !TextUtils.isEmpty(LinkPresenter2.this.ringtoneName)
                                            ? LinkPresenter2.this.ringtoneName : "Callisto";
                                } else {
                                    LinkPresenter2.this.ringtoneName = "Callisto";
                                }
                                LinkPresenter2.this.linkView.setRingtone(LinkPresenter2.this.ringtoneName);
                                break;
                            case CONTROL_MUSIC:
                                // Music mode is only read back from watches; other devices keep
                                // the current musicMode.
                                if (LinkPresenter2.this.mappings.size() > 0 && DeviceHelper.isWatchDevice(LinkPresenter2.this.deviceId)) {
                                    LinkPresenter2.this.musicMode = LinkPresenter2.this.mappings.get(0).getAction();
                                }
                                LinkPresenter2.this.linkView.updateState(LinkPresenter2.this.musicMode);
                                break;
                            default:
                                break;
                        }
                        if (LinkPresenter2.this.pendingLinkSync) {
                            // A value of 2 from getEnableLinkFeature is the stored "enabled"
                            // state, and setEnableLinkFeature writes 2 or 0 elsewhere in this
                            // class.
                            LinkPresenter2.this.showLinkEnabledIfNeeded(LinkPresenter2.this.deviceId, linkMode, SharedPreferencesHelper.getInstance().getEnableLinkFeature(LinkPresenter2.this.deviceId) == 2);
                            LinkPresenter2.this.pendingLinkSync = false;
                        }
                        MFLogger.d(LinkPresenter2.TAG, "GetMappings onSuccess - linkMode: " + linkMode + " - linkEnable: " + true);
                        LinkPresenter2.this.linkView.setLinkMode(linkMode);
                        // The enabled state is read again on every load, separately from the
                        // one-time prompt above.
                        if (SharedPreferencesHelper.getInstance().getEnableLinkFeature(LinkPresenter2.this.deviceId) == 2) {
                            LinkPresenter2.this.linkView.setLinkSwitch(true);
                        } else {
                            LinkPresenter2.this.linkView.setLinkSwitch(false);
                        }
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(LinkPresenter2.TAG, "GetMappings onError");
                        LinkPresenter2.this.linkView.hideLoading();
                        // On failure the view falls back to the default ringtone name, but
                        // this.ringtoneName is left unchanged.
                        LinkPresenter2.this.linkView.setRingtone("Callisto");
                        if (SharedPreferencesHelper.getInstance().getEnableLinkFeature(LinkPresenter2.this.deviceId) == 2) {
                            LinkPresenter2.this.linkView.setLinkSwitch(true);
                        } else {
                            LinkPresenter2.this.linkView.setLinkSwitch(false);
                        }
                    }
                });
        // Ringtones are fetched only once per presenter; a failed fetch leaves the list null and
        // it is retried on the next start().
        if (this.ringtones == null) {
            this.useCaseHandler
                   .execute(this.getRingtonesUseCase, null, new UseCase.UseCaseCallback<GetRingtonesUseCase.RingtoneListResponse, UseCase.ErrorValue>() {
                        @Override
                        public void onSuccess(GetRingtonesUseCase.RingtoneListResponse responseValue) {
                            LinkPresenter2.this.ringtones = responseValue.getRingtoneList();
                        }

                        @Override
                        public void onError(UseCase.ErrorValue errorValue) {
                        }
                    });
        }
        MFLogger.d(TAG, "GetActiveGoal");
        this.useCaseHandler
               .execute(this.getActiveGoalUseCase, null, new UseCase.UseCaseCallback<GetActiveGoalUseCase.GoalResponse, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetActiveGoalUseCase.GoalResponse responseValue) {
                        // Reduces the goal's creation time to a short id in the range 0..254; for
                        // example 1000 % 255 gives "235".
                        String newGoalId = String.valueOf(responseValue.getGoalTracking().getCreatedAt() % 255L);
                        MFLogger.d(LinkPresenter2.TAG, "GetActiveGoal onSuccess - goalId: " + newGoalId);
                        LinkPresenter2.this.goalId = newGoalId;
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(LinkPresenter2.TAG, "GetActiveGoal");
                        LinkPresenter2.this.goalId = "";
                    }
                });
    }

    @Override
    public void stop() {
        this.setMappingsUseCase.unregisterReceiver();
        this.disableMappingsUseCase.unregisterReceiver();
    }

    @Override
    public void applyCurrentMappings() {
        // A copy is sent so the callback's clear/addAll on this.mappings cannot change the list
        // being saved.
        if (this.mappings.size() > 0) {
            saveMappings(new ArrayList<>(this.mappings));
        } else {
            // With no mappings, ring-phone is the mode applied first.
            applyLinkMode(LinkMode.RING_PHONE);
        }
    }

    @Override
    public void applyLinkMode(LinkMode linkMode) {
        String extraInfo;
        int musicAction = 0;
        switch (linkMode) {
            case RING_PHONE:
                extraInfo = this.ringtoneName;
                break;
            case CONTROL_MUSIC:
                musicAction = this.musicMode;
                extraInfo = "";
                break;
            case GOAL_TRACKING:
                // Without a goal id no mapping is saved; the user is sent to goal tracking
                // instead.
                if (!TextUtils.isEmpty(this.goalId)) {
                    extraInfo = this.goalId;
                    break;
                } else {
                    this.linkView.showCreateGoal(this.userId);
                    return;
                }
            default:
                extraInfo = "";
                break;
        }
        saveMappings(LinkUtils.getMappingModes(linkMode, this.deviceId, extraInfo, musicAction));
    }

    @Override
    public void refreshLinkMode() {
        // An empty mapping list is shown as ring-phone.
        LinkMode linkMode = LinkMode.RING_PHONE;
        if (this.mappings.size() > 0) {
            linkMode = LinkMode.fromMappings(this.mappings);
        }
        switch (linkMode) {
            case RING_PHONE:
                int i;
                // No chooser is shown until ringtones are loaded; a missing ringtoneName selects
                // the first entry.
                if (this.ringtones == null) {
                    return;
                }
                int size = this.ringtones.size();
                for (i = 0; i < size; i++) {
                    if (this.ringtoneName != null && this.ringtoneName.equalsIgnoreCase(this.ringtones.get(i).getName())) {
                        break;
                    }
                }
                // Fall back to the first ringtone when the current one is not in the list
                if (i >= size) {
                    i = 0;
                }
                this.linkView.chooseRingtone(this.ringtones, i);
                return;
            case CONTROL_MUSIC:
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(ResourceHelper.getString(this.applicationContext, R.string.play_pause));
                arrayList.add(ResourceHelper.getString(this.applicationContext, R.string.next_track));
                arrayList.add(ResourceHelper.getString(this.applicationContext, R.string.previous_track));
                int selectedIndex = 0;
                // Maps musicMode to the list index: 102 gives next track (1), 103 gives previous
                // (2), and any other value, 101 included, gives play/pause (0).
                switch (this.musicMode) {
                    case 102:
                        selectedIndex = 1;
                        break;
                    case 103:
                        selectedIndex = 2;
                        break;
                }
                this.linkView.chooseMusicControls(arrayList, selectedIndex);
                return;
            default:
                return;
        }
    }

    public void bindView() {
        this.linkView.setPresenter(this);
    }

    @Override
    public void setDoNotShowOnboarding(boolean isChecked) {
        boolean isWatch = true;
        // Each mode has its own "do not show onboarding" flag, split between watches and trackers.
        LinkMode linkMode = LinkMode.fromMappings(this.mappings);
        if (!DeviceHelper.isWatchDevice(this.deviceId)) {
            isWatch = false;
        }
        switch (linkMode) {
            case RING_PHONE:
                if (isWatch) {
                    NotificationPrefs.putBoolean(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_RING_PHONE", isChecked);
                    return;
                } else {
                    NotificationPrefs.putBoolean(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_RING_PHONE", isChecked);
                    return;
                }
            case CONTROL_MUSIC:
                if (isWatch) {
                    NotificationPrefs.putBoolean(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_CONTROL_MUSIC", isChecked);
                    return;
                } else {
                    NotificationPrefs.putBoolean(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_CONTROL_MUSIC", isChecked);
                    return;
                }
            case GOAL_TRACKING:
                if (isWatch) {
                    NotificationPrefs.putBoolean(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_TRACK_GOAL", isChecked);
                    return;
                } else {
                    NotificationPrefs.putBoolean(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_TRACK_GOAL", isChecked);
                    return;
                }
            case TAKE_PHOTO:
                if (isWatch) {
                    NotificationPrefs.putBoolean(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_WATCH_MODE_TAKE_PHOTO", isChecked);
                    return;
                } else {
                    NotificationPrefs.putBoolean(PortfolioApp.getInstance(), "DO_NOT_SHOW_LINK_ONBOARDING_TRACKER_MODE_TAKE_PHOTO", isChecked);
                    return;
                }
            default:
                return;
        }
    }

    /**
     * True only when the device state is 0, link is enabled, and the mode is music control or take
     * photo.
     */
    public final boolean isLinkModeSupported(String deviceId, LinkMode linkMode, boolean isLinkEnabled) {
        return PortfolioApp.getInstance().getDeviceState(deviceId) == 0 && isLinkEnabled && (linkMode == LinkMode.CONTROL_MUSIC || linkMode == LinkMode.TAKE_PHOTO);
    }

    public boolean showLinkEnabledIfNeeded(String deviceId, LinkMode linkMode, boolean isLinkEnabled) {
        if (isLinkModeSupported(deviceId, linkMode, isLinkEnabled)) {
            this.linkView.showHIDErrorScreen();
            return true;
        }
        return false;
    }

    @Override
    public void disableLink() {
        if (!checkBluetoothDisabled()) {
            this.linkView.showLoading();
            this.useCaseHandler
                   .execute(this.disableMappingsUseCase, new ClearDeviceMappingUseCase.ClearMappingParams(this.deviceId, this.mappings), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                        @Override
                        public void onSuccess(UseCase.ResponseValue responseValue) {
                            MFLogger.d(LinkPresenter2.TAG, "disableLink disable mappings success");
                            LinkPresenter2.this.linkView.hideLoading();
                            // 0 is stored as disabled; if the call fails, the state is put back to
                            // enabled (2), since the device may still hold the mappings.
                            SharedPreferencesHelper.getInstance().setEnableLinkFeature(0, LinkPresenter2.this.deviceId);
                            LinkPresenter2.this.linkView.setLinkSwitch(false);
                        }

                        @Override
                        public void onError(UseCase.ErrorValue errorValue) {
                            MFLogger.d(LinkPresenter2.TAG, "disableLink disable mappings failed");
                            LinkPresenter2.this.linkView.hideLoading();
                            LinkPresenter2.this.linkView.setLinkSwitch(true);
                            SharedPreferencesHelper.getInstance().setEnableLinkFeature(2, LinkPresenter2.this.deviceId);
                            LinkPresenter2.this.linkView.showSetMappingsErrorScreen();
                        }
                    });
        }
    }

    @Override
    public void onRingtoneSelected(int ringtoneIndex) {
        this.linkView.showLoading();
        // ringtoneIndex must be a valid index into the loaded ringtones list.
        final Ringtone ringtone = this.ringtones.get(ringtoneIndex);
        String ringtoneName = ringtone != null ? ringtone.getName() : "";
        Mapping mapping;
        if (this.mappings.size() > 0) {
            mapping = this.mappings.get(0);
            // Changes the cached first mapping in place before the post runs, so the cache shows
            // the new name even if the post fails.
            mapping.setExtraInfo(ringtoneName);
        } else {
            // With no cached mapping, a fresh ring-phone mapping is built and only its first entry
            // is posted.
            mapping = LinkUtils.getMappingModes(LinkMode.RING_PHONE, this.deviceId, ringtoneName, 0).get(0);
        }
        final String selectedRingtoneName = ringtoneName;
        this.useCaseHandler
               .execute(this.postRingtoneMappingUseCase, new PostRingtoneMappingUseCase.RequestValues(mapping), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(UseCase.ResponseValue responseValue) {
                        LinkPresenter2.this.linkView.hideLoading();
                        LinkPresenter2.this.linkView.setRingtone(selectedRingtoneName);
                        LinkPresenter2.this.linkView.setLinkSwitch(true);
                        LinkPresenter2.this.ringtoneName = selectedRingtoneName;
                        SharedPreferencesHelper.getInstance().setEnableLinkFeature(2, LinkPresenter2.this.deviceId);
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        LinkPresenter2.this.linkView.hideLoading();
                    }
                });
    }

    @Override
    public void onMusicModeSelected(int mode) {
        saveMappings(LinkUtils.getMappingModes(LinkMode.CONTROL_MUSIC, this.deviceId, "", mode));
    }

    @Override
    public void previewRingtone(int ringtoneIndex) {
        this.soundManager.playRingtone(this.ringtones.get(ringtoneIndex));
    }

    @Override
    public void stopPreview() {
        this.soundManager.stopRingtone();
    }

    /**
     * Does nothing beyond the Bluetooth-disabled prompt when Bluetooth is off; no loading
     * indicator is shown.
     */
    public void saveMappings(List<Mapping> mappings) {
        if (!checkBluetoothDisabled()) {
            MFLogger.d(TAG, "setMappings mode: " + LinkMode.fromMappings(mappings));
            this.linkView.showLoading();
            this.useCaseHandler
                   .execute(this.setMappingsUseCase, new SetMappingsUseCase.RequestValues(this.deviceId, mappings), new UseCase.UseCaseCallback<SetMappingsUseCase.ResponseValues, UseCase.ErrorValue>() {
                        @Override
                        public void onSuccess(SetMappingsUseCase.ResponseValues responseValue) {
                            MFLogger.d(LinkPresenter2.TAG, "setMappings onSuccess");
                            LinkPresenter2.this.linkView.hideLoading();
                            List<Mapping> mappings = responseValue.getMappings();
                            if (mappings != null) {
                                LinkPresenter2.this.mappings.clear();
                                LinkPresenter2.this.mappings.addAll(mappings);
                            }
                            // Uses the response list, not the cache, so a null response is passed
                            // to fromMappings as it is.
                            LinkMode linkMode = LinkMode.fromMappings(mappings);
                            switch (linkMode) {
                                case RING_PHONE:
                                    // Assumes a ring-phone response has at least one mapping.
                                    LinkPresenter2.this.ringtoneName = LinkPresenter2.this.mappings.get(0).getExtraInfo();
                                    LinkPresenter2.this.ringtoneName = TextUtils.isEmpty(LinkPresenter2.this.ringtoneName) ? "Callisto" : LinkPresenter2.this.ringtoneName;
                                    LinkPresenter2.this.linkView.setRingtone(LinkPresenter2.this.ringtoneName);
                                    break;
                                case CONTROL_MUSIC:
                                    if (DeviceHelper.isMusicControlConfigurable(LinkPresenter2.this.deviceId)) {
                                        LinkPresenter2.this.musicMode = LinkPresenter2.this.mappings.get(0).getAction();
                                        LinkPresenter2.this.linkView.updateState(LinkPresenter2.this.musicMode);
                                        break;
                                    }
                                    break;
                                default:
                                    break;
                            }
                            LinkPresenter2.this.linkView.setLinkMode(linkMode);
                            LinkPresenter2.this.linkView.setLinkSwitch(true);
                            SharedPreferencesHelper.getInstance().setEnableLinkFeature(2, LinkPresenter2.this.deviceId);
                            LinkPresenter2.this.linkView.showLinkModeTutorial(LinkPresenter2.this.deviceId, linkMode);
                        }

                        @Override
                        public void onError(UseCase.ErrorValue errorValue) {
                            MFLogger.d(LinkPresenter2.TAG, "setMappings onError");
                            LinkPresenter2.this.linkView.hideLoading();
                            LinkPresenter2.this.linkView.showSetMappingsErrorScreen();
                        }
                    });
        }
    }

    public boolean checkBluetoothDisabled() {
        if (BluetoothUtils2.isBluetoothEnabled()) {
            return false;
        }
        this.linkView.showBluetoothErrorScreen();
        return true;
    }
}
