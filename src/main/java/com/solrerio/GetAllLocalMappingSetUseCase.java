package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.model.link.FavoriteMappingSet;

import java.util.List;

/**
 * Loads the mapping sets stored for one device and reports them through the use case callback.
 */
public class GetAllLocalMappingSetUseCase extends UseCase<GetAllLocalMappingSetUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    public static final String TAG = "ho1";
    public MappingSetRepository repository;

    public static final class RequestValues implements UseCase.RequestValues {
        public final String deviceId;

        public RequestValues(String deviceId) {
            // A null deviceId fails here, when the request is built, rather than later inside
            // executeUseCase.
            Preconditions2.checkNotNullWithMessage(deviceId, "deviceId cannot be null!");
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return this.deviceId;
        }
    }

    public static final class ResponseValue implements UseCase.ResponseValue {
        public final List<FavoriteMappingSet> favoriteMappingSets;

        public ResponseValue(List<FavoriteMappingSet> favoriteMappingSets) {
            this.favoriteMappingSets = favoriteMappingSets;
        }

        public List<FavoriteMappingSet> getFavoriteMappingSets() {
            return this.favoriteMappingSets;
        }
    }

    public GetAllLocalMappingSetUseCase(MappingSetRepository mappingSetRepository) {
        Preconditions2.checkNotNullWithMessage(mappingSetRepository, "favoriteMappingSetRepository cannot be null!");
        this.repository = mappingSetRepository;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        List<FavoriteMappingSet> allLocalMappingSet = this.repository.getAllLocalMappingSet(requestValues.getDeviceId());
        // An empty list still counts as success; only a null result reports an error, and that
        // error carries no value.
        if (allLocalMappingSet != null) {
            getUseCaseCallback().onSuccess(new ResponseValue(allLocalMappingSet));
        } else {
            getUseCaseCallback().onError(null);
        }
    }
}
