package com.solrerio;

import android.os.Bundle;
import android.text.TextUtils;

import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.Ringtone;
import com.portfolio.platform.model.SecondTimezone;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for editing which action one gesture on a device triggers; the device is identified by
 * serial and the gesture by mapping.
 */
public class LinkSlimEditPresenter implements LinkSlimEditActions {
    public static final String TAG = "pm1";
    public final String serial;
    public final Mapping mapping;
    public final LinkSlimEditView view;
    public final PortfolioApp portfolioApp;
    public final SetActiveMappingSetUseCase setFeatureUseCase;
    public final GetActiveGoalUseCase getActiveGoalUseCase;
    public final GetRingtonesUseCase getRingtonesUseCase;

    public final GetActiveFavoriteMappingSetUseCase getActiveMappingSetUseCase;

    public FavoriteMappingSet favoriteMappingSet;
    public final UseCaseHandler useCaseHandler;

    public GoalTracking activeGoalTracking;
    /**
     * Action to apply once the active mapping set has loaded; 0 means none is pending.
     */
    public int pendingAction;
    public String ringtoneName;
    public ArrayList<Ringtone> ringtones;
    public final SoundManager soundManager;

    public LinkSlimEditPresenter(LinkSlimEditView view, Mapping mapping, String serial, PortfolioApp portfolioApp, UseCaseHandler useCaseHandler, GetActiveFavoriteMappingSetUseCase getActiveMappingSetUseCase, SetActiveMappingSetUseCase setFeatureUseCase, GetActiveGoalUseCase getActiveGoalUseCase, GetRingtonesUseCase getRingtonesUseCase, SoundManager soundManager) {
        this.view = view;
        this.mapping = mapping;
        this.serial = serial;
        this.portfolioApp = portfolioApp;
        this.useCaseHandler = Preconditions.checkNotNull(useCaseHandler);
        this.getActiveMappingSetUseCase = Preconditions.checkNotNull(getActiveMappingSetUseCase);
        this.setFeatureUseCase = Preconditions.checkNotNull(setFeatureUseCase);
        this.getActiveGoalUseCase = Preconditions.checkNotNull(getActiveGoalUseCase);
        this.getRingtonesUseCase = Preconditions.checkNotNull(getRingtonesUseCase);
        this.soundManager = Preconditions.checkNotNull(soundManager, "soundManager cannot be null!");
    }

    public void attach() {
        this.view.setPresenter(this);
    }

