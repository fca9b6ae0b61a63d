package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.portfolio.platform.data.source.AlarmsRepository;

import java.util.Collections;

/**
 * Deletes one alarm from the app and silences it on the watch, which keeps alarms by their time.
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
        Alarm alarm = requestValues.alarm;
        AppDataProvider.getInstance().getAlarmProvider().deleteAlarm(alarm.getUri());
        this.alarmsRepository.refreshAlarms();
        alarm.setActive(false);
        SetAlarmsUseCase.send(this.broadcastManager, requestValues.deviceId, Collections.singletonList(alarm), getUseCaseCallback());
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final String deviceId;
        public final Alarm alarm;

        public RequestValues(String deviceId, Alarm alarm) {
            this.deviceId = deviceId;
            this.alarm = alarm;
        }
    }
}
