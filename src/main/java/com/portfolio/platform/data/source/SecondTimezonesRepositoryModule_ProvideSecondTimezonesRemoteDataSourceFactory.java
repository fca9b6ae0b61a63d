package com.portfolio.platform.data.source;

import android.content.Context;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;
import com.solrerio.Provider2;
import com.evlaria.frameworks.network.manager.MFNetwork;

public final class SecondTimezonesRepositoryModule_ProvideSecondTimezonesRemoteDataSourceFactory implements Factory<SecondTimezonesDataSource> {
    public final SecondTimezonesRepositoryModule module;
    public final Provider2<Context> contextProvider;
    public final Provider2<MFNetwork> mfNetworkProvider;

    public SecondTimezonesRepositoryModule_ProvideSecondTimezonesRemoteDataSourceFactory(SecondTimezonesRepositoryModule module, Provider2<Context> contextProvider, Provider2<MFNetwork> mfNetworkProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.mfNetworkProvider = mfNetworkProvider;
    }

    @Override
    public SecondTimezonesDataSource get() {
        SecondTimezonesDataSource provided = module.provideSecondTimezonesRemoteDataSource(contextProvider.get(), mfNetworkProvider.get());
        // The provider method is not @Nullable, so a null result is rejected here before it can
        // reach the repository.
        Preconditions3.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Factory<SecondTimezonesDataSource> create(SecondTimezonesRepositoryModule module, Provider2<Context> contextProvider, Provider2<MFNetwork> mfNetworkProvider) {
        return new SecondTimezonesRepositoryModule_ProvideSecondTimezonesRemoteDataSourceFactory(module, contextProvider, mfNetworkProvider);
    }
}
