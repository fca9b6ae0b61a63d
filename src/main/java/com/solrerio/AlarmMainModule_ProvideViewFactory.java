/*
 * Wraps one module and asks it for the view on every get(). Every presenter built from this
 * factory therefore gets that one view object. create() just calls the constructor.
 */
package com.solrerio;

/**
 * Hands out the module's view on each get(); a null from the module fails here.
 */
public final class AlarmMainModule_ProvideViewFactory implements Factory<AlarmsView> {
    public final AlarmMainModule module;

    public AlarmMainModule_ProvideViewFactory(AlarmMainModule module) {
        this.module = module;
    }

    @Override
    public AlarmsView get() {
        return Preconditions3.checkNotNull(module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<AlarmsView> create(AlarmMainModule module) {
        return new AlarmMainModule_ProvideViewFactory(module);
    }
}
