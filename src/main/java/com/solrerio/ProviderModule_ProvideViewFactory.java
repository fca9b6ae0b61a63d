/*
 * Returns the height step view held by the module on each get(), throwing NullPointerException if
 * the module was built with null. Each get() asks the module again; create only wraps the
 * constructor.
 */
package com.solrerio;

/**
 * Hands out ProviderModule.provideView() on each get().
 */
public final class ProviderModule_ProvideViewFactory implements Factory<FitnessOnboardingSetHeightView> {
    public final ProviderModule module;

    public ProviderModule_ProvideViewFactory(ProviderModule module) {
        this.module = module;
    }

    @Override
    public FitnessOnboardingSetHeightView get() {
        FitnessOnboardingSetHeightView value = this.module.provideView();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<FitnessOnboardingSetHeightView> create(ProviderModule module) {
        return new ProviderModule_ProvideViewFactory(module);
    }
}
