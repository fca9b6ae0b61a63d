/*
 * Wraps the alarms repository's callback-based load in the use case contract and always reports
 * success.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import com.portfolio.platform.data.source.AlarmsDataSource;
import com.portfolio.platform.data.source.AlarmsRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the user's alarms; no alarms at all is an empty list, not an error.
 */
public class GetAlarmsUseCase extends UseCase<UseCase.RequestValues, GetAlarmsUseCase.ResponseValue, UseCase.ErrorValue> {
    /**
     * Injected once through the constructor and queried on every execution.
     */
    public final AlarmsRepository alarmsRepository;

    public GetAlarmsUseCase(AlarmsRepository alarmsRepository) {
        this.alarmsRepository = alarmsRepository;
    }

    @Override
    public void executeUseCase(UseCase.RequestValues requestValues) {
        // Both callback branches end in onSuccess, so callers never see onError from this use
        // case.
        this.alarmsRepository.getAlarms(new AlarmsDataSource.LoadAlarmsCallback() {
            @Override
            public void onAlarmsLoaded(List<Alarm> alarms) {
                // Copies the loaded list, so a caller that changes the result does not change the
                // list the repository passed in.
                getUseCaseCallback().onSuccess(new ResponseValue(new ArrayList<Alarm>(alarms)));
            }

            @Override
            public void onDataNotAvailable() {
                // Missing data becomes an empty list, so callers can treat it like a user with
                // zero alarms.
                getUseCaseCallback().onSuccess(new ResponseValue(new ArrayList<Alarm>()));
            }
        });
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        public final List<Alarm> alarms;

        public ResponseValue(List<Alarm> alarms) {
            this.alarms = alarms;
        }
    }
}
