/*
 * Reads go remote first: a remote value is written through to the local store and returned, and
 * only a remote error falls back to the local value. Writes go local first. They then replace any
 * earlier pins under TAG with a single pin holding the new value, and only after that call the
 * remote. At most one pending value is ever pinned, and it is dropped only when the remote write
 * succeeds.
 */
package com.portfolio.platform.data.source;

import com.portfolio.platform.model.PinObject;
import com.solrerio.FailedRequestStore;
import com.solrerio.Preconditions2;

import java.util.List;

/**
 * Repository for the alarms on/off setting: local store first, then the API; a write that has
 * not reached the API is kept as a pin under TAG.
 */
public class AlarmsSettingRepository implements AlarmsSettingDataSource {
    public static final String TAG = AlarmsSettingRepository.class.getSimpleName();

    public final AlarmsSettingDataSource mAlarmsSettingLocalDataSource;
    public final AlarmsSettingDataSource mAlarmsSettingRemoteDataSource;
    public final FailedRequestStore mPinProvider;

    public AlarmsSettingRepository(@Local AlarmsSettingDataSource alarmsSettingLocalDataSource,
                                   @Remote AlarmsSettingDataSource alarmsSettingRemoteDataSource, FailedRequestStore pinProvider) {
        mAlarmsSettingLocalDataSource = Preconditions2.checkNotNull(alarmsSettingLocalDataSource, "alarmsSettingLocalDataSource cannot be null!");
        mAlarmsSettingRemoteDataSource = Preconditions2.checkNotNull(alarmsSettingRemoteDataSource, "alarmsSettingRemoteDataSource cannot be null!");
        mPinProvider = Preconditions2.checkNotNull(pinProvider, "pinProvider cannot be null!");
    }

    @Override
    public void getAlarmsSetting(final GetAlarmsSettingCallback callback) {
        mAlarmsSettingRemoteDataSource.getAlarmsSetting(new GetAlarmsSettingCallback() {
            @Override
            public void onGetAlarmsSettingSuccess(boolean enable) {
                // The local write-through passes no callback, so the caller is answered with the
                // remote value without waiting for the store.
                mAlarmsSettingLocalDataSource.setAlarmsSetting(enable, null);
                callback.onGetAlarmsSettingSuccess(enable);
            }

            @Override
            public void onGetAlarmsSettingError() {
                // The caller's own callback is handed over, so the local source answers success or
                // error directly.
                mAlarmsSettingLocalDataSource.getAlarmsSetting(callback);
            }
        });
    }

    @Override
    public void setAlarmsSetting(boolean enable, final SetAlarmsSettingCallback callback) {
        mAlarmsSettingLocalDataSource.setAlarmsSetting(enable, null);
        // Removing every earlier pin before adding the new one keeps the latest value as the only
        // one waiting. For example, two quick writes of true then false leave just the false pin.
        List<PinObject> currentPins = mPinProvider.getPinObjects(TAG);
        if (currentPins != null) {
            for (PinObject pin : currentPins) {
                mPinProvider.removePinObject(pin);
            }
        }
        final PinObject pinObject = new PinObject(TAG, enable);
        mPinProvider.addPinObject(pinObject);
        mAlarmsSettingRemoteDataSource.setAlarmsSetting(enable, new SetAlarmsSettingCallback() {
            @Override
            public void onSetAlarmsSettingSuccess() {
                // Removes this exact pin object; if a later write already removed it and added its
                // own, the newer pin is left alone.
                mPinProvider.removePinObject(pinObject);
                if (callback != null) {
                    callback.onSetAlarmsSettingSuccess();
                }
            }

            @Override
            public void onSetAlarmsSettingError() {
                // On error the pin stays in the store, holding the value the remote has not yet
                // taken.
                if (callback != null) {
                    callback.onSetAlarmsSettingError();
                }
            }
        });
    }
}
