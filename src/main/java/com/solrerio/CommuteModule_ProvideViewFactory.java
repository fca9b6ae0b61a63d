/*
 * Dagger factory that reads the commute view from CommuteModule on every get and throws when the
 * view is null.
 */
package com.solrerio;

/**
 * Hands out CommuteModule.provideView() on each get().
 */
public final class CommuteModule_ProvideViewFactory implements Factory<CommuteView> {
    public final CommuteModule module;

    public CommuteModule_ProvideViewFactory(CommuteModule module) {
        this.module = module;
    }

    @Override
    public CommuteView get() {
        CommuteView value = this.module.provideView();
        // Enforced because the provide method is not marked nullable.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<CommuteView> create(CommuteModule module) {
        return new CommuteModule_ProvideViewFactory(module);
    }
}
