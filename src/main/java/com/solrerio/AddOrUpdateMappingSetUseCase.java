package com.solrerio;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.model.link.FavoriteMappingSet;

/**
 * Saves a favorite mapping set through the repository. The result arrives through the repository
 * callback, not from executeUseCase.
 */
public class AddOrUpdateMappingSetUseCase
        extends UseCase<AddOrUpdateMappingSetUseCase.AddOrUpdateMappingSetRequest, UseCase.ResponseValue,
        UseCase.ErrorValue> {

    public static final String TAG = "jn1";

    public MappingSetRepository repository;

    public AddOrUpdateMappingSetUseCase(MappingSetRepository repository) {
        Preconditions2.checkNotNullWithMessage(repository, "favoriteMappingSetRepository cannot be null!");
        this.repository = repository;
    }

    @Override
    public void executeUseCase(final AddOrUpdateMappingSetRequest requestValues) {
        MFLogger.d(TAG, "executeUseCase");
        // Both outcomes report null to the caller, so the saved set is never passed on.
        repository.addOrUpdateMappingSet(requestValues.getMappingSet(), new MappingSetDataSource.AddOrUpdateMappingSetCallback() {
            @Override
            public void onSuccess(FavoriteMappingSet request) {
                // The use case callback may be unset when the repository answers. Nothing is
                // reported then.
                if (getUseCaseCallback() != null) {
                    getUseCaseCallback().onSuccess(null);
                }
            }

            @Override
            public void onFail() {
                if (getUseCaseCallback() != null) {
                    getUseCaseCallback().onError(null);
                }
            }
        });
    }

    public static final class AddOrUpdateMappingSetRequest implements RequestValues {

        public final FavoriteMappingSet mappingSet;

        /**
         * Both arguments must be non-null.
         */
        public AddOrUpdateMappingSetRequest(final FavoriteMappingSet mappingSet, final String deviceSerial) {
            Preconditions2.checkNotNullWithMessage(mappingSet, "mappingSet cannot be null!");
            this.mappingSet = mappingSet;
            Preconditions2.checkNotNullWithMessage(deviceSerial, "deviceSerial cannot be null!");
        }

        public FavoriteMappingSet getMappingSet() {
            return mappingSet;
        }
    }
}
