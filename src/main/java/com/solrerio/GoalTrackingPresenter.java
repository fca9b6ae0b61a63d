package com.solrerio;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalStatus;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.helper.DeviceHelper;
import com.portfolio.platform.model.link.LinkUtils;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter for viewing and editing one existing goal. It keeps the user's edits in target,
 * frequency, periodValue and periodType, and writes them into goalTracking only when the update is
 * saved.
 */
public class GoalTrackingPresenter implements IGoalTrackingPresenter {
    public static final String TAG = "nk1";
    public GetMappingsUseCase mappingsUseCase;
    public UseCaseHandler useCaseHandler;
    public GetGoalUseCase2 getGoalUseCase;
    public PutGoalUseCase putGoalUseCase;
    public UpdateGoalUseCase updateGoalUseCase;
    public EndGoalUseCase endGoalUseCase;
    public ClearDeviceMappingUseCase disableMappingsUseCase;
    public IGoalTrackingView view;
    public SetMappingsUseCase setMappingsUseCase;
    public GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase;
    public SetActiveMappingSetUseCase setFeatureSlimUseCase;
    public String deviceId;
    public long goalId;
    public int target = 0;
    public Frequency frequency = Frequency.DAILY;
    public int periodValue = 0;
    public PeriodType periodType = PeriodType.DAY;
    public boolean periodEnabled = false;
    public GoalTracking goalTracking;

    /**
     * These unit-label arrays are static and filled in start(). Every presenter instance shares
     * them, and the text-formatting methods index into them, so they fail with a null array if
     * called before start().
     */
    public static String[] howLongSingleUnits;
    public static String[] howLongPluralUnits;
    public static String[] frequencySingleUnits;
    public static String[] frequencyPluralUnits;

    public GoalTrackingPresenter(IGoalTrackingView view, String userId, String deviceId, long goalId, SharedPreferencesManager sharedPreferencesManager, UseCaseHandler useCaseHandler, GetMappingsUseCase getMappingsUseCase, GetGoalUseCase2 getGoalUseCase, PutGoalUseCase putGoalUseCase, UpdateGoalUseCase updateGoalUseCase, EndGoalUseCase endGoalUseCase, ClearDeviceMappingUseCase disableMappingsUseCase, SetMappingsUseCase setMappingsUseCase, GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase, SetActiveMappingSetUseCase setActiveMappingSetUseCase) {
        this.getActiveFavoriteMappingSetUseCase = Preconditions2.checkNotNull(getActiveFavoriteMappingSetUseCase, "getActiveFavoriteMappingSet cannot be null!");
        this.setFeatureSlimUseCase = Preconditions2.checkNotNull(setActiveMappingSetUseCase, "setFeatureSlimUseCase cannot be null!");
        this.view = Preconditions2.checkNotNull(view, "view cannot be null!");
        Preconditions2.checkNotNull(userId, "userId cannot be null!");
        this.deviceId = Preconditions2.checkNotNull(deviceId, "deviceId cannot be null!");
        this.goalId = goalId;
        SharedPreferencesManager preferencesManager = Preconditions2.checkNotNull(sharedPreferencesManager, "sharedPreferencesManager cannot be null!");
        this.useCaseHandler = Preconditions2.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.mappingsUseCase = Preconditions2.checkNotNull(getMappingsUseCase, "getMappings cannot be null!");
        this.putGoalUseCase = Preconditions2.checkNotNull(putGoalUseCase, "putGoal cannot be null!");
        this.getGoalUseCase = Preconditions2.checkNotNull(getGoalUseCase, "getGoal cannot be null!");
        this.setMappingsUseCase = Preconditions2.checkNotNull(setMappingsUseCase, "setMappings cannot be null!");
        this.updateGoalUseCase = Preconditions2.checkNotNull(updateGoalUseCase, "updateGoal cannot be null!");
        this.endGoalUseCase = Preconditions2.checkNotNull(endGoalUseCase, "endGoal cannot be null!");
        this.disableMappingsUseCase = Preconditions2.checkNotNull(disableMappingsUseCase, "disableMappings cannot be null!");
    }

