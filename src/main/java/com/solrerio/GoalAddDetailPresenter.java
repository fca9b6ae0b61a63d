package com.solrerio;

import android.text.TextUtils;

import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.buttonservice.utils.FossilDeviceSerialPatternUtil;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.link.FavoriteMappingSet;
import com.portfolio.platform.model.link.LinkUtils;

import java.util.Collections;
import java.util.List;

/**
 * Presenter for the goal detail screen. It holds the draft goal (name, target, frequency, period),
 * drives save-button state, and runs the create-or-resume flow that ends in a button mapping on
 * the device.
 */
public class GoalAddDetailPresenter implements GoalAddDetailPresenterContract {
    private static final String TAG = "GoalAddDetailPresenter";
    public GoalAddDetailViewContract view;
    public String goalName;
    public Frequency frequency = Frequency.DAILY;
    public PeriodType periodType = PeriodType.DAY;
    public int periodCount;
    public int goalTarget;
    public AnalyticsTracker analyticsHelper;
    public UseCaseHandler useCaseHandler;
    public GetMappingsUseCase getMappings;
    public GetGoalUseCase getGoal;
    public PutGoalUseCase putGoal;
    public ResumeGoalUseCase resumeGoal;
    public SetMappingsUseCase setMappings;
    public String deviceId;
    public long goalId;
    public GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSet;
    public SetActiveMappingSetUseCase setFeatureSlimUseCase;
    public FavoriteMappingSet activeMappingSet;
    public boolean periodEnabled;
    public boolean goalMappingEnabled;
    public SharedPreferencesManager sharedPreferencesManager;

