/*
 * get() returns the wrapped AlarmEntry's getSource() result, read fresh on every call and checked
 * only for null; create() builds the same factory as the constructor.
 */
package com.solrerio;

/**
 * Hands out the module's view on each get(); a null from the module fails here.
 */
public final class AlarmEntry_GetSourceFactory implements Factory<AlarmSourceType> {
    public final AlarmEntry module;

    public AlarmEntry_GetSourceFactory(AlarmEntry module) {
        this.module = module;
    }

    @Override
    public AlarmSourceType get() {
        return Preconditions3.checkNotNull(module.getSource(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AlarmSourceType> create(AlarmEntry module) {
        return new AlarmEntry_GetSourceFactory(module);
    }
}