    @Override
    public void start() {
        MFLogger.d(TAG, "start");
        howLongSingleUnits = ResourceHelper.getStringArray(PortfolioApp.getInstance(), R.array.activity_add_goal_detail_how_long_single_unit);
        howLongPluralUnits = ResourceHelper.getStringArray(PortfolioApp.getInstance(), R.array.activity_add_goal_detail_how_long_plural_unit);
        frequencySingleUnits = ResourceHelper.getStringArray(PortfolioApp.getInstance(), R.array.activity_add_goal_detail_frequency_single_unit);
        frequencyPluralUnits = ResourceHelper.getStringArray(PortfolioApp.getInstance(), R.array.activity_add_goal_detail_frequency_plural_unit);
        // The goal is fetched only once. After a restart the goal held in memory is kept, so edits
        // made before the restart are not overwritten.
        if (this.goalTracking == null) {
            MFLogger.d(TAG, "start GetGoalById");
            this.useCaseHandler.execute(this.getGoalUseCase, new GetGoalUseCase2.GoalParams(this.goalId), new UseCase.UseCaseCallback<GetGoalUseCase2.GoalResult, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(GetGoalUseCase2.GoalResult response) {
                    MFLogger.d(GoalTrackingPresenter.TAG, "start GetGoalById onSuccess");
                    GoalTrackingPresenter.this.goalTracking = response.getGoal();
                    GoalTrackingPresenter.this.loadGoal();
                }

                @Override
                public void onError(UseCase.ErrorValue errorValue) {
                    // The failure path only logs, so the view stays empty until start() runs
                    // again.
                    MFLogger.d(GoalTrackingPresenter.TAG, "start GetGoalById onSuccess");
                }
            });
        }
        // These use cases are started on every start() and stopped in stop(), so the two calls
        // must stay paired.
        this.setMappingsUseCase.registerReceiver();
        this.disableMappingsUseCase.registerReceiver();
        this.setFeatureSlimUseCase.registerReceiver();
        PortfolioApp.getInstance().registerCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
    }

    @Override
    public void stop() {
        MFLogger.d(TAG, "stop");
        this.setMappingsUseCase.unregisterReceiver();
        this.disableMappingsUseCase.unregisterReceiver();
        this.setFeatureSlimUseCase.unregisterReceiver();
    }

    /**
     * Does nothing until the goal has loaded. If the user has not entered a usable target yet
     * (target <= 0), or has enabled a period whose value is <= 0, the fields are seeded from the
     * stored goal. Otherwise the values the user already edited are shown again unchanged.
     */
    public void loadGoal() {
        if (this.goalTracking != null) {
            if (this.target <= 0 || (this.periodEnabled && this.periodValue <= 0)) {
                this.view.showGoalInfo(this.goalTracking.getName(), this.goalTracking.getPeriodValue() > 0);
                updateStartDate();
                updateActiveCountLabel();
                this.view.showPeriodEnabled(this.goalTracking.getPeriodValue() > 0);
                // setTargetAndFrequency and setPeriodValueAndType assign the fields themselves, so
                // the explicit assignments that follow repeat what they already did.
                setTargetAndFrequency(this.goalTracking.getTarget(), this.goalTracking.getFrequency().getValue());
                setPeriodValueAndType(this.goalTracking.getPeriodValue(), this.goalTracking.getPeriodType().getValue());
                this.periodEnabled = this.goalTracking.getPeriodValue() > 0;
                this.periodValue = this.goalTracking.getPeriodValue();
                this.periodType = this.goalTracking.getPeriodType();
                this.target = this.goalTracking.getTarget();
                this.frequency = this.goalTracking.getFrequency();
                return;
            }
            this.view.showGoalInfo(this.goalTracking.getName(), this.periodEnabled);
            updateStartDate();
            updateActiveCountLabel();
            this.view.showPeriodEnabled(this.periodEnabled);
            setTargetAndFrequency(this.target, this.frequency.getValue());
            setPeriodValueAndType(this.periodValue, this.periodType.getValue());
        }
    }

    /**
     * Shows how long the goal has been active. Daily goals count event dates. Other goals count
     * distinct calendar weeks. A count of 0 or 1 picks the singular label.
     */
    public void updateActiveCountLabel() {
        int count;
        int labelRes;
        List<Integer> goalTrackingEventDates = AppDataProvider.getInstance().getGoalTrackingProvider().getGoalTrackingEventDates(this.goalTracking.getId());
        if (this.goalTracking.getFrequency() == Frequency.DAILY) {
            if (goalTrackingEventDates.size() > 1) {
                labelRes = R.string.activity_edit_goal_days_active;
            } else {
                labelRes = R.string.activity_edit_goal_one_day_active;
            }
            count = goalTrackingEventDates.size();
        } else {
            // Count distinct weeks by normalising each event date to the first day of its week
            HashSet hashSet = new HashSet();
            for (Integer eventDate : goalTrackingEventDates) {
                Calendar calendar = DateHelper2.getCalendar(eventDate.toString());
                // Field 7 is Calendar.DAY_OF_WEEK. Moving each date to the locale's first day of
                // its week makes every date in the same week format to the same string, so the set
                // holds one entry per week.
                calendar.set(7, calendar.getFirstDayOfWeek());
                hashSet.add(DateHelper2.formatDate(calendar.getTime()));
            }
            if (hashSet.size() > 1) {
                labelRes = R.string.activity_edit_goal_weeks_active;
            } else {
                labelRes = R.string.activity_edit_goal_one_week_active;
            }
            count = hashSet.size();
        }
        this.view.showActiveCount(labelRes, count);
    }

    @Override
    public void refreshTargetValue() {
        // The first argument 0 selects the target picker, and 1 selects the period picker,
        // matching pickerType in onValuesChanged.
        this.view.showValuePicker(0, this.target, 0, this.frequency.getValue());
    }

    public int getTarget() {
        return this.target;
    }

    /**
     * Restores state without refreshing the view. Frequency.fromInt decides how an out-of-range
     * value is handled.
     */
    public void restoreTargetAndFrequency(int target, int frequencyValue) {
        this.target = target;
        this.frequency = Frequency.fromInt(frequencyValue);
    }

    public int getFrequencyValue() {
        return this.frequency.getValue();
    }

    @Override
    public void refreshPeriodValue() {
        this.view.showValuePicker(1, this.periodValue, this.periodType.getValue(), 0);
    }

    public void restorePeriodValueAndType(int periodValue, int periodTypeValue) {
        this.periodValue = periodValue;
        this.periodType = PeriodType.fromInt(periodTypeValue);
    }

    public int getPeriodValue() {
        return this.periodValue;
    }

    public int getPeriodTypeValue() {
        return this.periodType.getValue();
    }

    public void setPeriodEnabled(boolean periodEnabled) {
        this.periodEnabled = periodEnabled;
    }

    public boolean isPeriodEnabled() {
        return this.periodEnabled;
    }

    @Override
    public void onPeriodToggled(boolean periodEnabled) {
        this.periodEnabled = periodEnabled;
        if (this.goalTracking == null) {
            return;
        }
        // The period type index follows the frequency index
        if (this.goalTracking.getPeriodType() != PeriodType.UNKNOWN) {
            setPeriodValueAndType(this.periodValue, this.frequency.getValue());
        }
    }

    /**
     * Clears the period both on the goal object and in the edit fields, so a later
     * updateGoalTrackingData writes zero and UNKNOWN.
     */
    public final void clearPeriod() {
        this.goalTracking.setPeriodType(PeriodType.UNKNOWN);
        this.goalTracking.setPeriodValue(0);
        this.periodValue = 0;
        this.periodType = PeriodType.UNKNOWN;
    }

    /**
     * Enabling the period while its type is still UNKNOWN stops early and asks the user for a
     * type. Nothing is saved in that case.
     */
    @Override
    public void onPeriodEnabledChanged(boolean enabled) {
        if (!enabled) {
            clearPeriod();
        } else if (this.periodType == PeriodType.UNKNOWN) {
            this.view.showPeriodTypeRequired();
            return;
        }
        updateGoalTracking();
    }

    public void setupListeners() {
        MFLogger.d(TAG, "setupListeners");
        this.view.setPresenter(this);
    }

    @Override
    public boolean isWeeklyFrequency() {
        return this.frequency == Frequency.WEEKLY;
    }

    @Override
    public void onValuesChanged(int value, int periodTypeIndex, int frequencyIndex, int pickerType) {
        if (pickerType == 0) {
            setTargetAndFrequency(value, frequencyIndex);
            if (frequencyIndex == 1) {
                setPeriodValueAndType(this.periodValue, 1);
            }
        } else {
            // Non-daily goals shift the period type index by one, capped at 2
            if (this.frequency != Frequency.DAILY) {
                if (periodTypeIndex < 2) {
                    periodTypeIndex++;
                } else {
                    periodTypeIndex = 2;
                }
            }
            setPeriodValueAndType(value, periodTypeIndex);
        }
        updateStartDate();
        this.view.onChange();
    }

    public final void updateStartDate() {
        this.view.showDate(GoalTrackingHelper.getPeriodEndDate(this.goalTracking));
    }

    /**
     * Builds text such as "3 " followed by the plural frequency unit, or the singular unit when
     * target is 1. A target of 0 shows an empty string. A negative frequency index is clamped to
     * 0, but an index beyond the array length throws.
     */
    public void setTargetAndFrequency(int target, int frequencyValue) {
        String text;
        int max = Math.max(0, frequencyValue);
        StringBuilder sb = new StringBuilder();
        if (target != 0) {
            if (target > 1) {
                sb.append(target);
                sb.append(" ");
                sb.append(frequencyPluralUnits[max]);
            } else {
                sb.append(target);
                sb.append(" ");
                sb.append(frequencySingleUnits[max]);
            }
            text = sb.toString();
        } else {
            text = "";
        }
        this.target = target;
        this.frequency = Frequency.fromInt(max);
        this.view.showTargetText(text);
    }

    /**
     * Uses the same formatting rules as setTargetAndFrequency, applied to the period value and the
     * how-long unit arrays. A period value of 0 gives empty text.
     */
    public void setPeriodValueAndType(int periodValue, int periodTypeValue) {
        MFLogger.d(TAG, "stop");
        int max = Math.max(0, periodTypeValue);
        StringBuilder sb = new StringBuilder();
        String text = "";
        if (!(periodValue == 0)) {
            if (periodValue > 1) {
                sb.append(periodValue);
                sb.append(" ");
                sb.append(howLongPluralUnits[max]);
            } else {
                sb.append(periodValue);
                sb.append(" ");
                sb.append(howLongSingleUnits[max]);
            }
            text = sb.toString();
        }
        this.periodValue = periodValue;
        this.periodType = PeriodType.fromInt(max);
        this.view.showPeriodText(text);
    }

    public void updateGoalTracking() {
        MFLogger.d(TAG, "updateGoal()");
        if (this.goalTracking == null) {
            return;
        }
        // Changing the frequency is not saved in place. The view is asked to confirm, which may
        // lead to createNewGoalTracking.
        if (this.goalTracking.getFrequency().getValue() != this.frequency.getValue()) {
            this.view.showFrequencyChangedDialog();
            return;
        }
        this.view.showLoading();
        // The edits must be copied onto goalTracking before the update request is built from that
        // object.
        updateGoalTrackingData();
        this.useCaseHandler.execute(this.updateGoalUseCase, new UpdateGoalUseCase.RequestValues(this.goalTracking), new UseCase.UseCaseCallback<UpdateGoalUseCase.ResponseValues, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UpdateGoalUseCase.ResponseValues response) {
                MFLogger.d(GoalTrackingPresenter.TAG, "updateGoal() - execute updateGoal success");
                GoalTrackingPresenter.allowToShowGoalCelebrationIfNeeded(GoalTrackingPresenter.this.goalTracking);
                GoalTrackingPresenter.this.view.hideLoading();
                GoalTrackingPresenter.this.view.finish();
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(GoalTrackingPresenter.TAG, "updateGoal() - execute updateGoal error");
                GoalTrackingPresenter.this.view.hideLoading();
                GoalTrackingPresenter.this.view.finish();
            }
        });
    }

    public final void updateGoalTrackingData() {
        MFLogger.d(TAG, "updateGoalTrackingData()");
        this.goalTracking.setTarget(this.target);
        this.goalTracking.setFrequency(this.frequency);
        this.goalTracking.setPeriodValue(this.periodValue);
        this.goalTracking.setPeriodType(this.periodType);
    }

    /**
     * Only an active goal resets the stored celebration flags, so its halfway and completed
     * celebrations can show again after the edit.
     */
    public static void allowToShowGoalCelebrationIfNeeded(GoalTracking tracking) {
        MFLogger.d(TAG, "allowToShowGoalCelebrationIfNeeded");
        if (tracking.getStatus() == GoalStatus.ACTIVE) {
            SharedPreferencesHelper.getInstance().putBoolean("goalcelebrationdidshowhalfway", false);
            SharedPreferencesHelper.getInstance().putBoolean("goalcelebrationdidshowcompleted", false);
            SharedPreferencesHelper.getInstance().putString("goalcelebrationdatetoshow", "");
            SharedPreferencesHelper.getInstance().putString("goalcelebrationgoaltrackinguri", "");
        }
    }

    /**
     * Ends the goal and then removes any goal-tracking button mapping from the device. Every
     * outcome hides the loading state and closes the screen.
     */
    @Override
    public void endGoal() {
        MFLogger.d(TAG, "endGoal()");
        this.view.showLoading();
        this.useCaseHandler.execute(this.endGoalUseCase, new EndGoalUseCase.RequestValues(this.deviceId, this.goalTracking), new UseCase.UseCaseCallback<EndGoalUseCase.ResponseValues, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(EndGoalUseCase.ResponseValues response) {
                MFLogger.d(GoalTrackingPresenter.TAG, "endGoal() - execute endGoal success");
                GoalTrackingPresenter.this.useCaseHandler.execute(GoalTrackingPresenter.this.mappingsUseCase, new GetMappingsUseCase.RequestValues(GoalTrackingPresenter.this.deviceId), new UseCase.UseCaseCallback<GetMappingsUseCase.ResponseValues, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(GetMappingsUseCase.ResponseValues response) {
                        MFLogger.d(GoalTrackingPresenter.TAG, "endGoal() - execute getMappings success");
                        List<Mapping> mappings = response.getMappings();
                        if (LinkMode.hasLinkModeInMappings(mappings, LinkMode.GOAL_TRACKING)) {
                            // With the custom link feature, the app resets the link mapping itself
                            // instead of disabling the mappings listed here.
                            if (FossilBrand.isSupportedCustomLinkFeature()) {
                                PortfolioApp.getInstance().resetLinkMapping(GoalTrackingPresenter.this.deviceId);
                                GoalTrackingPresenter.this.view.hideLoading();
                                GoalTrackingPresenter.this.view.finish();
                                return;
                            }
                            GoalTrackingPresenter.this.clearGoalTrackingMappings(mappings);
                            return;
                        }
                        MFLogger.d(GoalTrackingPresenter.TAG, "LinkMode.fromMappings(mappingList) != LinkMode.GOAL_TRACKING");
                        GoalTrackingPresenter.this.view.hideLoading();
                        GoalTrackingPresenter.this.view.finish();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(GoalTrackingPresenter.TAG, "endGoal() - execute getMappings error");
                        GoalTrackingPresenter.this.view.hideLoading();
                        GoalTrackingPresenter.this.view.finish();
                    }
                });
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(GoalTrackingPresenter.TAG, "endGoal() - execute endGoal error");
                GoalTrackingPresenter.this.view.hideLoading();
                GoalTrackingPresenter.this.view.finish();
            }
        });
    }

    /**
     * A frequency change ends the current goal and creates a new active goal from the edited
     * values. The new mapping is set up only after both steps succeed.
     */
    @Override
    public void createNewGoalTracking() {
        MFLogger.d(TAG, "createNewGoalTracking()");
        this.view.showLoading();
        // The new goal is built before any call runs, so later edits made during the requests do
        // not change it.
        final GoalTracking newGoalTracking = new GoalTracking(this.goalTracking.getName(), this.frequency, this.target, this.periodType, this.periodValue, GoalStatus.ACTIVE);
        this.useCaseHandler.execute(this.endGoalUseCase, new EndGoalUseCase.RequestValues(this.deviceId, this.goalTracking), new UseCase.UseCaseCallback<EndGoalUseCase.ResponseValues, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(EndGoalUseCase.ResponseValues response) {
                MFLogger.d(GoalTrackingPresenter.TAG, "createNewGoalTracking() - execute endGoal success ");
                PutGoalUseCase.RequestValues requestValues = new PutGoalUseCase.RequestValues(newGoalTracking);
                GoalTrackingPresenter.this.useCaseHandler.execute(GoalTrackingPresenter.this.putGoalUseCase, requestValues, new UseCase.UseCaseCallback<PutGoalUseCase.ResponseValues, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(PutGoalUseCase.ResponseValues responseValues) {
                        MFLogger.d(GoalTrackingPresenter.TAG, "createNewGoalTracking() - execute putGoal success ");
                        // The request code comes from the creation time of the old goal, not the
                        // new one.
                        GoalTrackingPresenter.this.goalId = responseValues.getGoalTracking().getId();
                        GoalTrackingPresenter.this.checkMappings(GoalTrackingPresenter.this.toRequestCode(GoalTrackingPresenter.this.goalTracking.getCreatedAt()));
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(GoalTrackingPresenter.TAG, "createNewGoalTracking() - execute putGoal error ");
                        GoalTrackingPresenter.this.view.hideLoading();
                        GoalTrackingPresenter.this.view.finish();
                    }
                });
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(GoalTrackingPresenter.TAG, "createNewGoalTracking() - execute endGoal error ");
                GoalTrackingPresenter.this.view.hideLoading();
                GoalTrackingPresenter.this.view.finish();
            }
        });
    }

    /**
     * Gives a value in 0..254 for non-negative timestamps. A negative createdAt gives a negative
     * result.
     */
    public final int toRequestCode(long createdAt) {
        return (int) (createdAt % 255L);
    }

    /**
     * Assigns the goal to a device button according to the device family and the link modes
     * already mapped. If another link mode occupies the button, the user is asked whether to
     * switch instead. When the device is disconnected the screen just closes.
     */
    public void checkMappings(long requestCode) {
        MFLogger.d(TAG, "checkMappings GetMappings");
        this.useCaseHandler.execute(this.mappingsUseCase, new GetMappingsUseCase.RequestValues(this.deviceId), new UseCase.UseCaseCallback<GetMappingsUseCase.ResponseValues, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetMappingsUseCase.ResponseValues response) {
                MFLogger.d(GoalTrackingPresenter.TAG, "checkMappings GetMappings onSuccess");
                if (PortfolioApp.getInstance().isDeviceConnected()) {
                    List linkModesFromMappings = LinkMode.getLinkModesFromMappings(response.getMappings());
                    switch (DeviceIdentityUtils.getDeviceFamily(GoalTrackingPresenter.this.deviceId)) {
                        case DEVICE_FAMILY_SAM:
                        case DEVICE_FAMILY_SE0:
                            if (FossilBrand.isSupportedCustomLinkFeature()) {
                                GoalTrackingPresenter.this.setGoalMappingToSlimDevice(GoalTrackingPresenter.this.goalId);
                                return;
                            } else if (linkModesFromMappings == null || linkModesFromMappings.isEmpty() || LinkMode.hasLinkModeInMappings(response.getMappings(), LinkMode.GOAL_TRACKING)) {
                                GoalTrackingPresenter.this.setGoalMappingToSlimDevice(GoalTrackingPresenter.this.goalId);
                                return;
                            } else {
                                // Only the first link mode found is offered in the switch dialog.
                                LinkMode linkMode = (LinkMode) linkModesFromMappings.get(0);
                                MFLogger.d(GoalTrackingPresenter.TAG, "enableGoalTrackingAndSetMapping switchGoal - linkMode: " + linkModesFromMappings.get(0));
                                GoalTrackingPresenter.this.view.hideLoading();
                                GoalTrackingPresenter.this.view.showSwitchLinkModeDialog(DeviceHelper.getDeviceName(GoalTrackingPresenter.this.deviceId), linkMode, GoalTrackingPresenter.this.goalId);
                                return;
                            }
                        case DEVICE_FAMILY_SAM_SLIM:
                        case DEVICE_FAMILY_SAM_MINI:
                            GoalTrackingPresenter.this.setGoalMappingToSlimDevice(GoalTrackingPresenter.this.goalId);
                            return;
                        default:
                            if (linkModesFromMappings == null || linkModesFromMappings.isEmpty() || LinkMode.hasLinkModeInMappings(response.getMappings(), LinkMode.GOAL_TRACKING)) {
                                if (FossilBrand.isSupportedCustomLinkFeature()) {
                                    GoalTrackingPresenter.this.setGoalMappingToSlimDevice(GoalTrackingPresenter.this.goalId);
                                    return;
                                } else {
                                    GoalTrackingPresenter.this.setGoalMappingToSamOrTrackerDevice(GoalTrackingPresenter.this.goalId);
                                    return;
                                }
                            } else {
                                LinkMode linkMode2 = (LinkMode) linkModesFromMappings.get(0);
                                MFLogger.d(GoalTrackingPresenter.TAG, "enableGoalTrackingAndSetMapping switchGoal - linkMode: " + linkModesFromMappings.get(0));
                                GoalTrackingPresenter.this.view.hideLoading();
                                GoalTrackingPresenter.this.view.showSwitchLinkModeDialog(DeviceHelper.getDeviceName(GoalTrackingPresenter.this.deviceId), linkMode2, GoalTrackingPresenter.this.goalId);
                                return;
                            }
                    }
                } else {
                    GoalTrackingPresenter.this.view.finish();
                }
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(GoalTrackingPresenter.TAG, "newGoal GetMappings onError");
                GoalTrackingPresenter.this.view.finish();
            }
        });
    }

    public void setGoalMappingToSamOrTrackerDevice(long goalId) {
        MFLogger.d(TAG, "setGoalMappingToSamOrTrackerDevice goalId: " + goalId);
        List<Mapping> mappingModes = LinkUtils.getMappingModes(LinkMode.GOAL_TRACKING, this.deviceId, String.valueOf(goalId), 0);
        MFLogger.d(TAG, "setGoalMappingToSamOrTrackerDevice SetMappings");
        this.view.showLoading();
        this.useCaseHandler.execute(this.setMappingsUseCase, new SetMappingsUseCase.RequestValues(this.deviceId, mappingModes), new UseCase.UseCaseCallback<SetMappingsUseCase.ResponseValues, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(SetMappingsUseCase.ResponseValues response) {
                MFLogger.d(GoalTrackingPresenter.TAG, "setGoalMappingToSamOrTrackerDevice SetMappings onSuccess");
                GoalTrackingPresenter.this.view.hideLoading();
                GoalTrackingPresenter.this.view.finish();
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(GoalTrackingPresenter.TAG, "setGoalMappingToSamOrTrackerDevice SetMappings onError");
                GoalTrackingPresenter.this.view.hideLoading();
                GoalTrackingPresenter.this.view.showMappingError();
                GoalTrackingPresenter.this.view.finish();
            }
        });
    }

    /**
     * Assigns action 1000 to the gesture that currently holds it in the active favorite set. For
     * the RMM family, when no such mapping exists, the triple press is used. For other families
     * the step is skipped.
     */
    public void setGoalMappingToSlimDevice(long goalId) {
        this.view.showLoading();
        this.useCaseHandler.execute(this.getActiveFavoriteMappingSetUseCase, new GetActiveFavoriteMappingSetUseCase.RequestValues(this.deviceId), new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.ResponseValues, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetActiveFavoriteMappingSetUseCase.ResponseValues response) {
                MFLogger.d(GoalTrackingPresenter.TAG, "GetActiveFavoriteMappingSet -- success");
                Iterator<Mapping> iterator = response.getMappingSet().getMappingList().iterator();
                Mapping mapping = null;
                // Find the mapping bound to action 1000; none found leaves it null
                while (true) {
                    if (!iterator.hasNext()) {
                        mapping = null;
                        break;
                    }
                    mapping = iterator.next();
                    if (mapping.getAction() == 1000) {
                        break;
                    }
                }
                if (mapping == null) {
                    if (DeviceHelper.getDeviceFamily(GoalTrackingPresenter.this.deviceId) != MFDeviceFamily.DEVICE_FAMILY_RMM) {
                        MFLogger.d(GoalTrackingPresenter.TAG, "Inside " + GoalTrackingPresenter.TAG + ".setGoalTrackingToSlimDevice -> don't know which button to set goal mapping to -> ignore it. user will have a chance to set mapping later in dashboard");
                        GoalTrackingPresenter.this.view.hideLoading();
                        GoalTrackingPresenter.this.view.finish();
                        return;
                    }
                    mapping = new Mapping();
                    mapping.setGesture(Gesture.TRIPLE_PRESS);
                }
                GoalTrackingPresenter.this.useCaseHandler.execute(GoalTrackingPresenter.this.setFeatureSlimUseCase, new SetActiveMappingSetUseCase.MappingRequestValues(GoalTrackingPresenter.this.deviceId, 1000, mapping.getGesture(), null), new UseCase.UseCaseCallback<SetActiveMappingSetUseCase.MappingResponseValues, UseCase.ErrorValue>() {
                    @Override
                    public void onSuccess(SetActiveMappingSetUseCase.MappingResponseValues response) {
                        MFLogger.d(GoalTrackingPresenter.TAG, "Inside " + GoalTrackingPresenter.TAG + ".setGoalMappingToSlimDevice -> success");
                        GoalTrackingPresenter.this.view.hideLoading();
                        GoalTrackingPresenter.this.view.finish();
                    }

                    @Override
                    public void onError(UseCase.ErrorValue errorValue) {
                        MFLogger.d(GoalTrackingPresenter.TAG, "Inside " + GoalTrackingPresenter.TAG + ".setGoalMappingToSlimDevice -> failed");
                        GoalTrackingPresenter.this.view.hideLoading();
                        // Unlike the other failure paths, this one leaves the screen open after
                        // showing the error.
                        GoalTrackingPresenter.this.view.showMappingError();
                    }
                });
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(GoalTrackingPresenter.TAG, "GetActiveFavoriteMappingSet -- fail");
                // This failure hides the loading state but neither finishes the screen nor shows
                // an error.
                GoalTrackingPresenter.this.view.hideLoading();
            }
        });
    }

    /**
     * Disables the given mappings. Whether it succeeds or fails, the screen closes.
     */
    public final void clearGoalTrackingMappings(List<Mapping> list) {
        MFLogger.d(TAG, "clearGoalTrackingMapping() mappings size = " + list.size());
        this.useCaseHandler.execute(this.disableMappingsUseCase, new ClearDeviceMappingUseCase.ClearMappingParams(this.deviceId, list), new UseCase.UseCaseCallback<UseCase.ResponseValue, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue responseValue) {
                MFLogger.d(GoalTrackingPresenter.TAG, "clearGoalTrackingMapping() - disableMapping success");
                GoalTrackingPresenter.this.view.hideLoading();
                GoalTrackingPresenter.this.view.finish();
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(GoalTrackingPresenter.TAG, "clearGoalTrackingMapping() - disableMapping error");
                GoalTrackingPresenter.this.view.hideLoading();
                GoalTrackingPresenter.this.view.finish();
            }
        });
    }
}
