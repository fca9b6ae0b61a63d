/*
 * Injects DayViewHistoryFragment's mappingSetRepository: create wraps a provider in an injector,
 * and injectMembers writes the provider's current value into the fragment's field.
 */
package com.portfolio.platform.fragment.goal;

import com.portfolio.platform.data.source.MappingSetRepository;
import com.solrerio.MembersInjector;
import com.solrerio.Provider;

/**
 * Fills DayViewHistoryFragment's injected field from the provider.
 */
public final class DayViewHistoryFragment_MembersInjector implements MembersInjector<DayViewHistoryFragment> {
    public final Provider<MappingSetRepository> mappingSetRepositoryProvider;

    public DayViewHistoryFragment_MembersInjector(Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
    }

    public static MembersInjector<DayViewHistoryFragment> create(Provider<MappingSetRepository> mappingSetRepositoryProvider) {
        return new DayViewHistoryFragment_MembersInjector(mappingSetRepositoryProvider);
    }

    @Override
    public void injectMembers(DayViewHistoryFragment instance) {
        // A null fragment fails at once with a NullPointerException, before the provider is asked.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is called on every injection, so each fragment gets whatever get returns at
        // that moment.
        instance.mappingSetRepository = this.mappingSetRepositoryProvider.get();
    }
}
