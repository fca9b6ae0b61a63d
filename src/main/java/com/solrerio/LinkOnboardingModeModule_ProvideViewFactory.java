/*
 * Factory over the onboarding module's view, read afresh from the module on each get().
 */
package com.solrerio;

/**
 * Hands out LinkOnboardingModeModule.provideView() on each get().
 */
public final class LinkOnboardingModeModule_ProvideViewFactory implements Factory<LinkOnboardingModeView> {
    public final LinkOnboardingModeModule module;

    public LinkOnboardingModeModule_ProvideViewFactory(LinkOnboardingModeModule module) {
        this.module = module;
    }

    @Override
    public LinkOnboardingModeView get() {
        LinkOnboardingModeView value = this.module.provideView();
        // Checks that the module did not hand back null, since its provide method is not marked
        // @Nullable; the value is returned only after this check.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<LinkOnboardingModeView> create(LinkOnboardingModeModule module) {
        return new LinkOnboardingModeModule_ProvideViewFactory(module);
    }
}
