package com.solrerio;

/**
 * Delegates to the module and never returns null.
 */
public final class ProvidesFactory2 implements Factory<ModuleDependency> {

    public final ProvidesModule module;

    public ProvidesFactory2(ProvidesModule module) {
        this.module = module;
    }

    public static Factory<ModuleDependency> create(ProvidesModule module) {
        return new ProvidesFactory2(module);
    }

    @Override
    public ModuleDependency get() {
        ModuleDependency dependency = this.module.provideDependency();
        // A null dependency from the module throws here and is never handed out.
        Preconditions3.checkNotNull(dependency, "Cannot return null from a non-@Nullable @Provides method");
        return dependency;
    }
}
