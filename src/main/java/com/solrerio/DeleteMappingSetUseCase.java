/*
 * Forwards a FavoriteMappingSet to MappingSetRepository.deleteMappingSet and maps the repository's
 * two callback outcomes onto the use case callback as onSuccess(null) or onError(null). Both the
 * repository and the mapping set pass through Preconditions2.checkNotNull when their holders are
 * constructed, before any call to executeUseCase.
 */
package com.solrerio;

import com.portfolio.platform.data.source.MappingSetDataSource;
import com.portfolio.platform.data.source.MappingSetRepository;
import com.portfolio.platform.model.link.FavoriteMappingSet;

/**
 * Deletes a favorite mapping set through the repository, locally and on the server.
 */
public class DeleteMappingSetUseCase extends UseCase<DeleteMappingSetUseCase.RequestValues, UseCase.ResponseValue, UseCase.ErrorValue> {
    public final MappingSetRepository repository;

    public DeleteMappingSetUseCase(MappingSetRepository repository) {
        this.repository = Preconditions2.checkNotNull(repository, "favoriteMappingSetRepository cannot be null!");
    }

    @Override
    public void executeUseCase(RequestValues requestValues) {
        repository.deleteMappingSet(requestValues.getMappingSet(), new MappingSetDataSource.DeleteMappingSetCallback() {
            @Override
            public void onSuccess() {
                // No response object is produced, so success carries null and callers should rely
                // on the call itself, not its argument.
                getUseCaseCallback().onSuccess(null);
            }

            @Override
            public void onFail() {
                getUseCaseCallback().onError(null);
            }
        });
    }

    public static final class RequestValues implements UseCase.RequestValues {
        public final FavoriteMappingSet mappingSet;

        public RequestValues(FavoriteMappingSet mappingSet) {
            this.mappingSet = Preconditions2.checkNotNull(mappingSet, "mappingSet cannot be null!");
        }

        public FavoriteMappingSet getMappingSet() {
            return mappingSet;
        }
    }
}
