package com.solrerio;

import android.support.v4.content.LocalBroadcastManager;
import com.portfolio.platform.data.source.MappingSetRepository;

import dagger.internal.MembersInjectors;

/**
 * Builds SetLinkMappingUseCase2 from both providers and then runs member injection on the new
 * instance.
 */
public final class MappingSetPresenterFactory implements Factory<SetLinkMappingUseCase2> {
    public final Provider2<LocalBroadcastManager> localBroadcastManagerProvider;
    public final Provider2<MappingSetRepository> mappingSetRepositoryProvider;
    public final dagger.MembersInjector<SetLinkMappingUseCase2> membersInjector;

    public MappingSetPresenterFactory(dagger.MembersInjector<SetLinkMappingUseCase2> membersInjector, Provider2<MappingSetRepository> mappingSetRepositoryProvider, Provider2<LocalBroadcastManager> localBroadcastManagerProvider) {
        this.membersInjector = membersInjector;
        this.mappingSetRepositoryProvider = mappingSetRepositoryProvider;
        this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    }

    public static Factory<SetLinkMappingUseCase2> create(dagger.MembersInjector<SetLinkMappingUseCase2> membersInjector, Provider2<MappingSetRepository> mappingSetRepositoryProvider, Provider2<LocalBroadcastManager> localBroadcastManagerProvider) {
        return new MappingSetPresenterFactory(membersInjector, mappingSetRepositoryProvider, localBroadcastManagerProvider);
    }

    @Override
    public SetLinkMappingUseCase2 get() {
        dagger.MembersInjector<SetLinkMappingUseCase2> injector = this.membersInjector;
        // A fresh instance is built on every get call; nothing is cached here.
        SetLinkMappingUseCase2 setLinkMappingUseCase = new SetLinkMappingUseCase2(this.mappingSetRepositoryProvider.get(), this.localBroadcastManagerProvider.get());
        // Member injection runs after construction, so injected fields are not yet set inside the
        // constructor.
        MembersInjectors.injectMembers(injector, setLinkMappingUseCase);
        return setLinkMappingUseCase;
    }
}
