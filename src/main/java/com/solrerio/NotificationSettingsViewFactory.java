package com.solrerio;

/**
 * Injection factory that takes the view from the device view model on every get call.
 */
public final class NotificationSettingsViewFactory implements Factory<NotificationSettingsView> {
    public final DeviceViewModel module;

    public NotificationSettingsViewFactory(DeviceViewModel deviceViewModel) {
        this.module = deviceViewModel;
    }

    public static Factory<NotificationSettingsView> create(DeviceViewModel deviceViewModel) {
        return new NotificationSettingsViewFactory(deviceViewModel);
    }

    @Override
    public NotificationSettingsView get() {
        NotificationSettingsView view = this.module.getView();
        // A null view fails here, so callers of get never receive null.
        Preconditions3.checkNotNull(view, "Cannot return null from a non-@Nullable @Provides method");
        return view;
    }
}
