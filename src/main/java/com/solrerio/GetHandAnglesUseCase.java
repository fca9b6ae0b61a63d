package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.HandAngles;
import com.portfolio.platform.data.source.HandAnglesDataSource;
import com.portfolio.platform.data.source.HandAnglesRepository;

/**
 * Loads the stored hand angles for one device and reports them through the use case callback.
 */
public class GetHandAnglesUseCase extends UseCase<GetHandAnglesUseCase.HandAnglesRequest, GetHandAnglesUseCase.HandAnglesResponse, UseCase.ErrorValue> {

    public static final String TAG = "fs1";
    public final HandAnglesRepository handAnglesRepository;

    public GetHandAnglesUseCase(HandAnglesRepository handAnglesRepository) {
        com.solrerio.Preconditions2.checkNotNull(handAnglesRepository, "handAnglesRepository cannot be null!");
        this.handAnglesRepository = handAnglesRepository;
    }

    @Override
    public void executeUseCase(GetHandAnglesUseCase.HandAnglesRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        // The result arrives through the repository callback, so success may be reported after
        // this method returns.
        handAnglesRepository.getHandAngles(requestValues.getDeviceId(),
                new HandAnglesDataSource.LoadHandAnglesCallback() {
                    @Override
                    public void onHandAnglesLoaded(HandAngles handAngles) {
                        getUseCaseCallback().onSuccess(new GetHandAnglesUseCase.HandAnglesResponse(handAngles));
                    }

                    @Override
                    public void onDataNotAvailable() {
                        getUseCaseCallback().onError(null);
                    }
                });
    }

    /**
     * Wraps the loaded angles; construction fails on null, so a successful response always carries
     * angles.
     */
    public static final class HandAnglesResponse implements UseCase.ResponseValue {

        public final HandAngles angles;

        public HandAnglesResponse(HandAngles angles) {
            com.solrerio.Preconditions2.checkNotNull(angles, "handAngles cannot be null!");
            this.angles = angles;
        }

        public HandAngles getHandAngles() {
            return angles;
        }
    }

    public static final class HandAnglesRequest implements UseCase.RequestValues {

        public final String deviceId;

        /**
         * A null device id is rejected here, before any repository lookup is attempted.
         */
        public HandAnglesRequest(String deviceId) {
            com.solrerio.Preconditions2.checkNotNull(deviceId, "deviceId cannot be null!");
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }
}
