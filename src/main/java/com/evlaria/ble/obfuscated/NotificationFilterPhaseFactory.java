package com.evlaria.ble.obfuscated;

import com.evlaria.ble.setting.qmotion.QMotionEnum;
import com.evlaria.ble.shine.ShineActionID;
import com.evlaria.ble.shine.ShineProfile;

import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

/**
 * Builds single-request flows that play the notification-filter LED animation or vibration and
 * report completion through a configuration callback.
 */
public class NotificationFilterPhaseFactory {
    public ShineOperation.OperationConfig phaseContext;

    public NotificationFilterPhaseFactory(ShineOperation.OperationConfig operationContext) {
        this.phaseContext = operationContext;
    }

    public ShineOperation createLedAnimationPhase(QMotionEnum.LEDColor ledColor, boolean isPeriodic, short duration, int repeat, ShineProfile.ConfigurationCallback callback) {
        LedAnimationRequest ledAnimationRequest = new LedAnimationRequest();
        ledAnimationRequest.buildAnimationRequest(ledColor, isPeriodic, duration, repeat);
        BaseRequest[] request = new BaseRequest[]{ledAnimationRequest};
        // The field is read once here, so reassigning phaseContext later does not affect flows
        // already built.
        ShineOperation.OperationConfig phaseContext = this.phaseContext;
        // The callback must be non-null; onResult dereferences it without a check.
        final ShineProfile.ConfigurationCallback configurationCallback = callback;
        return new ActionFlow(ShineActionID.PLAY_NOTIFICATION_FILTER_LED_ANIMATION, "phasePlayNotificationFilterLEDAnimation", Arrays.asList(request), phaseContext, new ActionFlow.ResultCallback() {
            @Override
            public void onActionFinished(ShineOperation phase, List<BaseRequest> list, ShineProfile.ActionResult result) {
                // Reports the flow's own action ID with an empty result map; the request list is
                // ignored.
                configurationCallback.onConfigCompleted(phase.getActionID(), result, new Hashtable<>());
            }
        });
    }

    public ShineOperation createVibrationPhase(boolean isPeriodic, short duration, int repeat, ShineProfile.ConfigurationCallback callback) {
        VibrationRequest vibrationRequest = new VibrationRequest();
        vibrationRequest.buildVibrationRequest(isPeriodic, duration, repeat);
        BaseRequest[] request = new BaseRequest[]{vibrationRequest};
        ShineOperation.OperationConfig phaseContext = this.phaseContext;
        final ShineProfile.ConfigurationCallback configurationCallback = callback;
        return new ActionFlow(ShineActionID.PLAY_NOTIFICATION_FILTER_VIBRATION, "phasePlayNotificationFilterVibration", Arrays.asList(request), phaseContext, new ActionFlow.ResultCallback() {
            @Override
            public void onActionFinished(ShineOperation phase, List<BaseRequest> list, ShineProfile.ActionResult result) {
                configurationCallback.onConfigCompleted(phase.getActionID(), result, new Hashtable<>());
            }
        });
    }
}
