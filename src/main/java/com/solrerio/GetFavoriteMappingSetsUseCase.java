package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.List;

public class GetFavoriteMappingSetsUseCase extends UseCase<GetFavoriteMappingSetsUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {

    public static final String TAG = GetActiveFavoriteMappingSetUseCase.class.getSimpleName();

    public MappingSetRepository repository;

    /**
     * Rejects a null repository at construction rather than at first use.
     */
    public GetFavoriteMappingSetsUseCase(
            MappingSetRepository favoriteMappingSetRepository) {
        Preconditions2.checkNotNullWithMessage(favoriteMappingSetRepository, "favoriteMappingSetRepository cannot be null!");
        this.repository = favoriteMappingSetRepository;
    }

    @Override
    public void executeUseCase(GetFavoriteMappingSetsUseCase.RequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        final List<FavoriteMappingSet> favoriteMappingSets =
                repository.getLocalFeatureMappingSet(requestValues.getDeviceId());
        // A null list from the repository is reported as an error with no payload. An empty list
        // still counts as success.
        if (favoriteMappingSets != null) {
            getUseCaseCallback().onSuccess(new ResponseValue(favoriteMappingSets));
        } else {
            getUseCaseCallback().onError(null);
        }
    }

    public static final class RequestValues implements UseCase.RequestValues {

        public final String deviceId;

        /**
         * The device id is checked here, so executeUseCase passes it on without checking.
         */
        public RequestValues(String deviceId) {
            Preconditions2.checkNotNullWithMessage(deviceId, "deviceId cannot be null!");
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {

        public final List<FavoriteMappingSet> favoriteMappingSets;

        public ResponseValue(List<FavoriteMappingSet> favoriteMappingSets) {
            // Holds the repository's list as given, without wrapping it.
            this.favoriteMappingSets = favoriteMappingSets;
        }

        public List<FavoriteMappingSet> getFavoriteMappingSets() {
            return favoriteMappingSets;
        }

    }

}
