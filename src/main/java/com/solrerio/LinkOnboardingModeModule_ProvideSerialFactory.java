/*
 * Factory view of the module's serial. get() returns whatever the module holds, null included,
 * because no check is made here; create() is the static way to build one.
 */
package com.solrerio;

/**
 * Hands out LinkOnboardingModeModule.provideSerial() on each get().
 */
public final class LinkOnboardingModeModule_ProvideSerialFactory implements Factory<String> {
    public final LinkOnboardingModeModule module;

    public LinkOnboardingModeModule_ProvideSerialFactory(LinkOnboardingModeModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        return this.module.provideSerial();
    }

    public static Factory<String> create(LinkOnboardingModeModule module) {
        return new LinkOnboardingModeModule_ProvideSerialFactory(module);
    }
}
