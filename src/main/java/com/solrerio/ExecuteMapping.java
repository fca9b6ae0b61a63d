package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.portfolio.platform.data.source.MappingsRepository;

public class ExecuteMapping extends UseCase<ExecuteMapping.MappingRequest, UseCase.ResponseValue, UseCase.ErrorValue> {
    public final String TAG = ExecuteMapping.class.getSimpleName();
    public MappingsRepository mappingsRepository;

    public static final class MappingRequest implements UseCase.RequestValues {
        public final Mapping mapping;

        public MappingRequest(Mapping mapping) {
            // Rejects a null mapping up front, so executeUseCase can pass it on unchecked.
            Preconditions2.checkNotNullWithMessage(mapping, "mapping cannot be null!");
            this.mapping = mapping;
        }

        public Mapping getMapping() {
            return this.mapping;
        }
    }

    public ExecuteMapping(MappingsRepository mappingsRepository) {
        this.mappingsRepository = mappingsRepository;
    }

    @Override
    public void executeUseCase(MappingRequest mappingRequest) {
        MFLogger.d(this.TAG, "executeUseCase");
        // Both outcomes report null values. The error code is dropped, so callers learn only that
        // the update failed.
        this.mappingsRepository.updateMapping(mappingRequest.getMapping(), new MappingsDataSource.SetMappingCallback() {
            @Override
            public void onSetMappingError(int i) {
                ExecuteMapping.this.getUseCaseCallback().onError(null);
            }

            @Override
            public void onSetMappingSuccess(Mapping mapping) {
                // The returned mapping is not forwarded; success always carries null.
                ExecuteMapping.this.getUseCaseCallback().onSuccess(null);
            }
        });
    }
}
