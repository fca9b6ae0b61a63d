/*
 * Supplies the assign-feature view binding by returning the module's provideView() on every get().
 * The value passes a not-null check with the non-nullable provide-method message before it is
 * returned, and create() only calls the constructor.
 */
package com.solrerio;

/**
 * Hands out AssignFeatureModule.provideView() on each get().
 */
public final class AssignFeatureModule_ProvideViewFactory implements Factory<AssignFeatureView> {
    public final AssignFeatureModule module;

    public AssignFeatureModule_ProvideViewFactory(AssignFeatureModule module) {
        this.module = module;
    }

    @Override
    public AssignFeatureView get() {
        AssignFeatureView value = this.module.provideView();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<AssignFeatureView> create(AssignFeatureModule module) {
        return new AssignFeatureModule_ProvideViewFactory(module);
    }
}
