/*
 * get() reads getName() from the wrapped AlarmEntry on every call, without caching; create() is a
 * static alternative to the constructor.
 */
package com.solrerio;

/**
 * Hands out the module's device id on each get(); a null from the module fails here.
 */
public final class AlarmEntry_GetNameFactory implements Factory<String> {
    public final AlarmEntry module;

    public AlarmEntry_GetNameFactory(AlarmEntry module) {
        this.module = module;
    }

    @Override
    public String get() {
        return Preconditions3.checkNotNull(module.getName(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(AlarmEntry module) {
        return new AlarmEntry_GetNameFactory(module);
    }
}
