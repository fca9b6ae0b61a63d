package com.solrerio;

import android.content.Context;

public class WatchSettingsDialog extends BaseFragment4 {
    public WatchSettingsDialog(Context context, DeviceStateListener deviceStateListener, ConfigurationHolder configurationHolder) {
        super(context, deviceStateListener, configurationHolder);
    }

    /**
     * The delegate must be a MenuDelegate, or the cast throws ClassCastException.
     */
    @Override
    public void setMode(boolean z) {
        super.setMode(z);
        ((MenuDelegate) getDelegate()).setMode(z);
    }
}
