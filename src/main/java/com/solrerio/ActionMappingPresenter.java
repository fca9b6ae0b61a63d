package com.solrerio;

import android.os.Bundle;
import android.text.TextUtils;

import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.Ringtone;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.FeatureLink;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter for assigning an action to one gesture. It checks whether the chosen action can be
 * set, opens the screen needed to set it up, or sends the mapping to the device.
 */
public class ActionMappingPresenter implements ActionMappingPresenterContract {

    public static final String TAG = "com.solrerio.gp1";
    public final ActionMappingView view;
    public GetActiveFavoriteMappingSetUseCase favoriteSetUseCase;
    public GetStatusUseCase statusUseCase;
    public GetRingtonesUseCase ringtoneUseCase;
    public SoundManager soundManager;
    public SetActiveMappingSetUseCase setFeatureSlimUseCase;
    public GetActiveGoalUseCase activeGoalUseCase;
    public UseCaseHandler useCaseHandler;
    public String deviceSerial;
    public GoalTracking goalTracking;
    public List<Mapping> mappings;
    public CountDown countDown;
    public String ringtoneName;
    public int pendingAction;
    public Mapping mapping;
    public ArrayList<Ringtone> ringtones;
    public List<FeatureLink> featureLinks;

    /**
     * Every collaborator except the tracker is checked for null and stored. The analytics tracker
     * is only checked and is never kept.
     */
    public ActionMappingPresenter(ActionMappingView actionMappingView, Mapping mapping, GetActiveFavoriteMappingSetUseCase favoriteMappingSetUseCase, GetStatusUseCase statusUseCase, GetRingtonesUseCase ringtonesUseCase, SoundManager soundManager, SetActiveMappingSetUseCase setFeatureSlimUseCase, GetActiveGoalUseCase getActiveGoalUseCase, UseCaseHandler useCaseHandler, String deviceSerial, AnalyticsTracker analyticsTracker) {
        Checks.checkNotNullWithMessage(actionMappingView, "view cannot be null!");
        view = actionMappingView;
        Checks.checkNotNullWithMessage(mapping, "mapping cannot be null!");
        this.mapping = mapping;
        Checks.checkNotNullWithMessage(soundManager, "soundManager cannot be null!");
        this.soundManager = soundManager;
        Checks.checkNotNull(favoriteMappingSetUseCase);
        this.favoriteSetUseCase = favoriteMappingSetUseCase;
        Checks.checkNotNull(statusUseCase);
        this.statusUseCase = statusUseCase;
        Checks.checkNotNull(setFeatureSlimUseCase);
        this.setFeatureSlimUseCase = setFeatureSlimUseCase;
        Checks.checkNotNull(ringtonesUseCase);
        this.ringtoneUseCase = ringtonesUseCase;
        Checks.checkNotNull(getActiveGoalUseCase);
        this.activeGoalUseCase = getActiveGoalUseCase;
        Checks.checkNotNull(useCaseHandler);
        this.useCaseHandler = useCaseHandler;
        Checks.checkNotNull(deviceSerial);
        this.deviceSerial = deviceSerial;
        Checks.checkNotNull(analyticsTracker);
    }

