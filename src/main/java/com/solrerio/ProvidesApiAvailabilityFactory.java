package com.solrerio;

/**
 * Each get() calls the module again; nothing is cached here, and the module's result is passed
 * through Preconditions3.checkNotNull.
 */
public final class ProvidesApiAvailabilityFactory implements Factory<ApiAvailability> {
    public final LoginPresenterModule module;

    public ProvidesApiAvailabilityFactory(LoginPresenterModule module) {
        this.module = module;
    }

    @Override
    public ApiAvailability get() {
        ApiAvailability apiAvailability = this.module.provideApiAvailability();
        Preconditions3.checkNotNull(apiAvailability, "Cannot return null from a non-@Nullable @Provides method");
        return apiAvailability;
    }

    public static Factory<ApiAvailability> create(LoginPresenterModule module) {
        return new ProvidesApiAvailabilityFactory(module);
    }
}
