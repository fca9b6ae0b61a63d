/*
 * A factory that asks the module for the device id on every get() and refuses a null result.
 */
package com.solrerio;

/**
 * Hands out SearchContactModule.provideDeviceId() on each get().
 */
public final class SearchContactModule_ProvideDeviceIdFactory implements Factory<String> {
    public final SearchContactModule module;

    public SearchContactModule_ProvideDeviceIdFactory(SearchContactModule module) {
        this.module = module;
    }

    @Override
    public String get() {
        String value = this.module.provideDeviceId();
        // If the module was built with a null device id, get() fails here, so the id is never
        // injected into the class that needs it.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<String> create(SearchContactModule module) {
        return new SearchContactModule_ProvideDeviceIdFactory(module);
    }
}
