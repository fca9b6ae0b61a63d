/*
 * Wraps a LinkOnboardingModeModule as a Factory so the graph can ask for the LinkMode. Each get()
 * re-reads the module, and unlike the view factory it makes no null check, so a null mode passes
 * through.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.LinkMode;

/**
 * Hands out LinkOnboardingModeModule.provideLinkMode() on each get().
 */
public final class LinkOnboardingModeModule_ProvideLinkModeFactory implements Factory<LinkMode> {
    public final LinkOnboardingModeModule module;

    public LinkOnboardingModeModule_ProvideLinkModeFactory(LinkOnboardingModeModule module) {
        this.module = module;
    }

    @Override
    public LinkMode get() {
        return this.module.provideLinkMode();
    }

    public static Factory<LinkMode> create(LinkOnboardingModeModule module) {
        return new LinkOnboardingModeModule_ProvideLinkModeFactory(module);
    }
}
