package com.portfolio.platform.data.source;

import com.solrerio.Factory;
import com.solrerio.Preconditions3;
import com.solrerio.Provider2;
import com.solrerio.SecondTimezoneProvider;

public final class SecondTimezonesRepositoryModule_ProvideSecondTimezonesLocalDataSourceFactory implements Factory<SecondTimezonesDataSource> {
    public final SecondTimezonesRepositoryModule module;
    public final Provider2<SecondTimezoneProvider> secondTimezoneProvider;

    public SecondTimezonesRepositoryModule_ProvideSecondTimezonesLocalDataSourceFactory(SecondTimezonesRepositoryModule module, Provider2<SecondTimezoneProvider> secondTimezoneProvider) {
        this.module = module;
        this.secondTimezoneProvider = secondTimezoneProvider;
    }

    @Override
    public SecondTimezonesDataSource get() {
        SecondTimezonesDataSource provided = module.provideSecondTimezonesLocalDataSource(secondTimezoneProvider.get());
        // The provider method has no @Nullable annotation, so a null result fails immediately here
        // rather than later inside the repository.
        Preconditions3.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
        return provided;
    }

    public static Factory<SecondTimezonesDataSource> create(SecondTimezonesRepositoryModule module, Provider2<SecondTimezoneProvider> secondTimezoneProvider) {
        return new SecondTimezonesRepositoryModule_ProvideSecondTimezonesLocalDataSourceFactory(module, secondTimezoneProvider);
    }
}
