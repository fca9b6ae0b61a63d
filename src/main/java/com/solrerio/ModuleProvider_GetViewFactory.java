/*
 * Adapts ModuleProvider's notification color editing view to a Factory. It asks the module again
 * on every get() instead of keeping the first result.
 */
package com.solrerio;

/**
 * Hands out ModuleProvider.getView() on each get().
 */
public final class ModuleProvider_GetViewFactory implements Factory<NotificationEditColorView> {
    public final ModuleProvider module;

    public ModuleProvider_GetViewFactory(ModuleProvider module) {
        this.module = module;
    }

    @Override
    public NotificationEditColorView get() {
        NotificationEditColorView value = this.module.getView();
        // A null view fails here, when it is injected.
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<NotificationEditColorView> create(ModuleProvider module) {
        return new ModuleProvider_GetViewFactory(module);
    }
}
