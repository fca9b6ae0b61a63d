/*
 * The local deletion happens before the send, so the list sent to the device already lacks the
 * alarm. The repository is refreshed after every change to the provider so that its data follow
 * the provider. SetAlarmsUseCase.send reports through a callback, and both outcomes are relayed to
 * this use case's own callback.
 */
package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;
import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.portfolio.platform.data.source.AlarmsRepository;

/**
 * Deletes one alarm from the app and sends the watch the alarms left. When the watch does not take
 * them the app keeps the alarm, as the watch does.
 */
public class DeleteAlarmUseCase extends UseCase<DeleteAlarmUseCase.RequestValues, UseCase.ResponseValue, SetAlarmsUseCase.ErrorValue> {
    public final LocalBroadcastManager broadcastManager;
    public final AlarmsRepository alarmsRepository;

    public DeleteAlarmUseCase(LocalBroadcastManager broadcastManager, AlarmsRepository alarmsRepository) {
        this.broadcastManager = broadcastManager;
        this.alarmsRepository = alarmsRepository;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        final Alarm alarm = requestValues.alarm;
        final AlarmProvider provider = AppDataProvider.getInstance().getAlarmProvider();
        // Deletes the alarm first, so getAllAlarms below returns the list without it. The alarm
        // must carry the Uri that the provider deletes by.
        provider.deleteAlarm(alarm.getUri());
        this.alarmsRepository.refreshAlarms();
        SetAlarmsUseCase.send(this.broadcastManager, requestValues.deviceId, provider.getAllAlarms(), new UseCase.UseCaseCallback<UseCase.ResponseValue, SetAlarmsUseCase.ErrorValue>() {
            @Override
            public void onSuccess(UseCase.ResponseValue response) {
                getUseCaseCallback().onSuccess(response);
            }

            @Override
            public void onError(SetAlarmsUseCase.ErrorValue error) {
                // Puts the same alarm object back and refreshes again, so the app's list matches
                // what the device still holds. The error then goes to the caller unchanged.
                provider.addOrUpdateAlarm(alarm);
                DeleteAlarmUseCase.this.alarmsRepository.refreshAlarms();
                getUseCaseCallback().onError(error);
            }
        });
    }

    /**
     * Names the device to update and the alarm to delete.
     */
    public static final class RequestValues implements UseCase.RequestValues {
        public final String deviceId;
        public final Alarm alarm;

        public RequestValues(String deviceId, Alarm alarm) {
            this.deviceId = deviceId;
            this.alarm = alarm;
        }
    }
}
