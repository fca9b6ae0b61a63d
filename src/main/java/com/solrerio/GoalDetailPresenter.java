package com.solrerio;

import android.text.TextUtils;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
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
import com.portfolio.platform.model.link.LinkUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter for one goal's detail screen on the device with the given serial. It drives goal load,
 * delete and resume, and the button mapping that makes a press log progress toward the goal.
 */
public class GoalDetailPresenter implements GoalDetailContract {
    public GoalTrackingView view;
    public SetActiveMappingSetUseCase setActiveMappingSetUseCase;
    public UseCaseHandler useCaseHandler;
    public ResumeGoalUseCase resumeGoalUseCase;
    public UpdateGoalUseCase sendGoalTrackingUseCase;
    public String serial;
    public List<Mapping> mappings;
    public GetMappingsUseCase getMappingsUseCase;
    public SetMappingsUseCase setMappingsUseCase;
    public long goalId;
    public GetActiveGoalUseCase2 getGoalTrackingUseCase;
    public DeleteGoalUseCase pauseGoalUseCase;
    public GetGoalUseCase2 loadGoalUseCase;
    public GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase;

    /**
     * Every collaborator and the serial are null-checked here, so later code never tests them;
     * goalId may be any value.
     */
    public GoalDetailPresenter(GoalTrackingView view, long goalId, String serial, UseCaseHandler useCaseHandler, ResumeGoalUseCase resumeGoalUseCase, DeleteGoalUseCase pauseGoalUseCase, GetGoalUseCase2 loadGoalUseCase, GetMappingsUseCase getMappingsUseCase, SetMappingsUseCase setMappingsUseCase, GetActiveFavoriteMappingSetUseCase getActiveFavoriteMappingSetUseCase, SetActiveMappingSetUseCase setActiveMappingSetUseCase, GetActiveGoalUseCase2 getGoalTrackingUseCase, UpdateGoalUseCase sendGoalTrackingUseCase) {
        Preconditions2.checkNotNull(setActiveMappingSetUseCase);
        this.setActiveMappingSetUseCase = setActiveMappingSetUseCase;
        Preconditions2.checkNotNull(getActiveFavoriteMappingSetUseCase);
        this.getActiveFavoriteMappingSetUseCase = getActiveFavoriteMappingSetUseCase;
        Preconditions2.checkNotNull(view);
        this.view = view;
        this.goalId = goalId;
        Preconditions2.checkNotNull(serial);
        this.serial = serial;
        Preconditions2.checkNotNull(useCaseHandler);
        this.useCaseHandler = useCaseHandler;
        Preconditions2.checkNotNull(resumeGoalUseCase);
        this.resumeGoalUseCase = resumeGoalUseCase;
        Preconditions2.checkNotNull(pauseGoalUseCase);
        this.pauseGoalUseCase = pauseGoalUseCase;
        Preconditions2.checkNotNull(loadGoalUseCase);
        this.loadGoalUseCase = loadGoalUseCase;
        Preconditions2.checkNotNull(getMappingsUseCase);
        this.getMappingsUseCase = getMappingsUseCase;
        Preconditions2.checkNotNull(setMappingsUseCase);
        this.setMappingsUseCase = setMappingsUseCase;
        Preconditions2.checkNotNull(getGoalTrackingUseCase);
        this.getGoalTrackingUseCase = getGoalTrackingUseCase;
        Preconditions2.checkNotNull(sendGoalTrackingUseCase);
        this.sendGoalTrackingUseCase = sendGoalTrackingUseCase;
    }

    @Override
    public void setBluetoothDialogShown(boolean enabled) {
        BluetoothUtils2.enabled = enabled;
    }

    @Override
    public void deleteGoal() {
        this.view.requestActivityUpdate();
        // The view closes only once the delete succeeds; on failure it just hides loading and
        // stays open.
        this.useCaseHandler.execute(this.pauseGoalUseCase, new DeleteGoalUseCase.RequestValues(this.goalId), new PauseGoalCallback());
    }

    @Override
    public void start() {
        // The goal load and the mapping read run side by side. mappings stays null until
        // GetMappingsCallback fires, which shouldShowWarning must tolerate.
        this.useCaseHandler.execute(this.loadGoalUseCase, new GetGoalUseCase2.GoalParams(this.goalId), new LoadGoalCallback());
        // Registration here is paired with unregister in stop(); an extra call on either side
        // leaves the two unbalanced.
        this.setMappingsUseCase.registerReceiver();
        this.setActiveMappingSetUseCase.registerReceiver();
        this.useCaseHandler.execute(this.getMappingsUseCase, new GetMappingsUseCase.RequestValues(this.serial), new GetMappingsCallback());
        // Any pending SET_LINK_MAPPING communicate mode is cancelled so it cannot overwrite the
        // mapping this screen may set.
        PortfolioApp.getInstance().cancelCommunicateModes(Collections.singletonList(CommunicateMode.SET_LINK_MAPPING));
    }

