package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.portfolio.platform.data.source.MappingsDataSource;
import com.portfolio.platform.data.source.MappingsRepository;

import java.util.List;

public class GetMappingsUseCase extends UseCase<GetMappingsUseCase.RequestValues, GetMappingsUseCase.ResponseValues, UseCase.ErrorValue> {
    public MappingsRepository repository;

    public static final class RequestValues implements UseCase.RequestValues {
        public final String deviceSerial;

        public RequestValues(String deviceSerial) {
            // A null serial is rejected at construction, so run never sees one.
            Preconditions2.checkNotNullWithMessage(deviceSerial, "deviceSerial cannot be null!");
            this.deviceSerial = deviceSerial;
        }

        public String getDeviceSerial() {
            return this.deviceSerial;
        }
    }

    public static final class ResponseValues implements UseCase.ResponseValue {
        /**
         * Holds the list reference it was given.
         */
        public List<Mapping> mappings;

        public ResponseValues(List<Mapping> list) {
            this.mappings = list;
        }

        public List<Mapping> getMappings() {
            return this.mappings;
        }
    }

    public GetMappingsUseCase(MappingsRepository mappingsRepository) {
        this.repository = mappingsRepository;
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        // The result arrives through the repository callback, not on return from run.
        this.repository.getMappings(requestValues.getDeviceSerial(), new MappingsDataSource.LoadMappingsCallback() {
            @Override
            public void onMappingsLoaded(List<Mapping> list) {
                GetMappingsUseCase.this.getUseCaseCallback().onSuccess(new ResponseValues(list));
            }

            @Override
            public void onDataNotAvailable() {
                // Reports the error with a null value, so error handlers must accept null.
                GetMappingsUseCase.this.getUseCaseCallback().onError(null);
            }
        });
    }
}
