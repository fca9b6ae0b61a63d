package com.solrerio;

import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.buttonservice.utils.DeviceIdentityUtils;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.Collections;
import java.util.List;

/**
 * Assigns features to device gestures through setFeatureSlimUseCase. The feature codes used are
 * 2004 (second timezone), 2005 (alarm), 2008 (countdown) and 1000 (goal tracking). onFailed and
 * onStatusChanged test the same values, so keep all of them in step.
 */
public class AssignFeaturePresenter implements ButtonMappingView {
    public static final String TAG = "og1";
    public GetActiveFavoriteMappingSetUseCase getActiveMappingSetByDeviceFamily;
    public AlarmHelper alarmManager;
    public String deviceSerial;
    public String goalId;
    public FavoriteMappingSet mappingSet;
    public SecondTimezoneManager secondTimezoneManager;
    public SetActiveMappingSetUseCase setFeatureSlimUseCase;
    public UseCaseHandler useCaseHandler;
    public final AssignFeatureView view;

    /**
     * Every argument is checked before it is stored; goalId is also compared in
     * setGoalTrackingFeature.
     */
    public AssignFeaturePresenter(String deviceSerial, String goalId, AssignFeatureView view, UseCaseHandler useCaseHandler, GetActiveFavoriteMappingSetUseCase getActiveMappingSetByDeviceFamily, SetActiveMappingSetUseCase setFeatureSlimUseCase, AlarmHelper alarmManager, SecondTimezoneManager secondTimezoneManager) {
        Preconditions2.checkNotNull(deviceSerial, "deviceSerial cannot be null!");
        this.deviceSerial = deviceSerial;
        Preconditions2.checkNotNull(goalId, "goalId cannot be null!");
        this.goalId = goalId;
        Preconditions2.checkNotNull(view, "view cannot be null!");
        this.view = view;
        Preconditions2.checkNotNull(useCaseHandler, "useCaseHandler cannot be null!");
        this.useCaseHandler = useCaseHandler;
        Preconditions2.checkNotNull(getActiveMappingSetByDeviceFamily, "getActiveMappingSetByDeviceFamily cannot be null!");
        this.getActiveMappingSetByDeviceFamily = getActiveMappingSetByDeviceFamily;
        Preconditions2.checkNotNull(setFeatureSlimUseCase, "setFeatureSlimUseCase cannot be null!");
        this.setFeatureSlimUseCase = setFeatureSlimUseCase;
        Preconditions2.checkNotNull(secondTimezoneManager, "secondTimezoneManager cannot be null!");
        this.secondTimezoneManager = secondTimezoneManager;
        Preconditions2.checkNotNull(alarmManager, "alarmManager cannot be null!");
        this.alarmManager = alarmManager;
    }

    public final void fetchActiveMappingSet() {
        this.useCaseHandler.execute(this.getActiveMappingSetByDeviceFamily, new GetActiveFavoriteMappingSetUseCase.RequestValues(this.deviceSerial), new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.ResponseValues, UseCase.ErrorValue>() {

            @Override
            public void onSuccess(GetActiveFavoriteMappingSetUseCase.ResponseValues responseValues) {
                // Keeps the loaded set on the presenter so later calls can use it.
                AssignFeaturePresenter.this.mappingSet = responseValues.getMappingSet();
                AssignFeaturePresenter.this.view.updateMappingSet(AssignFeaturePresenter.this.mappingSet, DeviceIdentityUtils.getDeviceFamily(AssignFeaturePresenter.this.deviceSerial));
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                AssignFeaturePresenter.this.view.onSetMappingsError();
            }
        });
    }

    public final void releaseAlarm() {
        this.alarmManager.release();
    }

    public final void releaseFeatureSlim() {
        this.setFeatureSlimUseCase.unregisterReceiver();
    }

    public final void releaseSecondTimezone() {
        this.secondTimezoneManager.unregister();
    }

    public final void startAlarm() {
        this.alarmManager.start();
    }

    public final void stopFeatureSlim() {
        this.setFeatureSlimUseCase.registerReceiver();
    }

    public final void stopSecondTimezone() {
        this.secondTimezoneManager.register();
    }

    /**
     * Cleanup depends on the feature code, then always runs for the shared use case. Clearing
     * SET_LINK_MAPPING ends the pending mapping communication.
     */
    @Override
    public void onFailed(int i) {
        if (2004 == i) {
            stopSecondTimezone();
        }
        if (2005 == i) {
            startAlarm();
        }
        stopFeatureSlim();
        PortfolioApp.getInstance().clearCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
    }

    @Override
    public void onMappingAdded(Gesture gesture, Mapping mapping, List<Mapping> list) {
        MFLogger.d(TAG, "setAlarmFeature() called with: gesture = [" + gesture + "], mapping = [" + mapping + "]");
        this.view.onFinishRequested();
        // Passes feature code 2005 with the chosen gesture; the fourth argument is always null in
        // this class.
        this.useCaseHandler.execute(this.setFeatureSlimUseCase, new SetActiveMappingSetUseCase.MappingRequestValues(this.deviceSerial, 2005, gesture, null), new UseCase.UseCaseCallback<SetActiveMappingSetUseCase.MappingResponseValues, UseCase.ErrorValue>() {

            @Override
            public void onSuccess(SetActiveMappingSetUseCase.MappingResponseValues mappingResponseValues) {
                MFLogger.d(AssignFeaturePresenter.TAG, "setAlarmFeature() set mapping success");
                AssignFeaturePresenter.this.view.hideLoading();
                AssignFeaturePresenter.this.view.onSetAlarm2(true, gesture);
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(AssignFeaturePresenter.TAG, "setAlarmFeature() set mapping error");
                AssignFeaturePresenter.this.view.hideLoading();
                // Loading is hidden either way, but the error is shown only while the view reports
                // itself active.
                if (AssignFeaturePresenter.this.view.isActive()) {
                    AssignFeaturePresenter.this.view.showGeneralErrorDialog();
                }
            }
        });
    }

