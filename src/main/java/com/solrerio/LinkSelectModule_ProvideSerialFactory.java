/*
 * Factory<String> for the select screen's serial. get() reads LinkSelectModule.provideSerial()
 * each time and, unlike the onboarding module's serial factory, checks that the value is non-null
 * before returning it.
 */
package com.solrerio;

/**
 * Hands out LinkSelectModule.provideSerial() on each get().
 */
public final class LinkSelectModule_ProvideSerialFactory implements Factory<String> {
    public final LinkSelectModule module;

    public LinkSelectModule_ProvideSerialFactory(LinkSelectModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String value = this.module.provideSerial();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(LinkSelectModule module) {
        return new LinkSelectModule_ProvideSerialFactory(module);
    }
}
