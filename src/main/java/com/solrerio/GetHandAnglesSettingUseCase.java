/*
 * Resolves the index stored in an hour notification into one entry of a hand angles configuration
 * and rejects any index outside the list.
 */
package com.solrerio;

import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.HandAnglesSetting;

import java.util.List;

/**
 * Picks the hand angles setting the hour notification points at (its hand angles index) from the
 * device's list; an index outside the list is an error.
 */
public class GetHandAnglesSettingUseCase extends UseCase<GetHandAnglesSettingUseCase.RequestValues, GetHandAnglesSettingUseCase.ResponseValue, UseCase.ErrorValue> {

    public static final class RequestValues implements UseCase.RequestValues {
        public final HandAngles handAngles;
        public final HourNotification hourNotification;

        public RequestValues(HandAngles handAngles, HourNotification hourNotification) {
            // Both inputs are checked when the request is built, so executeUseCase uses them
            // without null checks.
            this.handAngles = Preconditions2.checkNotNull(handAngles, "handAngles cannot be null!");
            this.hourNotification = Preconditions2.checkNotNull(hourNotification, "hourNotification cannot be null!");
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        public final HandAnglesSetting handAnglesSetting;

        public ResponseValue(HandAnglesSetting handAnglesSetting) {
            this.handAnglesSetting = handAnglesSetting;
        }

        public HandAnglesSetting getHandAnglesSetting() {
            return handAnglesSetting;
        }
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // A null list is treated the same as an out-of-range index.
        List<HandAnglesSetting> settings = requestValues.handAngles.getHandAnglesSettingList();
        int index = requestValues.hourNotification.getHandAnglesIndex();
        // Valid indices run from 0 to size - 1. With three settings, index 2 returns the third
        // entry, while index 3 or -1 ends in onError(null).
        if (settings == null || index < 0 || index >= settings.size()) {
            getUseCaseCallback().onError(null);
            return;
        }
        // No copy is made here; the response holds the element the list returned.
        getUseCaseCallback().onSuccess(new ResponseValue(settings.get(index)));
    }
}
