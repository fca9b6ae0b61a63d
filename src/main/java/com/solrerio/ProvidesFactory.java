package com.solrerio;

/**
 * Provider that gets a SecondTimezoneManager from the module's createRequestFactory.
 */
public final class ProvidesFactory implements Factory<SecondTimezoneManager> {
    public final ServiceProvider module;

    public ProvidesFactory(ServiceProvider serviceProvider) {
        this.module = serviceProvider;
    }

    public static Factory<SecondTimezoneManager> create(ServiceProvider serviceProvider) {
        return new ProvidesFactory(serviceProvider);
    }

    @Override
    public SecondTimezoneManager get() {
        SecondTimezoneManager createRequestFactory = this.module.createRequestFactory();
        // A null from the module fails here rather than reaching injection targets.
        Preconditions3.checkNotNull(createRequestFactory,
                "Cannot return null from a non-@Nullable @Provides method");
        return createRequestFactory;
    }
}
