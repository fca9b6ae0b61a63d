/*
 * Replaces one gesture's mapping in the device's active set, sends the result to the watch, and
 * activates it only after the watch confirms. executeUseCase loads the active set from the
 * repository, builds a clone containing the new mapping, and stores it in pendingMappingSet before
 * asking the app to send it. The local broadcast receiver then waits for a SET_LINK_MAPPING
 * answer, takes the pending set and, on success, passes it to the repository. onError is reported
 * when there is no active set, when the watch reports a failure, or when the repository fails;
 * otherwise onSuccess is reported with the activated set.
 */
package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.communite.CommunicateMode;
import com.evlaria.frameworks.buttonservice.enums.ServiceActionResult;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.enums.Gesture;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one action on one gesture of the device's active mapping set and sends the set's mappings
 * to the watch; when the watch has taken them, the set is activated through the repository
 * (stored locally and on the API). The extra info of the new mapping is the string value carried
 * in the extras bundle. registerReceiver must be called before executeUseCase.
 */
public class SetActiveMappingSetUseCase extends UseCase<SetActiveMappingSetUseCase.MappingRequestValues,
        SetActiveMappingSetUseCase.MappingResponseValues, UseCase.ErrorValue> {

    public static final String TAG = SetActiveMappingSetUseCase.class.getSimpleName();

    /**
     * The source of the active set and the target of the activation. It is never null because the
     * constructor checks it.
     */
    public final MappingSetRepository repository;
    /**
     * The set sent to the watch and waiting for its answer; null when nothing is pending.
     */
    public FavoriteMappingSet pendingMappingSet;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing phase defaults to IDLE, so unrelated broadcasts end at the early return
            // below.
            int phase = intent.getIntExtra(ButtonService.SERVICE_BLE_PHASE, CommunicateMode.IDLE.ordinal());
            // Answers for other phases, and answers that arrive when nothing was sent, are
            // ignored. Only one set can be pending at a time, so a second execute before the
            // answer replaces the first pending set.
            if (CommunicateMode.values()[phase] != CommunicateMode.SET_LINK_MAPPING || pendingMappingSet == null) {
                return;
            }
            final FavoriteMappingSet mappingSet = pendingMappingSet;
            // The pending set is cleared before handling, so a repeated SET_LINK_MAPPING broadcast
            // cannot activate the same set twice.
            pendingMappingSet = null;
            // A missing result extra reads as -1, which matches no result and therefore counts as
            // a failure.
            if (intent.getIntExtra(ButtonService.SERVICE_ACTION_RESULT, -1) != ServiceActionResult.SUCCEEDED.ordinal()) {
                MFLogger.d(TAG, "onReceive failed");
                getUseCaseCallback().onError(null);
                return;
            }
            // The set is made active in the repository only now, after the watch holds the same
            // mappings.
            repository.setActiveMappingSet(mappingSet, new MappingSetDataSource.SetActiveMappingSetCallback() {
                @Override
                public void onSetDone(boolean success) {
                    if (success) {
                        getUseCaseCallback().onSuccess(new MappingResponseValues(mappingSet));
                    } else {
                        getUseCaseCallback().onError(null);
                    }
                }
            });
        }
    };

    public SetActiveMappingSetUseCase(MappingSetRepository repository) {
        this.repository = Preconditions2.checkNotNullWithMessage(repository, "favoriteMappingSetRepository cannot be null!");
    }

    public void registerReceiver() {
        // Listens on an action built from the app's package name and the service's response action
        // constant. Only local broadcasts from this process reach this receiver.
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).registerReceiver(receiver,
                new IntentFilter(PortfolioApp.getInstance().getPackageName() + ButtonService.ACTION_SERVICE_BLE_RESPONSE));
    }

    public void unregisterReceiver() {
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(receiver);
    }

    @Override
    public void executeUseCase(final MappingRequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase action=" + requestValues.getAction() + ", gesture=" + requestValues.getGesture());
        repository.getActiveMappingSet(requestValues.getDeviceSerial(), new MappingSetDataSource.GetActiveMappingSetCallback() {
            @Override
            public void onDone(FavoriteMappingSet activeMappingSet) {
                // When the device has no active set, nothing is sent to the watch and the caller
                // gets an error.
                if (activeMappingSet == null) {
                    getUseCaseCallback().onError(null);
                    return;
                }
                // Edits a clone, so setMappingList below does not replace the list on the set the
                // repository returned.
                final FavoriteMappingSet mappingSet = activeMappingSet.clone();
                List<Mapping> mappings = new ArrayList<>();
                String deviceId = requestValues.getDeviceSerial();
                String deviceFamily = null;
                // Keeps every mapping for other gestures and drops any mapping for the requested
                // gesture, so the new mapping becomes the only one for it. For example, with
                // mappings on gestures A and B and a request for A, the final list is B's mapping
                // followed by the new one.
                for (Mapping mapping : activeMappingSet.getMappingList()) {
                    if (mapping.getGesture() != requestValues.getGesture()) {
                        mappings.add(mapping);
                    }
                    // The device id and family come from the last mapping that has a device id,
                    // including a dropped one. If no mapping has one, the serial is used as the id
                    // and the family stays null.
                    if (mapping.getDeviceId() != null) {
                        deviceId = mapping.getDeviceId();
                        deviceFamily = mapping.getDeviceFamily();
                    }
                }
                Mapping mapping = new Mapping(requestValues.getGesture(), requestValues.getAction(), requestValues.getExtraInfo());
                mapping.setDeviceId(deviceId);
                mapping.setDeviceFamily(deviceFamily);
                mappings.add(mapping);
                mappingSet.setMappingList(mappings);
                // Set before sending, so the watch's answer finds the set whenever it arrives.
                pendingMappingSet = mappingSet;
                // Sends the filtered mappings, not the full list. The watch's answer arrives later
                // through the receiver.
                PortfolioApp.getInstance().setLinkMappings(requestValues.getDeviceSerial(), DeviceLinkHelper.getFilteredMappings(mappingSet));
            }
        });
    }

    public static final class MappingRequestValues implements UseCase.RequestValues {
        public final String deviceSerial;
        public final int action;
        public final Gesture gesture;
        public final Bundle extras;

        public MappingRequestValues(String deviceSerial, int action, Gesture gesture, Bundle extras) {
            // The serial and gesture are required. The action and extras are not checked, and null
            // extras give an empty extra info.
            this.deviceSerial = Preconditions2.checkNotNullWithMessage(deviceSerial, "deviceSerial cannot be null!");
            this.action = action;
            this.gesture = Preconditions2.checkNotNullWithMessage(gesture, "gesture cannot be null!");
            this.extras = extras;
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }

        public int getAction() {
            return action;
        }

        public Gesture getGesture() {
            return gesture;
        }

        /**
         * The one string the extras carry (goal id, ringtone name or micro app settings), or "".
         */
        public String getExtraInfo() {
            if (extras != null) {
                // Bundle keys have no defined order, so when several string extras are present,
                // which one is returned is not fixed. getString returns null for non-string
                // values, so those are skipped.
                for (String key : extras.keySet()) {
                    String value = extras.getString(key);
                    if (value != null) {
                        return value;
                    }
                }
            }
            return "";
        }
    }

    public static final class MappingResponseValues implements UseCase.ResponseValue {
        public final FavoriteMappingSet mappingSet;

        public MappingResponseValues(FavoriteMappingSet mappingSet) {
            this.mappingSet = mappingSet;
        }

        public FavoriteMappingSet getMappingSet() {
            return mappingSet;
        }
    }
}
