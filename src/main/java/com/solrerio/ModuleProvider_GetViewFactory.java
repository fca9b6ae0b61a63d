package com.solrerio;

/**
 * Hands out ModuleProvider.getView() on each get().
 */
public final class ModuleProvider_GetViewFactory implements Factory<NotificationSettingsView> {
    public final ModuleProvider module;

    public ModuleProvider_GetViewFactory(ModuleProvider module) {
        this.module = module;
    }

    @Override
    public NotificationSettingsView get() {
        NotificationSettingsView value = this.module.getView();
        Preconditions3.checkNotNull(value, "Cannot return null from a non-@Nullable @Provides method");
        return value;
    }

    public static Factory<NotificationSettingsView> create(ModuleProvider module) {
        return new ModuleProvider_GetViewFactory(module);
    }
}
