package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.model.link.FavoriteMappingSet;

/**
 * Looks up the default mapping set for a device. Success carries the set. A missing set reports an
 * error with a null value.
 */
public class GetDefaultMappingSetUseCase
        extends UseCase<GetDefaultMappingSetUseCase.GetDefaultMappingSetRequest,
        GetDefaultMappingSetUseCase.GetDefaultMappingSetResponse, UseCase.ErrorValue> {

    public static final String TAG = "jo1";

    public MappingSetRepository repository;

    public GetDefaultMappingSetUseCase(MappingSetRepository repository) {
        Preconditions2.checkNotNullWithMessage(repository, "favoriteMappingSetRepository cannot be null!");
        this.repository = repository;
    }

    @Override
    public void executeUseCase(GetDefaultMappingSetUseCase.GetDefaultMappingSetRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        // The lookup is synchronous, so the callback fires before executeUseCase returns.
        FavoriteMappingSet favoriteMappingSet = repository.getDefaultMappingSet(requestValues.getDeviceId());
        if (favoriteMappingSet != null) {
            getUseCaseCallback().onSuccess(new GetDefaultMappingSetUseCase.GetDefaultMappingSetResponse(favoriteMappingSet));
        } else {
            // The callback is not null-checked here, so it must be set before execution.
            getUseCaseCallback().onError(null);
        }
    }

    public static final class GetDefaultMappingSetRequest implements RequestValues {

        public final String deviceId;

        public GetDefaultMappingSetRequest(final String deviceId) {
            Preconditions2.checkNotNullWithMessage(deviceId, "deviceId cannot be null!");
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }

    public static final class GetDefaultMappingSetResponse implements ResponseValue {

        public final FavoriteMappingSet mappingSet;

        /**
         * Accepts null, although executeUseCase only passes a non-null set.
         */
        public GetDefaultMappingSetResponse(final FavoriteMappingSet mappingSet) {
            this.mappingSet = mappingSet;
        }

        public FavoriteMappingSet getMappingSet() {
            return mappingSet;
        }
    }
}
