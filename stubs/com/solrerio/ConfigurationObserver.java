// Stand-in for Play Services' phenotype content observer (phenotype not served): drops the
// loader's cached flags when the provider's content changes.
package com.solrerio;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Invalidates a ConfigurationContentLoader on every change.
 */
public final class ConfigurationObserver extends ContentObserver {
    public final ConfigurationContentLoader loader;

    public ConfigurationObserver(ConfigurationContentLoader loader, Handler handler) {
        super(handler);
        this.loader = loader;
    }

    @Override
    public void onChange(boolean selfChange) {
        this.loader.invalidate();
    }
}
