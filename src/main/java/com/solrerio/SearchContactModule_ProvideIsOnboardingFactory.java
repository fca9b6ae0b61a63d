/*
 * A factory that reads the onboarding flag from the module on every get() and returns it boxed as
 * a Boolean.
 */
package com.solrerio;

/**
 * Hands out SearchContactModule.provideIsOnboarding() on each get().
 */
public final class SearchContactModule_ProvideIsOnboardingFactory implements Factory<Boolean> {
    public final SearchContactModule module;

    public SearchContactModule_ProvideIsOnboardingFactory(SearchContactModule module) {
        this.module = module;
    }

    @Override
    public Boolean get() {
        Boolean value = this.module.provideIsOnboarding();
        // The module boxes a primitive boolean, so this check cannot fail here. It only enforces
        // the non-null contract of the provide method.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<Boolean> create(SearchContactModule module) {
        return new SearchContactModule_ProvideIsOnboardingFactory(module);
    }
}