    @Override
    public void stop() {
        this.setMappingsUseCase.unregisterReceiver();
        this.setActiveMappingSetUseCase.unregisterReceiver();
    }

    public void bindView() {
        this.view.setPresenter(this);
    }

    @Override
    public void resumeGoal() {
        // The warning blocks the whole enable path: no loading, no goal-tracking send and no
        // resume.
        if (Boolean.valueOf(shouldShowWarning()).booleanValue()) {
            this.view.showError();
            return;
        }
        this.view.requestActivityUpdate();
        // loadMappings() and the resume are started together, so the goal-tracking send is not
        // ordered against the resume result.
        loadMappings();
        this.useCaseHandler.execute(this.resumeGoalUseCase, new ResumeGoalUseCase.RequestValues(this.goalId, this.serial), new ResumeGoalCallback());
    }

    // True when the connection is down and the device is not a hybrid watch, or its mappings already hold action 1000
    public final boolean shouldShowWarning() {
        if (!BluetoothUtils2.isConnected()) {
            if (!FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(this.serial)) {
                return true;
            }
            // For a hybrid watch, the warning depends on whether the cached mappings already carry
            // action 1000. Those mappings may still be null if the read has not returned.
            return DeviceLinkHelper.hasMappingWithAction(this.mappings, 1000);
        }
        return false;
    }

    public void loadMappings() {
        // Passes null request values, so this use case must not read its request.
        this.useCaseHandler.execute(this.getGoalTrackingUseCase, null, new GetGoalTrackingCallback());
    }

    @Override
    public void linkGoal(long goalId) {
        MFLogger.d("GoalDetailPresenter", "setGoalTrackingToOldFeature - goalId=" + goalId);
        // Builds a GOAL_TRACKING mapping set from the serial and the goal id as a string, with a
        // trailing 0.
        List<Mapping> mappingModes = LinkUtils.getMappingModes(LinkMode.GOAL_TRACKING, this.serial, String.valueOf(goalId), 0);
        MFLogger.d("GoalDetailPresenter", "setGoalTrackingToOldFeature SetMappings");
        this.useCaseHandler.execute(this.setMappingsUseCase, new SetMappingsUseCase.RequestValues(this.serial, mappingModes), new SetMappingsCallback());
    }

    @Override
    public void linkGoalWithCustomLink(long goalId) {
        this.view.requestActivityUpdate();
        // The loading shown here is hidden by one of the nested callbacks on every path.
        this.useCaseHandler.execute(this.getActiveFavoriteMappingSetUseCase, new GetActiveFavoriteMappingSetUseCase.RequestValues(this.serial), new GetActiveFavoriteMappingSetCallback());
    }

    public final void sendGoalTracking(GoalTracking goalTracking) {
        this.useCaseHandler.execute(this.sendGoalTrackingUseCase, new UpdateGoalUseCase.RequestValues(goalTracking), new SendGoalTrackingCallback());
    }

    public void applyLinkMapping() {
        this.useCaseHandler.execute(this.getMappingsUseCase, new GetMappingsUseCase.RequestValues(this.serial), new ApplyLinkMappingCallback());
    }

    public class PauseGoalCallback implements UseCase.Callback<DeleteGoalUseCase.ResponseValues, UseCase.ErrorValue> {
        public PauseGoalCallback() {
        }

        @Override
        public void onSuccess(DeleteGoalUseCase.ResponseValues response) {
            GoalDetailPresenter.this.view.requestActivityRefresh();
            GoalDetailPresenter.this.view.onSyncComplete();
        }

        @Override
        public void onError(UseCase.ErrorValue error) {
            GoalDetailPresenter.this.view.requestActivityRefresh();
        }
    }

    public class LoadGoalCallback implements UseCase.Callback<GetGoalUseCase2.GoalResult, UseCase.ErrorValue> {
        public LoadGoalCallback() {
        }

        @Override
        public void onSuccess(GetGoalUseCase2.GoalResult response) {
            GoalDetailPresenter.this.view.showGoalTracking(response.getGoal());
        }

        @Override
        public void onError(UseCase.ErrorValue error) {
        }
    }

    public class GetMappingsCallback implements UseCase.Callback<GetMappingsUseCase.ResponseValues, UseCase.ErrorValue> {
        public GetMappingsCallback() {
        }

        @Override
        public void onSuccess(GetMappingsUseCase.ResponseValues response) {
            GoalDetailPresenter.this.mappings = response.getMappings();
        }