    @Override
    public void start() {
        loadFavoriteMappingSet();
        if (ringtones == null || ringtones.isEmpty()) {
            useCaseHandler.execute(ringtoneUseCase, null, new UseCase.UseCaseCallback<GetRingtonesUseCase.RingtoneListResponse, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(GetRingtonesUseCase.RingtoneListResponse ringtoneListResponse) {
                    ActionMappingPresenter.this.ringtones = ringtoneListResponse.getRingtoneList();
                }

                @Override
                public void onError(UseCase.ErrorValue errorValue) {
                }
            });
        }
        MFLogger.d(TAG, "GetActiveGoal");
        this.useCaseHandler.execute(this.activeGoalUseCase, null, new UseCase.UseCaseCallback<GetActiveGoalUseCase.GoalResponse, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetActiveGoalUseCase.GoalResponse goalResponse) {
                ActionMappingPresenter.this.goalTracking = goalResponse.getGoalTracking();
                MFLogger.d(ActionMappingPresenter.TAG, "GetActiveGoal onSuccess - activeGoalTracking=" + ActionMappingPresenter.this.goalTracking);
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(ActionMappingPresenter.TAG, "GetActiveGoal onError");
                // A failed lookup clears the goal, so action 1000 reports that no goal tracking
                // exists.
                ActionMappingPresenter.this.goalTracking = null;
            }
        });
        this.useCaseHandler.execute(this.statusUseCase, null, new UseCase.UseCaseCallback<GetStatusUseCase.ResponseValues, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetStatusUseCase.ResponseValues responseValues) {
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
            }
        });
        this.setFeatureSlimUseCase.registerReceiver();
        PortfolioApp.getInstance().registerCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
    }

    @Override
    public void stop() {
        this.setFeatureSlimUseCase.unregisterReceiver();
    }

    public void attachView() {
        this.view.setPresenter(this);
    }

    @Override // com.solrerio.ActionMappingPresenterContract
    public void requestSetAction(int action) {
        if (isNewActionReadyForSet(action)) {
            setFeatureSlim(action);
        }
    }

    /**
     * Shows loading until the device replies. Either way the chosen ringtone name is cleared, so
     * the next ringtone request has to pick a ringtone again.
     */
    public final void setFeatureSlim(int action) {
        MFLogger.d(TAG, "setFeatureSlimUseCase");
        this.view.showLoading();
        this.useCaseHandler.execute(this.setFeatureSlimUseCase, new SetActiveMappingSetUseCase.MappingRequestValues(this.deviceSerial, action, this.mapping.getGesture(), buildExtras(action)), new UseCase.UseCaseCallback<SetActiveMappingSetUseCase.MappingResponseValues, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(SetActiveMappingSetUseCase.MappingResponseValues mappingResponseValues) {
                MFLogger.d(ActionMappingPresenter.TAG, "setFeatureSlimUseCase onSuccess");
                ActionMappingPresenter.this.view.hideLoading();
                ActionMappingPresenter.this.view.onMappingSet(true);
                ActionMappingPresenter.this.ringtoneName = "";
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(ActionMappingPresenter.TAG, "setFeatureSlimUseCase onError");
                ActionMappingPresenter.this.view.hideLoading();
                ActionMappingPresenter.this.view.onMappingSet(false);
                ActionMappingPresenter.this.ringtoneName = "";
            }
        });
    }

    /**
     * Only actions 1000 and 505 carry extras. Every other action gets an empty bundle.
     */
    public final Bundle buildExtras(int action) {
        Bundle bundle = new Bundle();
        if (action == 1000) {
            String goalTrackingId = "";
            GoalTracking activeGoalTracking = this.goalTracking;
            if (activeGoalTracking != null) {
                // The goal id is the creation time modulo 255. For example, 1000 % 255 = 235.
                // applyFavoriteSetForAction has to compute it the same way to spot an existing
                // match.
                goalTrackingId = String.valueOf(activeGoalTracking.getCreatedAt() % 255);
            }
            bundle.putString("goalTrackingId", goalTrackingId);
        } else if (action == 505) {
            bundle.putString("keyringtonenamelinkfeature_", this.ringtoneName);
        }
        return bundle;
    }

    /**
     * Returns true only when the caller may send the mapping now. A false result means a screen or
     * message was shown, or the mapping was already sent from inside this method.
     */
    public final boolean isNewActionReadyForSet(int newAction) {
        MFLogger.d(TAG, "isNewActionReadyForSet - newAction=" + newAction);
        switch (newAction) {
            case 505:
                // If no ringtone has been picked yet, the picker is shown and false is returned.
                // setRingtoneName later calls back into this check with a name filled in.
                if (TextUtils.isEmpty(this.ringtoneName)) {
                    ArrayList<Ringtone> cachedRingtones = this.ringtones;
                    if (cachedRingtones == null || cachedRingtones.isEmpty()) {
                        this.useCaseHandler.execute(this.ringtoneUseCase, null, new UseCase.UseCaseCallback<GetRingtonesUseCase.RingtoneListResponse, UseCase.ErrorValue>() {
                            @Override
                            public void onSuccess(GetRingtonesUseCase.RingtoneListResponse ringtoneListResponse) {
                                ActionMappingPresenter.this.ringtones = ringtoneListResponse.getRingtoneList();
                                int selectedIndex = 0;
                                if (ActionMappingPresenter.this.mapping.getAction() == 505) {
                                    String extraInfo = ActionMappingPresenter.this.mapping.getExtraInfo();
                                    // If several ringtones match, the last match wins. If none
                                    // match, index 0 is preselected.
                                    for (int i = 0; i < ActionMappingPresenter.this.ringtones.size(); i++) {
                                        if (ActionMappingPresenter.this.ringtones.get(i).getName().equals(extraInfo)) {
                                            selectedIndex = i;
                                        }
                                    }
                                }
                                if (ActionMappingPresenter.this.ringtones != null) {
                                    ActionMappingPresenter.this.view.showRingtones(ActionMappingPresenter.this.ringtones, selectedIndex);
                                } else {
                                    ActionMappingPresenter.this.view.showRingtoneLoadError();
                                }
                            }

                            @Override
                            public void onError(UseCase.ErrorValue errorValue) {
                                ActionMappingPresenter.this.view.showRingtoneLoadError();
                            }
                        });
                    } else {
                        int selectedIndex = 0;
                        if (this.mapping.getAction() == 505) {
                            String extraInfo = this.mapping.getExtraInfo();
                            if (TextUtils.isEmpty(extraInfo)) {
                                // Only this cached-list path falls back to the name "Callisto"
                                // when extraInfo is empty. The freshly loaded path has no such
                                // fallback.
                                extraInfo = "Callisto";
                            }
                            for (int i = 0; i < this.ringtones.size(); i++) {
                                if (this.ringtones.get(i).getName().equals(extraInfo)) {
                                    selectedIndex = i;
                                }
                            }
                        }
                        if (this.ringtones != null) {
                            this.view.showRingtones(this.ringtones, selectedIndex);
                        } else {
                            this.view.showRingtoneLoadError();
                        }
                    }
                    return false;
                }
                return true;
            case 1000: {
                GoalTracking activeGoalTracking = this.goalTracking;
                if (activeGoalTracking == null) {
                    this.view.showNoGoalTracking();
                    return false;
                }
                // Needs mappings to be loaded already, or this throws a NullPointerException. A
                // goal that is already mapped to another gesture is reported instead of being
                // remapped.
                Iterator<Mapping> it = this.mappings.iterator();
                while (it.hasNext()) {
                    if (it.next().getAction() == newAction) {
                        this.view.showGoalTrackingAlreadyMapped(activeGoalTracking.getId());
                        return false;
                    }
                }
                return true;
            }
            case 2002:
                if (PortfolioApp.getInstance().isServiceEnabled()) {
                    return true;
                }
                this.view.showServiceDisabled();
                return false;
            case 2008: {
                this.countDown = AppDataProvider.getInstance().getCountDownProvider().getActiveCountDown();
                if (this.countDown == null) {
                    this.view.showNoCountdown();
                    return false;
                }
                Iterator<Mapping> it = this.mappings.iterator();
                while (it.hasNext()) {
                    if (it.next().getAction() == newAction) {
                        this.view.showCountdownAlreadyMapped(this.countDown.getUri());
                        return false;
                    }
                }
                // Countdown sends the mapping itself and returns false, so the caller does not
                // send it a second time.
                setFeatureSlim(newAction);
                return false;
            }
            case 3001:
                // On this brand, link actions 3001 and 3005 are set directly. Other brands open a
                // configuration screen first.
                if (PortfolioApp.getInstance().getBrand() == FossilBrand.MICHAELKORS) {
                    return true;
                }
                this.view.openLinkConfiguration(this.mapping.getGesture(), this.mapping.getExtraInfo());
                return false;
            case 3005:
                if (PortfolioApp.getInstance().getBrand() == FossilBrand.MICHAELKORS) {
                    return true;
                }
                this.view.openLinkSelection(this.mapping.getGesture(), this.mapping.getExtraInfo());
                return false;
            case 2004: {
                this.view.showLoading();
                SecondTimezoneProvider secondTimezoneProvider = AppDataProvider.getInstance().getSecondTimezoneProvider();
                List<SecondTimezone> secondTimezones = secondTimezoneProvider.getAllSecondTimezones();
                SecondTimezone activeSecondTimezone = secondTimezoneProvider.getActiveSecondTimezone();
                this.view.hideLoading();
                if (secondTimezones == null || secondTimezones.isEmpty()) {
                    MFLogger.d(TAG, "isNewActionReadyForSet - secondTimezone == null");
                    this.view.showNoSecondTimezone();
                } else {
                    Iterator<Mapping> it = this.mappings.iterator();
                    while (it.hasNext()) {
                        Mapping existingMapping = it.next();
                        // If another gesture already has this action, its setup screen is opened
                        // for that gesture instead of mapping a second copy.
                        if (existingMapping.getAction() == newAction) {
                            this.view.openSecondTimezoneScreen(existingMapping.getGesture());
                            return false;
                        }
                    }
                    // Mapped straight away only when a timezone is active. Otherwise the user
                    // chooses one first.
                    if (activeSecondTimezone != null) {
                        setFeatureSlim(newAction);
                    } else {
                        this.view.openSecondTimezoneScreen(this.mapping.getGesture());
                    }
                }
                return false;
            }
            case 2005: {
                this.view.showLoading();
                AlarmProvider alarmProvider = AppDataProvider.getInstance().getAlarmProvider();
                List<Alarm> alarms = alarmProvider.getAllAlarms();
                List<Alarm> activeAlarms = alarmProvider.getActiveAlarms();
                this.view.hideLoading();
                if (alarms == null || alarms.isEmpty()) {
                    MFLogger.d(TAG, "isNewActionReadyForSet - alarmList == null");
                    this.view.showNoAlarm();
                } else {
                    Iterator<Mapping> it = this.mappings.iterator();
                    while (it.hasNext()) {
                        Mapping existingMapping = it.next();
                        if (existingMapping.getAction() == newAction) {
                            this.view.openAlarmScreen(existingMapping.getGesture(), this.deviceSerial);
                            return false;
                        }
                    }
                    // With no active alarm, the user is sent to the alarm screen instead of
                    // sending the mapping.
                    if (activeAlarms == null || activeAlarms.isEmpty()) {
                        this.view.openAlarmScreen(this.mapping.getGesture(), this.deviceSerial);
                    } else {
                        setFeatureSlim(newAction);
                    }
                }
                return false;
            }
            default:
                return true;
        }
    }

    @Override // com.solrerio.ActionMappingPresenterContract
    public void applyMapping(final int action) {
        this.useCaseHandler.execute(this.favoriteSetUseCase, new GetActiveFavoriteMappingSetUseCase.RequestValues(this.deviceSerial), new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.ResponseValues, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetActiveFavoriteMappingSetUseCase.ResponseValues responseValues) {
                MFLogger.d(ActionMappingPresenter.TAG, "startSetMapping - SUCCESS");
                ActionMappingPresenter.this.applyFavoriteSetForAction(action, responseValues.getMappingSet());
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(ActionMappingPresenter.TAG, "startSetMapping - FAILED");
                ActionMappingPresenter.this.setFeatureSlim(action);
            }
        });
    }

    @Override // com.solrerio.ActionMappingPresenterContract
    public void previewRingtone(int index) {
        // Needs the ringtones to be loaded and the index to be in range.
        this.soundManager.playRingtone(this.ringtones.get(index));
    }

    @Override // com.solrerio.ActionMappingPresenterContract
    public void stopPreview() {
        this.soundManager.stopRingtone();
    }

    public String getSerialNumber() {
        return this.deviceSerial;
    }

    @Override // com.solrerio.ActionMappingPresenterContract
    public void setRingtoneName(String ringtoneName) {
        this.ringtoneName = ringtoneName;
        requestSetAction(505);
    }

    /**
     * Replaces the cached mappings with the set's list. Link actions in the first group are sent
     * only when no gesture holds them yet. A goal counts as already mapped only when its derived
     * id matches. Any other action is not sent at all.
     */
    public final void applyFavoriteSetForAction(int action, FavoriteMappingSet favoriteMappingSet) {
        this.mappings = favoriteMappingSet.getMappingList();
        List<Mapping> currentMappings = this.mappings;
        if (currentMappings == null) {
            setFeatureSlim(action);
        } else if (action == FeatureLink.SECOND_TIMEZONE.getLinkAction() || action == FeatureLink.NOTIFICATION.getLinkAction() || action == FeatureLink.ALARM.getLinkAction() || action == FeatureLink.WEATHER.getLinkAction() || action == FeatureLink.COMMUTE_TIME.getLinkAction() || action == FeatureLink.COUNTDOWN.getLinkAction()) {
            boolean alreadyMapped = false;
            Iterator<Mapping> it = currentMappings.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().getAction() == action) {
                    alreadyMapped = true;
                    break;
                }
            }
            if (!alreadyMapped) {
                setFeatureSlim(action);
            }
        } else if (action == FeatureLink.GOAL_TRACKING.getLinkAction()) {
            if (this.goalTracking == null) {
                setFeatureSlim(action);
                return;
            }
            String goalTrackingId = String.valueOf(this.goalTracking.getCreatedAt() % 255);
            Iterator<Mapping> it = this.mappings.iterator();
            while (it.hasNext()) {
                Mapping existingMapping = it.next();
                if (existingMapping.getAction() == action && goalTrackingId.equals(existingMapping.getExtraInfo())) {
                    this.view.onMappingSet(true);
                    return;
                }
            }
            setFeatureSlim(action);
        }
    }

    @Override // com.solrerio.ActionMappingPresenterContract
    public Mapping getCurrentMapping() {
        return this.mapping;
    }

    @Override // com.solrerio.ActionMappingPresenterContract
    public void setPendingAction(int action) {
        if (this.mappings == null || !hasMappingForAction(action)) {
            this.pendingAction = action;
        }
    }

    public final boolean hasMappingForAction(int action) {
        Iterator<Mapping> it = this.mappings.iterator();
        while (it.hasNext()) {
            if (it.next().getAction() == action) {
                return true;
            }
        }
        return false;
    }

    @Override // com.solrerio.ActionMappingPresenterContract
    public void openActionScreen(int action) {
        MFLogger.d(TAG, "startOtherActivity - action=" + action);
        if (action != 1000) {
            if (action != 2002) {
                if (action != 2004) {
                    if (action != 2005) {
                        if (action == 2008) {
                            this.view.openCountdownScreen(this.mapping.getGesture());
                            return;
                        }
                        return;
                    }
                    this.view.openAlarmScreen(this.mapping.getGesture(), this.deviceSerial);
                } else {
                    this.view.openSecondTimezoneScreen(this.mapping.getGesture());
                }
            } else {
                this.view.openServiceSettings(this.mapping.getGesture(), this.deviceSerial);
            }
        } else {
            this.view.openGoalTrackingScreen(MFUser.getCurrentUser(PortfolioApp.getInstance()).getUserId(), this.deviceSerial);
        }
    }

    public List<Mapping> getMappingList() {
        return this.mappings;
    }

    @Override // com.solrerio.ActionMappingPresenterContract
    public void showDeviceFamily() {
        this.view.setDeviceFamily(DeviceIdentityUtils.getDeviceFamily(this.deviceSerial));
    }

    public void setMapping(Mapping mapping) {
        this.mapping = mapping;
    }

    public void setDeviceSerial(String deviceSerial) {
        this.deviceSerial = deviceSerial;
    }

    public void setMappingList(List<Mapping> mappings) {
        this.mappings = mappings;
    }

    /**
     * Marks the item active when it is the current gesture's action. The gesture shown is the last
     * mapping that uses this link.
     */
    public final FeatureItem buildFeatureItemForLink(FeatureLink featureLink, List<Mapping> mappingList) {
        Boolean isActive = false;
        Gesture gesture = Gesture.NONE;
        if (this.mapping.getAction() == featureLink.getLinkAction()) {
            isActive = true;
        }
        for (Mapping linkedMapping : mappingList) {
            if (linkedMapping.getAction() == featureLink.getLinkAction()) {
                gesture = linkedMapping.getGesture();
            }
        }
        return new FeatureItem(featureLink.getFeature(), featureLink.getTitle(), featureLink.getDescription(), featureLink.getImage(), featureLink.getImageActive(), isActive, gesture);
    }

    public void loadFavoriteMappingSet() {
        this.useCaseHandler.execute(this.favoriteSetUseCase, new GetActiveFavoriteMappingSetUseCase.RequestValues(this.deviceSerial), new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.ResponseValues, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetActiveFavoriteMappingSetUseCase.ResponseValues responseValues) {
                MFLogger.d(ActionMappingPresenter.TAG, "GetActiveFavoriteMappingSet -- success");
                FavoriteMappingSet favoriteMappingSet = responseValues.getMappingSet();
                ActionMappingPresenter.this.mappings = favoriteMappingSet.getMappingList();
                ArrayList featureRows = new ArrayList();
                ActionMappingPresenter.this.featureLinks = FeatureLink.getFeatureSlimByDevice(ActionMappingPresenter.this.deviceSerial);
                // Feature links are paired two to a row. With an odd count, the last row's second
                // item is null.
                for (int i = 0; i < ActionMappingPresenter.this.featureLinks.size(); i += 2) {
                    FeatureItem buildFeatureItemForLink = ActionMappingPresenter.this.buildFeatureItemForLink(ActionMappingPresenter.this.featureLinks.get(i), ActionMappingPresenter.this.mappings);
                    FeatureItem featureItem = null;
                    int nextIndex = i + 1;
                    if (nextIndex < ActionMappingPresenter.this.featureLinks.size()) {
                        featureItem = ActionMappingPresenter.this.buildFeatureItemForLink(ActionMappingPresenter.this.featureLinks.get(nextIndex), ActionMappingPresenter.this.mappings);
                    }
                    featureRows.add(new FeatureRow(buildFeatureItemForLink, featureItem, -1));
                }
                ActionMappingPresenter.this.view.showFeatureRows(featureRows);
                // An action requested before the set had loaded is applied now. It is then cleared
                // so it runs only once.
                if (ActionMappingPresenter.this.pendingAction != 0) {
                    ActionMappingPresenter.this.applyFavoriteSetForAction(ActionMappingPresenter.this.pendingAction, favoriteMappingSet);
                    ActionMappingPresenter.this.pendingAction = 0;
                }
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(ActionMappingPresenter.TAG, "GetActiveFavoriteMappingSet -- fail");
                // On failure the pending action goes through applyMapping, which fetches the set
                // again.
                if (ActionMappingPresenter.this.pendingAction != 0) {
                    ActionMappingPresenter.this.applyMapping(ActionMappingPresenter.this.pendingAction);
                    ActionMappingPresenter.this.pendingAction = 0;
                }
            }
        });
    }
}
