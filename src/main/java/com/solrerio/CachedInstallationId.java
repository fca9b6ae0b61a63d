package com.solrerio;

import android.content.Context;

import io.fabric.sdk.android.services.common.CommonUtils;

/**
 * A {@link LabelProvider} that reads its value from CommonUtils once and caches it, falling back
 * to another provider when no value was found.
 */
public class CachedInstallationId implements LabelProvider {
    public final Context context;
    public final LabelProvider fallbackProvider;

    public boolean loaded = false;
    public String cachedInstallationId;

    public CachedInstallationId(Context context, LabelProvider fallbackProvider) {
        this.context = context;
        this.fallbackProvider = fallbackProvider;
    }

    @Override
    public String getLabel() {
        // The lookup runs only once. A null result is cached too, so later calls go straight to
        // the fallback without retrying.
        if (!loaded) {
            cachedInstallationId = CommonUtils.o(context);
            loaded = true;
        }
        if (cachedInstallationId != null) {
            return cachedInstallationId;
        } else if (fallbackProvider != null) {
            // The fallback is consulted on every call and is not cached.
            return fallbackProvider.getLabel();
        } else {
            return null;
        }
    }
}
