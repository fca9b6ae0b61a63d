/*
 * Reads the module's view on every get() and rejects null, so a module built without a view fails
 * only when the view is first requested; the same view comes back each time because the module
 * stores it.
 */
package com.solrerio;

/**
 * Hands out GoalAddPresenterModule.provideView() on each get().
 */
public final class GoalAddPresenterModule_ProvideViewFactory implements Factory<GoalAddDetailViewContract> {
    public final GoalAddPresenterModule module;

    public GoalAddPresenterModule_ProvideViewFactory(GoalAddPresenterModule module) {
        this.module = module;
    }

    @Override
    public GoalAddDetailViewContract get() {
        GoalAddDetailViewContract value = this.module.provideView();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<GoalAddDetailViewContract> create(GoalAddPresenterModule module) {
        return new GoalAddPresenterModule_ProvideViewFactory(module);
    }
}