        @Override
        public void onError(UseCase.ErrorValue error) {
        }
    }

    public class ResumeGoalCallback implements UseCase.Callback<ResumeGoalUseCase.ResponseValues, ResumeGoalUseCase.Failure> {
        public ResumeGoalCallback() {
        }

        @Override
        public void onSuccess(ResumeGoalUseCase.ResponseValues response) {
            // An empty serial skips all mapping work and closes right away. The constructor only
            // rejects null, so "" can reach here.
            if (TextUtils.isEmpty(GoalDetailPresenter.this.serial)) {
                GoalDetailPresenter.this.view.requestActivityRefresh();
                GoalDetailPresenter.this.view.onSyncComplete();
                return;
            }
            GoalDetailPresenter.this.applyLinkMapping();
        }

        @Override
        public void onError(ResumeGoalUseCase.Failure error) {
            GoalDetailPresenter.this.view.requestActivityRefresh();
            GoalDetailPresenter.this.view.onSyncComplete();
        }
    }

    public class GetGoalTrackingCallback implements UseCase.Callback<GetActiveGoalUseCase2.ResponseValue, UseCase.ErrorValue> {
        public GetGoalTrackingCallback() {
        }

        @Override
        public void onSuccess(GetActiveGoalUseCase2.ResponseValue response) {
            GoalDetailPresenter.this.sendGoalTracking(response.getGoalTracking());
        }

        @Override
        public void onError(UseCase.ErrorValue error) {
        }
    }

    public class GetActiveFavoriteMappingSetCallback implements UseCase.Callback<GetActiveFavoriteMappingSetUseCase.ResponseValues, UseCase.ErrorValue> {
        public GetActiveFavoriteMappingSetCallback() {
        }