    @Override
    public void start() {
        this.setFeatureUseCase.registerReceiver();
        this.view.setDeviceAddress(this.serial);
        this.view.showMapping(this.mapping);
        this.useCaseHandler.execute(this.getActiveMappingSetUseCase, new GetActiveFavoriteMappingSetUseCase.RequestValues(this.serial), new UseCase.UseCaseCallback<GetActiveFavoriteMappingSetUseCase.ResponseValues, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(GetActiveFavoriteMappingSetUseCase.ResponseValues responseValues) {
                MFLogger.d(LinkSlimEditPresenter.TAG, "GetActiveFavoriteMappingSet onSuccess");
                // The set is assigned first, so the pending action's checks see the loaded set.
                LinkSlimEditPresenter.this.favoriteMappingSet = responseValues.getMappingSet();
                if (LinkSlimEditPresenter.this.pendingAction != 0) {
                    LinkSlimEditPresenter.this.handleAction(LinkSlimEditPresenter.this.pendingAction);
                    LinkSlimEditPresenter.this.pendingAction = 0;
                }
                LinkSlimEditPresenter.this.view.showMappings(LinkSlimEditPresenter.this.favoriteMappingSet.getMappingList());
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(LinkSlimEditPresenter.TAG, "GetActiveFavoriteMappingSet onError");
            }
        });
    }

    @Override
    public void stop() {
        this.setFeatureUseCase.unregisterReceiver();
    }

    @Override
    public void syncUserId() {
        this.view.startGoalAdd(MFUser.getCurrentUser(this.portfolioApp).getUserId());
    }

    @Override
    public void dispatchGesture() {
        this.view.requestGestureMapping(this.mapping.getGesture());
    }

    @Override
    public void applyGesture() {
        this.view.startAlarmMain(this.mapping.getGesture());
    }

    @Override
    public void checkMappingAction(int action) {
        // With no loaded set or an empty list nothing can conflict, so the action is set straight
        // away.
        if (this.favoriteMappingSet == null || this.favoriteMappingSet.getMappingList() == null || this.favoriteMappingSet.getMappingList().isEmpty()) {
            executeSetFeature(action);
            return;
        }
        // The first mapping that already carries the action stops the loop and shows it as set
        // instead of sending it again.
        for (Mapping mapping : this.favoriteMappingSet.getMappingList()) {
            if (mapping.getAction() != 1000) {
                if (mapping.getAction() == action) {
                    this.view.finishWithSuccess();
                    return;
                }
            // goal tracking mappings also have to point at the active goal
            } else if (mapping.getAction() == action && this.activeGoalTracking != null && String.valueOf(this.activeGoalTracking.getCreatedAt() % 255).equals(mapping.getExtraInfo())) {
                this.view.finishWithSuccess();
                return;
            }
        }
        executeSetFeature(action);
    }

    @Override
    public void onRingtoneSelected(String name) {
        this.ringtoneName = name;
        // Goes through handleAction so that the Bluetooth check and the ringtone-name check run
        // before setting.
        handleAction(505);
    }

    @Override
    public void handleAction(int action) {
        // Nothing is sent while Bluetooth is off; the view shows a hint instead.
        if (!BluetoothUtils2.isBluetoothEnabled()) {
            this.view.closeFeatureSetup();
        } else if (isNewActionReadyForSet(action)) {
            executeSetFeature(action);
        }
    }

    @Override
    public void previewRingtone(int position) {
        // Needs ringtones loaded and position in range, otherwise get throws.
        this.soundManager.playRingtone(this.ringtones.get(position));
    }

    @Override
    public void stopPreview() {
        this.soundManager.stopRingtone();
    }

    @Override
    public void setPendingIfUnmapped(int action) {
        // With no loaded set nothing is mapped yet, so the action is kept pending.
        if (this.favoriteMappingSet == null || !hasMapping(action)) {
            this.pendingAction = action;
        }
    }

    /**
     * Sends the action for this gesture to the device; loading stays shown until one of the
     * callbacks hides it.
     */
    public final void executeSetFeature(int action) {
        MFLogger.d(TAG, "mSetFeatureSlimUseCase");
        this.view.showLoading();
        this.useCaseHandler.execute(this.setFeatureUseCase, new SetActiveMappingSetUseCase.MappingRequestValues(this.serial, action, this.mapping.getGesture(), buildFeatureExtras(action)), new UseCase.UseCaseCallback<SetActiveMappingSetUseCase.MappingResponseValues, UseCase.ErrorValue>() {
            @Override
            public void onSuccess(SetActiveMappingSetUseCase.MappingResponseValues responseValue) {
                MFLogger.d(LinkSlimEditPresenter.TAG, "mSetFeatureSlimUseCase onSuccess");
                LinkSlimEditPresenter.this.view.hideLoading();
                LinkSlimEditPresenter.this.view.finishWithSuccess();
            }

            @Override
            public void onError(UseCase.ErrorValue errorValue) {
                MFLogger.d(LinkSlimEditPresenter.TAG, "mSetFeatureSlimUseCase onError");
                LinkSlimEditPresenter.this.view.hideLoading();
                LinkSlimEditPresenter.this.view.showErrorSetMappingDialog();
            }
        });
    }

    /**
     * Returns true only when the action can be sent now. A false result either means a view was
     * shown instead, or the work continues asynchronously, as for action 1000.
     */
    private boolean isNewActionReadyForSet(int action) {
        if (action == 2008) {
            if (AppDataProvider.getInstance().getCountDownProvider().getActiveCountDown() == null) {
                this.view.openFeatureSetup();
                return false;
            }
        } else if (action == 505) {
            if (TextUtils.isEmpty(this.ringtoneName)) {
                // Ringtones are fetched once and then reused from the field on later calls.
                if (this.ringtones == null || this.ringtones.isEmpty()) {
                    this.useCaseHandler.execute(this.getRingtonesUseCase, null, new UseCase.UseCaseCallback<GetRingtonesUseCase.RingtoneListResponse, UseCase.ErrorValue>() {
                        @Override
                        public void onSuccess(GetRingtonesUseCase.RingtoneListResponse responseValue) {
                            LinkSlimEditPresenter.this.ringtones = responseValue.getRingtoneList();
                            LinkSlimEditPresenter.this.selectCurrentRingtone();
                        }

                        @Override
                        public void onError(UseCase.ErrorValue errorValue) {
                            LinkSlimEditPresenter.this.view.refreshView();
                        }
                    });
                } else {
                    selectCurrentRingtone();
                }
                // Without a chosen name nothing is sent yet; the picker reports back through
                // onRingtoneSelected.
                return false;
            }
        } else if (action == 2002) {
            if (!this.portfolioApp.isServiceEnabled()) {
                this.view.showNotificationWarningDialog();
                return false;
            }
        } else if (action == 2005) {
            this.view.showLoading();
            AlarmProvider alarmProvider = AppDataProvider.getInstance().getAlarmProvider();
            List<Alarm> currentAlarms = alarmProvider.getAllAlarms();
            List<Alarm> otherAlarmList = alarmProvider.getActiveAlarms();
            this.view.hideLoading();
            if (currentAlarms == null || currentAlarms.isEmpty()) {
                // without alarms the hint is shown and the feature is still set
                MFLogger.d(TAG, "isNewActionReadyForSet - alarmList == null");
                this.view.showSetUpAlarmDialog();
            } else {
                // Reads favoriteMappingSet without a null check, so start must have loaded it
                // first.
                for (Mapping mapping : this.favoriteMappingSet.getMappingList()) {
                    if (mapping.getAction() == action) {
                        this.view.startAlarmMain(mapping.getGesture());
                        return false;
                    }
                }
                // If no alarm is active yet, the user is sent to alarm setup before the feature is
                // set.
                if (otherAlarmList == null || otherAlarmList.isEmpty()) {
                    this.view.startAlarmMain(this.mapping.getGesture());
                    return false;
                }
            }
        } else if (action == 2004) {
            this.view.showLoading();
            SecondTimezoneProvider secondTimeZoneProvider = AppDataProvider.getInstance().getSecondTimezoneProvider();
            List<SecondTimezone> listTimeZone = secondTimeZoneProvider.getAllSecondTimezones();
            SecondTimezone currentTimeZone = secondTimeZoneProvider.getActiveSecondTimezone();
            this.view.hideLoading();
            if (listTimeZone == null || listTimeZone.isEmpty()) {
                // without time zones the hint is shown and the feature is still set
                MFLogger.d(TAG, "isNewActionReadyForSet - secondTimezone == null");
                this.view.showSecondTimeZoneDialog();
            } else {
                for (Mapping mapping2 : this.favoriteMappingSet.getMappingList()) {
                    if (mapping2.getAction() == action) {
                        this.view.requestGestureMapping(mapping2.getGesture());
                        return false;
                    }
                }
                // A null active time zone sends the user to the time zone setting before anything
                // is set.
                if (currentTimeZone == null) {
                    this.view.requestGestureMapping(this.mapping.getGesture());
                    return false;
                }
            }
        } else if (action == 3001) {
            this.view.startFeatureForGesture(this.mapping.getGesture(), this.mapping.getExtraInfo());
            return false;
        } else if (action == 3005) {
            this.view.editFeatureForGesture(this.mapping.getGesture(), this.mapping.getExtraInfo());
            return false;
        } else if (action == 1000) {
            // The answer arrives later, so this method returns false and the callback itself calls
            // executeSetFeature.
            useCaseHandler.execute(this.getActiveGoalUseCase, null, new UseCase.UseCaseCallback<GetActiveGoalUseCase.GoalResponse, UseCase.ErrorValue>() {
                @Override
                public void onSuccess(GetActiveGoalUseCase.GoalResponse responseValue) {
                    LinkSlimEditPresenter.this.activeGoalTracking = responseValue.getGoalTracking();
                    MFLogger.d(LinkSlimEditPresenter.TAG, "GetActiveGoal onSuccess - mActiveGoalTracking=" + LinkSlimEditPresenter.this.activeGoalTracking);
                    for (Mapping goalMapping : LinkSlimEditPresenter.this.favoriteMappingSet.getMappingList()) {
                        if (goalMapping.getAction() == action) {
                            // Throws if getGoalTracking returned null while the action is already
                            // mapped.
                            LinkSlimEditPresenter.this.view.startGoalEdit(LinkSlimEditPresenter.this.activeGoalTracking.getId());
                            return;
                        }
                    }
                    LinkSlimEditPresenter.this.executeSetFeature(action);
                }

                @Override
                public void onError(UseCase.ErrorValue errorValue) {
                    MFLogger.d(LinkSlimEditPresenter.TAG, "GetActiveGoal onError");
                    LinkSlimEditPresenter.this.view.showGoalWarningDialog();
                }
            });
            return false;
        }
        return true;
    }

    /**
     * Throws if favoriteMappingSet has not been loaded yet.
     */
    public final boolean hasMapping(int action) {
        for (Mapping mapping : this.favoriteMappingSet.getMappingList()) {
            if (mapping.getAction() == action) {
                return true;
            }
        }
        return false;
    }

    public final Bundle buildFeatureExtras(int action) {
        Bundle extras = new Bundle();
        if (action == 1000) {
            // An empty string is stored when no goal is known, so the extra is never missing.
            extras.putString("goalTrackingId", this.activeGoalTracking != null ? String.valueOf(this.activeGoalTracking.getCreatedAt() % 255) : "");
        } else if (action == 505) {
            extras.putString("keyringtonenamelinkfeature_", this.ringtoneName);
        }
        return extras;
    }

    public final void selectCurrentRingtone() {
        // Falls back to index 0 when no ringtone name matches; with duplicate names the last match
        // wins.
        int pos = 0;
        if (this.mapping.getAction() == 505) {
            String name = this.mapping.getExtraInfo();
            for (int i = 0; i < this.ringtones.size(); i++) {
                if (this.ringtones.get(i).getName().equals(name)) {
                    pos = i;
                }
            }
        }
        this.view.showRingtonePicker(this.ringtones, pos);
    }
}
