package com.solrerio;

/**
 * Provider for RingtoneSyncView, asking the module on every get.
 */
public final class ModuleProviderFactory4 implements Factory<RingtoneSyncView> {
    public final RingtoneSyncModule module;

    public ModuleProviderFactory4(RingtoneSyncModule module) {
        this.module = module;
    }

    public static Factory<RingtoneSyncView> create(RingtoneSyncModule module) {
        return new ModuleProviderFactory4(module);
    }

    @Override
    public RingtoneSyncView get() {
        RingtoneSyncView b = this.module.provideRingtoneSyncView();
        Preconditions3.checkNotNull(b, "Cannot return null from a non-@Nullable @Provides method");
        return b;
    }
}
