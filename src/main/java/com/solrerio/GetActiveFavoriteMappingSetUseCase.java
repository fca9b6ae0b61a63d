/*
 * Asks the mapping set repository for the active set of the device serial in the request. The
 * answer goes out through the use case callback from inside the repository's callback, so it may
 * come after executeUseCase returns.
 */
package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.model.link.FavoriteMappingSet;

/**
 * Reads the active favorite mapping set of a device from the repository; no active set is an
 * error.
 */
public class GetActiveFavoriteMappingSetUseCase extends UseCase<GetActiveFavoriteMappingSetUseCase.RequestValues,
        GetActiveFavoriteMappingSetUseCase.ResponseValues, UseCase.ErrorValue> {

    public static final String TAG = GetActiveFavoriteMappingSetUseCase.class.getSimpleName();

    public final MappingSetRepository repository;

    public GetActiveFavoriteMappingSetUseCase(MappingSetRepository repository) {
        // The repository is required; it is checked once here and never replaced, since the field
        // is final.
        this.repository = Preconditions2.checkNotNullWithMessage(repository, "favoriteMappingSetRepository cannot be null!");
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        repository.getActiveMappingSet(requestValues.getDeviceSerial(), new MappingSetDataSource.GetActiveMappingSetCallback() {
            @Override
            public void onDone(FavoriteMappingSet mappingSet) {
                // Example: a serial with no active set comes back as null and reaches
                // onError(null), so callers get no error value to read.
                if (mappingSet != null) {
                    getUseCaseCallback().onSuccess(new ResponseValues(mappingSet));
                } else {
                    getUseCaseCallback().onError(null);
                }
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final String deviceSerial;

        public RequestValues(String deviceSerial) {
            // The serial is checked when the request is built, so executeUseCase passes it to the
            // repository unchecked.
            this.deviceSerial = Preconditions2.checkNotNullWithMessage(deviceSerial, "deviceSerial cannot be null!");
        }

        public String getDeviceSerial() {
            return deviceSerial;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        public final FavoriteMappingSet mappingSet;

        public ResponseValues(FavoriteMappingSet mappingSet) {
            this.mappingSet = mappingSet;
        }

        public FavoriteMappingSet getMappingSet() {
            return mappingSet;
        }
    }
}