    @Override
    public void onMappingDeleted(Gesture gesture, Mapping mapping, List<Mapping> list) {
        MFLogger.d(TAG, "setGoalTrackingFeature() called with: gesture = [" + gesture + "], mapping = [" + mapping + "], linkMappingList = [" + list + "], goalId = [" + this.goalId + "]");
        // The value "-1" reports failure at once, with no request and no loading indicator.
        if (this.goalId.equals("-1")) {
            this.view.onSetGoalTracking2(false);
            return;
        }
        this.view.onFinishRequested();
        this.useCaseHandler.execute(this.setFeatureSlimUseCase, new SetActiveMappingSetUseCase.MappingRequestValues(this.deviceSerial, 1000, gesture, null), new UseCase.UseCaseCallback<SetActiveMappingSetUseCase.MappingResponseValues, UseCase.ErrorValue>() {

            @Override
            public void onSuccess(SetActiveMappingSetUseCase.MappingResponseValues mappingResponseValues) {
                AssignFeaturePresenter.this.view.hideLoading();
                AssignFeaturePresenter.this.view.onSetGoalTracking2(true);
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                AssignFeaturePresenter.this.view.hideLoading();
                // Unlike the other setters, failure reaches the view whether or not the view is
                // active.
                AssignFeaturePresenter.this.view.onSetGoalTracking2(false);
            }
        });
    }

    @Override
    public void onMappingSet(Gesture gesture, Mapping mapping, List<Mapping> list) {
        MFLogger.d(TAG, "setCountDownFeature() called with: gesture = [" + gesture + "], mapping = [" + mapping + "]");
        this.view.onFinishRequested();
        // Feature code 2008, not tested by onFailed or onStatusChanged, so only the shared use
        // case is stopped or released for it.
        this.useCaseHandler.execute(this.setFeatureSlimUseCase, new SetActiveMappingSetUseCase.MappingRequestValues(this.deviceSerial, 2008, gesture, null), new UseCase.UseCaseCallback<SetActiveMappingSetUseCase.MappingResponseValues, UseCase.ErrorValue>() {

            @Override
            public void onSuccess(SetActiveMappingSetUseCase.MappingResponseValues mappingResponseValues) {
                MFLogger.d(AssignFeaturePresenter.TAG, "setCountDownFeature() set mapping success");
                AssignFeaturePresenter.this.view.hideLoading();
                AssignFeaturePresenter.this.view.onSetCountDown2(true, gesture);
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(AssignFeaturePresenter.TAG, "setCountDownFeature() set mapping error");
                AssignFeaturePresenter.this.view.hideLoading();
                if (AssignFeaturePresenter.this.view.isActive()) {
                    AssignFeaturePresenter.this.view.showGeneralErrorDialog();
                }
            }
        });
    }

    @Override
    public void onMappingUpdated(Gesture gesture, Mapping mapping, List<Mapping> list) {
        MFLogger.d(TAG, "setSecondTimeZoneFeature() called with: gesture = [" + gesture + "], mapping = [" + mapping + "]");
        this.view.onFinishRequested();
        this.useCaseHandler.execute(this.setFeatureSlimUseCase, new SetActiveMappingSetUseCase.MappingRequestValues(this.deviceSerial, 2004, gesture, null), new UseCase.UseCaseCallback<SetActiveMappingSetUseCase.MappingResponseValues, UseCase.ErrorValue>() {

            @Override
            public void onSuccess(SetActiveMappingSetUseCase.MappingResponseValues mappingResponseValues) {
                MFLogger.d(AssignFeaturePresenter.TAG, "setSecondTimeZoneFeature() set mapping success");
                AssignFeaturePresenter.this.view.hideLoading();
                AssignFeaturePresenter.this.view.onSetSecondTimeZone2(true, gesture);
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(AssignFeaturePresenter.TAG, "setSecondTimeZoneFeature() set mapping error");
                AssignFeaturePresenter.this.view.hideLoading();
                if (AssignFeaturePresenter.this.view.isActive()) {
                    AssignFeaturePresenter.this.view.showGeneralErrorDialog();
                }
            }
        });
    }

    /**
     * Releases the manager matching the feature code, then always releases the shared use case.
     */
    @Override
    public void onStatusChanged(int i) {
        if (2004 == i) {
            releaseSecondTimezone();
        }
        if (2005 == i) {
            releaseAlarm();
        }
        releaseFeatureSlim();
    }

    public void onViewAttached() {
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        // The device family is set before the fetch, so the view has it when showMappingSet
        // arrives.
        this.view.showDeviceImage(DeviceIdentityUtils.getDeviceFamily(this.deviceSerial));
        fetchActiveMappingSet();
    }

    @Override
    public void stop() {
        // Releases only the set use case. The alarm and timezone managers are released through
        // onStatusChanged.
        this.setFeatureSlimUseCase.unregisterReceiver();
    }
}