        /**
         * Looks for an existing mapping with action 1000 in the active favourite set and rebinds
         * action 1000 to that gesture.
         */
        @Override
        public void onSuccess(GetActiveFavoriteMappingSetUseCase.ResponseValues response) {
            Mapping mapping;
            MFLogger.d("GoalDetailPresenter", "GetActiveFavoriteMappingSet -- success");
            Iterator<Mapping> iterator = response.getMappingSet().getMappingList().iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Mapping next = iterator.next();
                    if (next.getAction() == 1000) {
                        mapping = next;
                        break;
                    }
                } else {
                    mapping = null;
                    break;
                }
            }
            // With no mapping to copy, only the RMM family gets a default triple-press gesture.
            // Other families close without mapping; the log says the user can set it later from
            // the dashboard.
            if (mapping == null) {
                if (DeviceHelper.getDeviceFamily(GoalDetailPresenter.this.serial) == MFDeviceFamily.DEVICE_FAMILY_RMM) {
                    mapping = new Mapping();
                    mapping.setGesture(Gesture.TRIPLE_PRESS);
                } else {
                    MFLogger.d("GoalDetailPresenter", "Inside GoalDetailPresenter.setGoalTrackingToCustomLinkFeature -> don't know which button to set goal mapping to -> ignore it. user will have a chance to set mapping later in dashboard");
                    GoalDetailPresenter.this.view.requestActivityRefresh();
                    GoalDetailPresenter.this.view.onSyncComplete();
                    return;
                }
            }
            // Action 1000 is the same value that shouldShowWarning looks for.
            GoalDetailPresenter.this.useCaseHandler.execute(GoalDetailPresenter.this.setActiveMappingSetUseCase, new SetActiveMappingSetUseCase.MappingRequestValues(GoalDetailPresenter.this.serial, 1000, mapping.getGesture(), null), new SetActiveMappingSetCallback());
        }

        public class SetActiveMappingSetCallback implements UseCase.Callback<SetActiveMappingSetUseCase.MappingResponseValues, UseCase.ErrorValue> {
            public SetActiveMappingSetCallback() {
            }

            @Override
            public void onSuccess(SetActiveMappingSetUseCase.MappingResponseValues mappingResponseValues) {
                MFLogger.d("GoalDetailPresenter", "Inside GoalDetailPresenter.setGoalTrackingToCustomLinkFeature -> success");
                GoalDetailPresenter.this.view.requestActivityRefresh();
                GoalDetailPresenter.this.view.onSyncComplete();
            }

            @Override
            public void onError(UseCase.ErrorValue error) {
                MFLogger.d("GoalDetailPresenter", "Inside GoalDetailPresenter.setGoalTrackingToCustomLinkFeature -> failed");
                GoalDetailPresenter.this.view.requestActivityRefresh();
                GoalDetailPresenter.this.view.showSuccess();
            }
        }

        @Override
        public void onError(UseCase.ErrorValue error) {
            MFLogger.d("GoalDetailPresenter", "GetActiveFavoriteMappingSet -- fail");
            GoalDetailPresenter.this.view.requestActivityRefresh();
        }
    }

    public class SendGoalTrackingCallback implements UseCase.Callback<UpdateGoalUseCase.ResponseValues, UseCase.ErrorValue> {
        public SendGoalTrackingCallback() {
        }

        @Override
        public void onSuccess(UpdateGoalUseCase.ResponseValues response) {
        }

        @Override
        public void onError(UseCase.ErrorValue error) {
        }
    }

    public class SetMappingsCallback implements UseCase.Callback<SetMappingsUseCase.ResponseValues, UseCase.ErrorValue> {
        public SetMappingsCallback() {
        }

        @Override
        public void onSuccess(SetMappingsUseCase.ResponseValues response) {
            MFLogger.d("GoalDetailPresenter", "setGoalTrackingToOldFeature - mSetMappings -- onSuccess");
            GoalDetailPresenter.this.view.requestActivityRefresh();
            GoalDetailPresenter.this.view.onSyncComplete();
        }

        @Override
        public void onError(UseCase.ErrorValue error) {
            MFLogger.d("GoalDetailPresenter", "setGoalTrackingToOldFeature - mSetMappings -- onError");
            GoalDetailPresenter.this.view.requestActivityRefresh();
            GoalDetailPresenter.this.view.showSuccess();
        }
    }

    public class ApplyLinkMappingCallback implements UseCase.Callback<GetMappingsUseCase.ResponseValues, UseCase.ErrorValue> {
        public ApplyLinkMappingCallback() {
        }

        /**
         * Picks how to bind goal tracking from the device's current mappings. If another link mode
         * is active, the user is asked to switch to it via a dialog.
         */
        @Override
        public void onSuccess(GetMappingsUseCase.ResponseValues response) {
            List<LinkMode> linkModesFromMappings = LinkMode.getLinkModesFromMappings(response.getMappings());
            MFDeviceFamily deviceFamily = DeviceIdentityUtils.getDeviceFamily(GoalDetailPresenter.this.serial);
            // A non-hybrid device only falls back to the old mapping feature when the brand lacks
            // custom link.
            if (!FossilDeviceSerialPatternUtil.isHybridSmartWatchDevice(GoalDetailPresenter.this.serial)) {
                // No link modes, or goal tracking already mapped, means there is nothing to
                // replace, so the mapping is set directly.
                if (linkModesFromMappings == null || linkModesFromMappings.isEmpty() || LinkMode.hasLinkModeInMappings(response.getMappings(), LinkMode.GOAL_TRACKING)) {
                    if (FossilBrand.isSupportedCustomLinkFeature()) {
                        GoalDetailPresenter.this.linkGoalWithCustomLink(GoalDetailPresenter.this.goalId);
                    } else {
                        GoalDetailPresenter.this.linkGoal(GoalDetailPresenter.this.goalId);
                    }
                } else {
                    // Only the first link mode is offered in the switch dialog. Any others are
                    // ignored.
                    LinkMode linkMode = linkModesFromMappings.get(0);
                    MFLogger.d("GoalDetailPresenter", "enableGoalTrackingAndSetMapping switchGoal - linkMode: " + linkModesFromMappings.get(0));
                    GoalDetailPresenter.this.view.requestActivityRefresh();
                    GoalDetailPresenter.this.view.startDeviceLink(GoalDetailPresenter.this.serial, linkMode, GoalDetailPresenter.this.goalId);
                }
            } else if (FossilBrand.isSupportedCustomLinkFeature()) {
                GoalDetailPresenter.this.linkGoalWithCustomLink(GoalDetailPresenter.this.goalId);
            } else {
                if (linkModesFromMappings == null || linkModesFromMappings.isEmpty() || LinkMode.hasLinkModeInMappings(response.getMappings(), LinkMode.GOAL_TRACKING)) {
                    GoalDetailPresenter.this.linkGoalWithCustomLink(GoalDetailPresenter.this.goalId);
                } else {
                    LinkMode linkMode = linkModesFromMappings.get(0);
                    MFLogger.d("GoalDetailPresenter", "enableGoalTrackingAndSetMapping switchGoal - linkMode: " + linkModesFromMappings.get(0));
                    GoalDetailPresenter.this.view.requestActivityRefresh();
                    GoalDetailPresenter.this.view.startDeviceLink(GoalDetailPresenter.this.serial, linkMode, GoalDetailPresenter.this.goalId);
                }
            }
        }

        @Override
        public void onError(UseCase.ErrorValue error) {
            GoalDetailPresenter.this.view.requestActivityRefresh();
            GoalDetailPresenter.this.view.onSyncComplete();
        }
    }
}