    public GoalAddDetailPresenter(GoalAddDetailViewContract hrView, String deviceSerialId,
                                  AnalyticsTracker analyticsHelper, SharedPreferencesManager sharedPreferencesManager,
                                  UseCaseHandler useCaseHandler,
                                  GetMappingsUseCase _getMappings,
                                  GetGoalUseCase _getGoal,
                                  PutGoalUseCase _putGoal,
                                  ResumeGoalUseCase _resumeGoal,
                                  SetMappingsUseCase _setMappings,
                                  GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSet,
                                  SetActiveMappingSetUseCase setFeatureSlimUseCase) {
        // Every collaborator is checked for null here, so later code dereferences these fields
        // without checks.
        view = Preconditions.checkNotNull(hrView, "view cannot be null!");
        deviceId = Preconditions.checkNotNull(deviceSerialId, "deviceId cannot be null!");
        this.analyticsHelper = Preconditions.checkNotNull(analyticsHelper, "analyticsHelper cannot be null!");
        this.sharedPreferencesManager = Preconditions.checkNotNull(sharedPreferencesManager,
                "sharedPreferencesManager cannot be null!");
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler,
                "useCaseHandler cannot be null!");
        getMappings = Preconditions.checkNotNull(_getMappings,
                "getMappings cannot be null!");
        getGoal = Preconditions.checkNotNull(_getGoal,
                "getGoal cannot be null!");
        putGoal = Preconditions.checkNotNull(_putGoal,
                "putGoal cannot be null!");
        setMappings = Preconditions.checkNotNull(_setMappings,
                "setMappings cannot be null!");
        resumeGoal = Preconditions.checkNotNull(_resumeGoal,
                "resumeGoal cannot be null!");
        this.getActiveFavoriteMappingSet = Preconditions.checkNotNull(getActiveFavoriteMappingSet, "getActiveFavoriteMappingSet cannot be null!");
        this.setFeatureSlimUseCase = Preconditions.checkNotNull(setFeatureSlimUseCase, "setFeatureSlimUseCase cannot be null!");
    }

    @Override
    public void disableOnboardingGoal(boolean onboardingGoals) {
        MFLogger.d(TAG, "disableOnboardingGoal");
        if (onboardingGoals) {
            sharedPreferencesManager.setGoalOnboardingNeeded(false);
        }
    }

    @Override
    public void setDisableGoalPrompt(boolean disableGoalPrompt) {
        // This writes a static flag, so the setting is shared with every other user of
        // BluetoothUtils2 and outlives this presenter.
        BluetoothUtils2.disableGoalPrompt = disableGoalPrompt;
    }

    @Override
    public void start() {
        view.showLoading();
        // The mapping use cases are registered here and unregistered in stop(), so calls to
        // start() and stop() must stay paired.
        setMappings.registerReceiver();
        setFeatureSlimUseCase.registerReceiver();
        analyticsHelper.logEvent("Goal_Create_Detail");
        view.showGoalName(goalName);
        view.showTargetAndFrequency(goalTarget, frequency);
        view.showPeriodEnabled(periodEnabled);
        view.showPeriod(periodCount, periodType);
        refreshSaveButton();
        // Any pending link-mapping communication is stopped before this screen reads or writes
        // mappings of its own.
        PortfolioApp.getInstance().stopCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
        useCaseHandler.execute(getActiveFavoriteMappingSet, new GetActiveFavoriteMappingSetUseCase.RequestValues(deviceId),
                new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.ResponseValues, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetActiveFavoriteMappingSetUseCase.ResponseValues responseValue) {
                        MFLogger.d(TAG, "start - GetActiveFavoriteMappingSet -- success");
                        view.hideLoading();
                        // This caches the active set that isGoalBlocked() reads; until this
                        // callback runs, that field stays null.
                        activeMappingSet = responseValue.getMappingSet();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "start - GetActiveFavoriteMappingSet -- error");
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void stop() {
        setMappings.unregisterReceiver();
        setFeatureSlimUseCase.unregisterReceiver();
    }

    public void setName(String name) {
        this.goalName = name;
    }

    /**
     * Unlike setGoalTargetAndFrequency, this only assigns fields. It leaves the period type alone
     * and does not refresh the save button, so the view must refresh afterwards.
     */
    public void setTargetAndFrequency(int target, int frequencyValue) {
        this.goalTarget = target;
        this.frequency = Frequency.fromInt(frequencyValue);
    }

    public void setPeriodEnabledField(boolean checked) {
        this.periodEnabled = checked;
    }

    @Override
    public void updatePeriodEnabled(boolean checked) {
        this.periodEnabled = checked;
        refreshSaveButton();
    }

    public void setGoalMappingEnabled(boolean goalMappingEnabled) {
        this.goalMappingEnabled = goalMappingEnabled;
    }

    public void setPeriod(int period, int periodTypeValue) {
        this.periodCount = period;
        this.periodType = PeriodType.fromInt(periodTypeValue);
    }

    public boolean isPeriodEnabled() {
        return this.periodEnabled;
    }

    @Override
    public void startGoal() {
        MFLogger.d(TAG, "startGoal");
        // The Bluetooth check comes before the network check, so with both unavailable only the
        // Bluetooth prompt is shown.
        if (isGoalBlocked()) {
            MFLogger.d(TAG, "startGoal !isBluetoothEnable");
            view.showBluetoothRequired();
        } else if (!PortfolioApp.getInstance().isNetworkAvailable()) {
            MFLogger.d(TAG, "startGoal not internet connection");
            view.showNoInternetConnection();
        } else {
            MFLogger.d(TAG, "startGoal GetGoal");
            // Look for an existing goal; create a new one if none is found.
            useCaseHandler.execute(getGoal, new GetGoalUseCase.RequestValues(goalName, frequency, goalTarget), new UseCase.UseCaseCallback<GetGoalUseCase.ResponseValues, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(GetGoalUseCase.ResponseValues responseValue) {
                    MFLogger.d(TAG, "startGoal GetGoal onSuccess");
                    // A matching goal already exists, so its id is kept for resumeGoal() and the
                    // user is asked to resume it instead of creating a duplicate.
                    goalId = responseValue.getGoalTracking().getId();
                    view.showResumeGoalPrompt();
                }

                @Override
                public void onError(UseCase.ErrorValue errorValue) {
                    MFLogger.d(TAG, "startGoal GetGoal onError");
                    // Any lookup error, not only "not found", falls through to creating a new
                    // goal.
                    createNewGoal();
                }
            });
        }
    }

    @Override
    public void setGoalTracking() {
        if (FossilBrand.isSupportedCustomLinkFeature()) {
            setGoalTrackingToCustomLinkFeature();
        } else {
            setGoalTrackingToOldFeature();
        }
    }

    public void setGoalTrackingToOldFeature() {
        MFLogger.d(TAG, "setGoalTrackingToOldFeature - goalId: " + goalId);
        // Builds the mapping list for goal tracking, passing the goal id as a string and 0 as the
        // final argument.
        List<Mapping> mappingModes = LinkUtils.getMappingModes(LinkMode.GOAL_TRACKING,
                deviceId,
                String.valueOf(goalId),
                0);
        view.showLoading();
        useCaseHandler.execute(setMappings, new SetMappingsUseCase.RequestValues(deviceId, mappingModes),
                new UseCase.UseCaseCallback<SetMappingsUseCase.ResponseValues, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(SetMappingsUseCase.ResponseValues responseValue) {
                        MFLogger.d(TAG, "setGoalTrackingToOldFeature - mSetMappings -- onSuccess");
                        view.hideLoading();
                        view.finishGoalCreation(sharedPreferencesManager.isGoalOnboardingNeeded());
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "setGoalTrackingToOldFeature - mSetMappings -- onError");
                        view.hideLoading();
                        view.showSetMappingError();
                    }
                });
    }

    // Whether the goal flow has to ask for Bluetooth first.
    public final boolean isGoalBlocked() {
        if (!BluetoothUtils2.isBluetoothEnabled()) {
            if (!goalMappingEnabled && FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(deviceId)) {
                return activeMappingSet != null && DeviceLinkHelper.hasMappingWithAction(activeMappingSet.getMappingList(), 1000);
            }
            // Any other device, or goal mapping enabled, needs Bluetooth whenever it is off.
            return true;
        }
        return false;
    }

    @Override
    public void createNewGoal() {
        MFLogger.d(TAG, "newGoal PutGoal");
        view.showLoading();
        // A new goal is always created as ACTIVE, using the current period type and count even
        // when the period toggle is off.
        GoalTracking newGoal = new GoalTracking(goalName, frequency, goalTarget, periodType, periodCount, GoalStatus.ACTIVE);
        useCaseHandler.execute(putGoal, new PutGoalUseCase.RequestValues(newGoal),
                new UseCase.UseCaseCallback<PutGoalUseCase.ResponseValues, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(PutGoalUseCase.ResponseValues responseValue) {
                        MFLogger.d(TAG, "newGoal PutGoal onSuccess");
                        goalId = responseValue.getGoalTracking().getId();
                        view.hideLoading();
                        // With no device there is nothing to map, so the screen simply closes
                        // after the save.
                        if (TextUtils.isEmpty(deviceId)) {
                            view.finishScreen();
                            return;
                        }
                        // Goal mapping enabled means the existing mappings are not inspected and
                        // no switch prompt is shown.
                        if (goalMappingEnabled) {
                            setGoalMappingWithoutChecking();
                            return;
                        }

                        checkMappingsAndContinue();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "newGoal PutGoal onError");
                        view.hideLoading();
                        // The error is only shown while the view is still active, because the
                        // callback can arrive after the screen has gone.
                        if (view.isActive()) {
                            view.showNoInternetConnection();
                        }
                    }
                });
    }

    public void setGoalMappingWithoutChecking() {
        MFLogger.d(TAG, "setGoalMappingWithoutCheckingMapping goalId=" + goalId);
        if (FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(deviceId)) {
            setGoalTrackingToCustomLinkFeature();
        } else {
            setGoalTrackingToOldFeature();
        }
    }

    public void setGoalTrackingToCustomLinkFeature() {
        MFLogger.d(TAG, "setGoalTrackingToCustomLinkFeature goalId=" + goalId);
        view.showLoading();
        useCaseHandler.execute(getActiveFavoriteMappingSet, new GetActiveFavoriteMappingSetUseCase.RequestValues(deviceId),
                new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.ResponseValues, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetActiveFavoriteMappingSetUseCase.ResponseValues responseValue) {
                        MFLogger.d(TAG, "setGoalTrackingToCustomLinkFeature - mGetActiveFavoriteMappingSet -- onSuccess");
                        List<Mapping> mappings = responseValue.getMappingSet().getMappingList();
                        Mapping mapping = null;
                        // Picks the first mapping whose action is 1000, so the goal reuses the
                        // gesture of that existing button mapping.
                        for (Mapping currentMapping : mappings) {
                            if (currentMapping.getAction() == 1000) {
                                mapping = currentMapping;
                                break;
                            }
                        }
                        if (mapping == null) {
                            // RMM devices with no such mapping fall back to a triple press. Other
                            // families finish without a mapping, since there is no button to
                            // assign.
                            if (DeviceHelper.getDeviceFamily(deviceId) == MFDeviceFamily.DEVICE_FAMILY_RMM) {
                                mapping = new Mapping();
                                mapping.setGesture(Gesture.TRIPLE_PRESS);
                            } else {
                                MFLogger.d(TAG, "setGoalTrackingToCustomLinkFeature -> don't know which button to set goal mapping to -> ignore it. user will have a chance to set mapping later in dashboard");
                                view.hideLoading();
                                view.finishGoalCreation(sharedPreferencesManager.isGoalOnboardingNeeded());
                                return;
                            }
                        }
                        useCaseHandler.execute(setFeatureSlimUseCase,
                                new SetActiveMappingSetUseCase.MappingRequestValues(deviceId, 1000, mapping.getGesture(), null),
                                new UseCase.UseCaseCallback<SetActiveMappingSetUseCase.MappingResponseValues, UseCase.ErrorValue>() {
                                    @Override
                                    public void onSuccess(SetActiveMappingSetUseCase.MappingResponseValues responseValue) {
                                        MFLogger.d(TAG, "setGoalTrackingToCustomLinkFeature - mSetFeatureSlimUseCase -- onSuccess");
                                        view.hideLoading();
                                        view.finishGoalCreation(sharedPreferencesManager.isGoalOnboardingNeeded());
                                    }

                                    @Override
                                    public void onError(UseCase.ErrorValue errorValue) {
                                        MFLogger.d(TAG, "setGoalTrackingToCustomLinkFeature - mSetFeatureSlimUseCase -- onError");
                                        view.hideLoading();
                                        view.showSetMappingError();
                                    }
                                });
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "setGoalTrackingToCustomLinkFeature - mGetActiveFavoriteMappingSet -- onError");
                        // The loading indicator is hidden, but nothing is shown to the user and
                        // goal creation is not finished on this path.
                        view.hideLoading();
                    }
                });
    }

    @Override
    public void resumeGoal() {
        MFLogger.d(TAG, "resumeGoal");
        if (isGoalBlocked()) {
            view.showBluetoothRequired();
        } else {
            view.showLoading();
            useCaseHandler.execute(resumeGoal, new ResumeGoalUseCase.RequestValues(goalId, deviceId),
                    new UseCase.UseCaseCallback<ResumeGoalUseCase.ResponseValues, ResumeGoalUseCase.ErrorValue>() {
                        @Override
                        public void onSuccess(ResumeGoalUseCase.ResponseValues responseValue) {
                            MFLogger.d(TAG, "resumeGoal onSuccess");
                            if (TextUtils.isEmpty(deviceId)) {
                                view.hideLoading();
                                view.finishScreen();
                            } else {
                                // checkMappings(true) hides the loading shown at the start of
                                // resumeGoal.
                                checkMappings(true);
                            }
                        }

                        @Override
                        public void onError(ResumeGoalUseCase.ErrorValue errorValue) {
                            MFLogger.d(TAG, "resumeGoal onError");
                            view.hideLoading();
                            view.finishScreen();
                        }
                    });
        }
    }

    /**
     * Passing false means the loading indicator stays up, because the mapping step that follows
     * shows and hides its own.
     */
    public void checkMappingsAndContinue() {
        checkMappings(false);
    }

    @Override
    public void refreshGoalSettings() {
        view.showPeriodSettings(periodCount, periodType, frequency);
    }

    @Override
    public void showTargetSettings() {
        view.showTargetSettings(goalTarget, frequency);
    }

    public void checkMappings(final boolean needToHideDialog) {
        MFLogger.d(TAG, "checkMappings - needToHideDialog=" + needToHideDialog);
        useCaseHandler.execute(getMappings, new GetMappingsUseCase.RequestValues(deviceId),
                new UseCase.UseCaseCallback<GetMappingsUseCase.ResponseValues, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetMappingsUseCase.ResponseValues responseValue) {
                        MFLogger.d(TAG, "checkMappings - mGetMappings -- onSuccess");
                        // The dialog is hidden only when the caller opened it. The later branches
                        // may show loading again.
                        if (needToHideDialog) {
                            view.hideLoading();
                        }
                        List<LinkMode> linkModes = LinkMode.getLinkModesFromMappings(responseValue.getMappings());
                        DeviceIdentityUtils.getDeviceFamily(deviceId);

                        if (FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(deviceId)) {
                            if (FossilBrand.isSupportedCustomLinkFeature()) {
                                setGoalTrackingToCustomLinkFeature();
                            } else if (linkModes != null && !linkModes.isEmpty()
                                    && !LinkMode.hasLinkModeInMappings(responseValue.getMappings(), LinkMode.GOAL_TRACKING)) {
                                LinkMode linkMode = linkModes.get(0);
                                MFLogger.d(TAG, "enableGoalTrackingAndSetMapping switchGoal - linkMode: " + linkModes.get(0));
                                view.hideLoading();
                                view.showSwitchLinkMode(deviceId, linkMode);
                            } else {
                                setGoalTrackingToOldFeature();
                            }
                        } else if (linkModes != null && !linkModes.isEmpty()
                                && !LinkMode.hasLinkModeInMappings(responseValue.getMappings(), LinkMode.GOAL_TRACKING)) {
                            LinkMode linkMode = linkModes.get(0);
                            MFLogger.d(TAG, "enableGoalTrackingAndSetMapping switchGoal - linkMode: " + linkModes.get(0));
                            view.hideLoading();
                            view.showSwitchLinkMode(deviceId, linkMode);
                        } else {
                            // No conflicting mode was found, so mapping continues on the
                            // brand-dependent path.
                            setGoalTracking();
                        }
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(TAG, "checkMappings - mGetMappings -- onError");
                        if (needToHideDialog) {
                            view.hideLoading();
                        }
                        // A failed mapping read still completes goal creation; only the device
                        // mapping is skipped.
                        view.finishGoalCreation(sharedPreferencesManager.isGoalOnboardingNeeded());
                    }
                });
    }

    @Override
    public void setGoalName(String goalName) {
        this.goalName = goalName;
        refreshSaveButton();
    }

    @Override
    public void setGoalTargetAndFrequency(int targetNumber, int frequencyValue) {
        goalTarget = targetNumber;
        frequency = Frequency.fromInt(frequencyValue);
        view.showTargetAndFrequency(targetNumber, frequency);
        // The period type must not be shorter than the frequency. For example, a frequency value
        // of 2 with a period type value of 1 raises the period type to 2. This runs only when a
        // period count is set.
        if (periodCount > 0 && frequency.getValue() > periodType.getValue()) {
            periodType = PeriodType.fromInt(frequency.getValue());
            view.showPeriod(periodCount, periodType);
        }
        refreshSaveButton();
    }

    @Override
    public void setPeriodCountAndType(int number, int periodTypeValue) {
        try {
            periodCount = number;
            int actualValue = periodTypeValue;
            // The same floor applies here: the requested type is raised to the frequency value
            // when it is smaller.
            if (frequency.getValue() > periodTypeValue) {
                actualValue = frequency.getValue();
            }
            periodType = PeriodType.fromInt(actualValue);
            view.showPeriod(number, periodType);
            refreshSaveButton();
        } catch (Exception e) {
            MFLogger.d(TAG, "updateHowLong - e=" + e);
        }
    }

    public final void refreshSaveButton() {
        // Saving needs a non-empty name and a positive target. A positive period count is required
        // only while the period toggle is on.
        boolean enable = !TextUtils.isEmpty(goalName) && goalTarget > 0 && (!periodEnabled || periodCount > 0);
        view.setSaveButtonEnabled(enable);
    }

    public String getGoalName() {
        return goalName;
    }

    public int getFrequencyValue() {
        return this.frequency.getValue();
    }

    public int getGoalTarget() {
        return goalTarget;
    }

    public int getPeriodCount() {
        return periodCount;
    }

    public int getPeriodTypeValue() {
        return periodType.getValue();
    }

    public void bindView() {
        view.setPresenter(this);
    }
}
