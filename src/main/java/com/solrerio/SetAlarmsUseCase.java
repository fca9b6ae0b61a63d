/*
 * Gives each alarm that has no uri a random UUID, saves it through the app's alarm provider, and
 * refreshes the alarms repository. It then pushes the provider's full alarm list to the watch
 * named by deviceId, not only the alarms passed in. send registers a local broadcast receiver
 * before calling deviceSetAlarms. The receiver keeps only SET_ALARM responses for that serial,
 * ignores PROCESSING updates and unregisters itself on the first final result. The outcome reaches
 * the use-case callback as onSuccess(null) or as an ErrorValue holding a ServiceActionResult
 * ordinal.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.IButtonConnectivity;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.AlarmsRepository;

import java.util.List;
import java.util.UUID;

/**
 * Saves alarms and sends the watch every saved alarm in one set-alarm session, so the watch keeps
 * the alarms the app keeps; succeeds once the watch has taken them all.
 */
public class SetAlarmsUseCase extends UseCase<SetAlarmsUseCase.RequestValues, UseCase.ResponseValue, SetAlarmsUseCase.ErrorValue> {
    public static final String TAG = "SetAlarmsUseCase";
    public final LocalBroadcastManager broadcastManager;
    public final AlarmsRepository alarmsRepository;

    public SetAlarmsUseCase(LocalBroadcastManager broadcastManager, AlarmsRepository alarmsRepository) {
        this.broadcastManager = broadcastManager;
        this.alarmsRepository = alarmsRepository;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        AlarmProvider provider = AppDataProvider.getInstance().getAlarmProvider();
        for (Alarm alarm : requestValues.alarms) {
            // TextUtils.isEmpty covers both null and "". The new uri is written into the caller's
            // own Alarm object, so the caller sees it after the call.
            if (TextUtils.isEmpty(alarm.getUri())) {
                alarm.setUri(UUID.randomUUID().toString());
            }
            provider.addOrUpdateAlarm(alarm);
        }
        // Runs only after every alarm has been saved and before anything is sent to the watch.
        this.alarmsRepository.refreshAlarms();
        // getAllAlarms sends every stored alarm, so alarms saved earlier go to the watch again
        // together with the new ones.
        send(this.broadcastManager, requestValues.deviceId, provider.getAllAlarms(), getUseCaseCallback());
    }

    /**
     * Replaces the watch's alarms with these and reports through the callback once the session ended.
     */
    public static void send(final LocalBroadcastManager broadcastManager, final String deviceId, final List<Alarm> alarms, final UseCase.UseCaseCallback<UseCase.ResponseValue, ErrorValue> callback) {
        IButtonConnectivity connectivity = PortfolioApp.getButtonConnectivity();
        // With no connectivity the callback fails at once with the FAILED ordinal, and no receiver
        // is registered.
        if (connectivity == null) {
            callback.onError(new ErrorValue(ServiceActionResult.FAILED.ordinal()));
            return;
        }
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts for another phase or another device are skipped. A missing phase
                // extra reads as -1, and a missing serial makes equalsIgnoreCase return false, so
                // both are skipped too.
                if (intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, -1) != CommunicateMode.SET_ALARM.ordinal()
                        || !deviceId.equalsIgnoreCase(intent.getStringExtra(ButtonService.SERIAL_NUMBER))) {
                    return;
                }
                int result = intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1);
                // PROCESSING is an interim update, so the receiver stays registered and waits for
                // a final result.
                if (result == ServiceActionResult.PROCESSING.ordinal()) {
                    return;
                }
                // The receiver unregisters before calling back, so it reports at most once. A
                // missing result extra arrives as -1, which is not SUCCEEDED, so it becomes an
                // error.
                broadcastManager.unregisterReceiver(this);
                if (result != ServiceActionResult.SUCCEEDED.ordinal()) {
                    callback.onError(new ErrorValue(result));
                } else {
                    callback.onSuccess(null);
                }
            }
        };
        // The receiver is registered before deviceSetAlarms runs, so a response broadcast during
        // the call still reaches it. The action is the package name followed by
        // ACTION_SERVICE_BLE_RESPONSE.
        broadcastManager.registerReceiver(receiver, new IntentFilter(PortfolioApp.getInstance().getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
        try {
            connectivity.deviceSetAlarms(deviceId, alarms);
        } catch (Exception e) {
            MFLogger.e(TAG, "send - e: " + e);
            // If the call throws, the receiver is removed so that no later broadcast can also
            // reach the callback, and INTERNAL_ERROR is reported instead.
            broadcastManager.unregisterReceiver(receiver);
            callback.onError(new ErrorValue(ServiceActionResult.INTERNAL_ERROR.ordinal()));
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final String deviceId;
        public final List<Alarm> alarms;

        public RequestValues(String deviceId, List<Alarm> alarms) {
            this.deviceId = deviceId;
            this.alarms = alarms;
        }
    }

    /**
     * Carries the ServiceActionResult ordinal of the session that failed.
     */
    public static final class ErrorValue implements UseCase.ErrorValue {
        /**
         * This is -1 when the final response carried no result extra.
         */
        public final int result;

        public ErrorValue(int result) {
            this.result = result;
        }
    }
}
