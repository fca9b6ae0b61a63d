/*
 * A factory that returns the module's view on every get(). It is always the object the module was
 * built with, and get() throws if that view is null rather than injecting a missing view.
 */
package com.solrerio;

/**
 * Hands out SelectFeatureSlimModule.provideView() on each get().
 */
public final class SelectFeatureSlimModule_ProvideViewFactory implements Factory<ActionMappingView> {
    public final SelectFeatureSlimModule module;

    public SelectFeatureSlimModule_ProvideViewFactory(SelectFeatureSlimModule module) {
        this.module = module;
    }

    @Override
    public ActionMappingView get() {
        return Preconditions3.checkNotNull(this.module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<ActionMappingView> create(SelectFeatureSlimModule module) {
        return new SelectFeatureSlimModule_ProvideViewFactory(module);
    }
}
