package com.solrerio;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Fetches conditional properties on a worker and publishes them through the shared
 * AtomicReference, which also serves as the monitor that waiting threads block on.
 */
public final class GetConditionalPropertiesTask implements Runnable {
    public final ComponentHelper helper;
    public final AtomicReference result;
    public final String appId;
    public final String origin;
    public final String name;
    public final AppInfoParcel appMetadata;

    public GetConditionalPropertiesTask(ComponentHelper helper, AtomicReference atomicReference, String appId, String origin, String name, AppInfoParcel appMetadata) {
        this.helper = helper;
        this.result = atomicReference;
        this.appId = appId;
        this.origin = origin;
        this.name = name;
        this.appMetadata = appMetadata;
    }

    @Override
    public final void run() {
        // Holding the reference's monitor is required for the notify in finally, and it keeps the
        // set and the wake-up together.
        synchronized (this.result) {
            try {
                TaskResult service = ComponentHelper.getService(this.helper);
                if (service == null) {
                    this.helper.getLogger().error().logWithThreeArgs("Failed to get conditional properties", LogArgument.wrap(this.appId), this.origin, this.name);
                    // A missing service stores an empty list, not null, so waiters always get a
                    // list.
                    this.result.set(Collections.emptyList());
                    return;
                }
                // Without an app id the lookup goes by the app metadata instead.
                if (TextUtils.isEmpty(this.appId)) {
                    this.result.set(service.getCommands(this.origin, this.name, this.appMetadata));
                } else {
                    this.result.set(service.getCommandsForApp(this.appId, this.origin, this.name));
                }
                ComponentHelper.afterServiceCall(this.helper);
            } catch (RemoteException e) {
                this.helper.getLogger().error().logWithThreeArgs("Failed to get conditional properties", LogArgument.wrap(this.appId), this.origin, e);
                this.result.set(Collections.emptyList());
            } finally {
                // This runs on every path, including the early return, so a thread waiting on
                // result is always woken.
                this.result.notify();
            }
        }
    }
}
