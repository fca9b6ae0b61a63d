/*
 * A SoundManager provider that keeps no instance of its own: each get() calls the module again and
 * passes the value through Preconditions3.checkNotNull before returning it.
 */
package com.solrerio;

/**
 * Hands out ServiceProvider.getBluetoothHelper() on each get(); scoping is left to the graph (DoubleCheck).
 */
public final class SoundManagerProviderFactory implements Factory<SoundManager> {
    /**
     * The module is held rather than its result, so every get() asks it afresh.
     */
    public final ServiceProvider module;

    public SoundManagerProviderFactory(ServiceProvider module) {
        this.module = module;
    }

    @Override
    public SoundManager get() {
        SoundManager value = this.module.getBluetoothHelper();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<SoundManager> create(ServiceProvider module) {
        return new SoundManagerProviderFactory(module);
    }
}
