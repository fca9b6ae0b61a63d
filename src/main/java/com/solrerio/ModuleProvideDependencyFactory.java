package com.solrerio;

public final class ModuleProvideDependencyFactory implements Factory<ProvidedDependency> {
    public final DependencyModule module;

    public ModuleProvideDependencyFactory(DependencyModule dependencyModule) {
        this.module = dependencyModule;
    }

    public static Factory<ProvidedDependency> create(DependencyModule dependencyModule) {
        return new ModuleProvideDependencyFactory(dependencyModule);
    }

    /**
     * The module is called on every get, and a null result fails the check instead of being
     * returned.
     */
    @Override
    public ProvidedDependency get() {
        ProvidedDependency dependency = this.module.provideDependency();
        Preconditions3.checkNotNull(dependency, "Cannot return null from a non-@Nullable @Provides method");
        return dependency;
    }
}
