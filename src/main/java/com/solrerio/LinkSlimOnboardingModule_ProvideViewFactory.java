/*
 * Turns LinkSlimOnboardingModule.provideView into a factory; every get() returns the module's
 * single view, so all presenters built from it share that view.
 */
package com.solrerio;

/**
 * Hands out LinkSlimOnboardingModule.provideView() on each get().
 */
public final class LinkSlimOnboardingModule_ProvideViewFactory implements Factory<LinkSlimOnboardingView> {
    public final LinkSlimOnboardingModule module;

    public LinkSlimOnboardingModule_ProvideViewFactory(LinkSlimOnboardingModule module) {
        this.module = module;
    }

    @Override
    public LinkSlimOnboardingView get() {
        // A module constructed with a null view fails here, on get(), with the stated message.
        return Preconditions3.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<LinkSlimOnboardingView> create(LinkSlimOnboardingModule module) {
        return new LinkSlimOnboardingModule_ProvideViewFactory(module);
    }
}
