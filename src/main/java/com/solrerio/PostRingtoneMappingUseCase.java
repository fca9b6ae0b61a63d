/*
 * Passes the request's Mapping to MappingsRepository.updateMapping and turns the repository's
 * callback into the use case callback: success becomes onSuccess and error becomes onError, each
 * with a null value. The repository is given at construction and passed through Preconditions2,
 * and RequestValues holds the mapping.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.portfolio.platform.data.source.MappingsRepository;

/**
 * Stores the ring-phone mapping with its new ringtone name (the mapping's extra info) through the
 * mappings repository, locally and on the API.
 */
public class PostRingtoneMappingUseCase extends UseCase<PostRingtoneMappingUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    public static final String TAG = PostRingtoneMappingUseCase.class.getSimpleName();

    public final MappingsRepository mappingsRepository;

    public PostRingtoneMappingUseCase(MappingsRepository mappingsRepository) {
        this.mappingsRepository = Preconditions2.checkNotNull(mappingsRepository, "mappingsRepository cannot be null!");
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        mappingsRepository.updateMapping(requestValues.getMapping(), new MappingsDataSource.SetMappingCallback() {
            @Override
            public void onSetMappingSuccess(Mapping mapping) {
                // The mapping the repository hands back is not passed on, so callers get no value.
                getUseCaseCallback().onSuccess(null);
            }

            @Override
            public void onSetMappingError(int errorCode) {
                // The repository's error code is dropped, so callers only learn that the update
                // failed.
                getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final Mapping mapping;

        public RequestValues(Mapping mapping) {
            this.mapping = Preconditions2.checkNotNull(mapping, "mapping cannot be null!");
        }

        public Mapping getMapping() {
            return mapping;
        }
    }
}
