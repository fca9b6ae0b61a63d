package com.solrerio;

import android.os.RemoteException;
import android.text.TextUtils;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the result's monitor for the whole lookup; a waiting thread must wait on this same
 * AtomicReference to be woken.
 */
public final class UserPropertiesQueryTask implements Runnable {
    public final ComponentHelper helper;
    public final AtomicReference result;
    public final String appId;
    public final String origin;
    public final String prefix;
    public final boolean includeAll;
    public final AppInfoParcel metadata;

    public UserPropertiesQueryTask(ComponentHelper componentHelper, AtomicReference atomicReference, String appId, String origin, String prefix, boolean includeAll, AppInfoParcel metadata) {
        this.helper = componentHelper;
        this.result = atomicReference;
        this.appId = appId;
        this.origin = origin;
        this.prefix = prefix;
        this.includeAll = includeAll;
        this.metadata = metadata;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                TaskResult service = ComponentHelper.getService(this.helper);
                // Without a service the result becomes an empty list, not null.
                if (service == null) {
                    this.helper.getLogger().error().logWithThreeArgs("Failed to get user properties", LogArgument.wrap(this.appId), this.origin, this.prefix);
                    this.result.set(Collections.emptyList());
                    return;
                }
                // A null or empty appId selects the overload that takes metadata; any other appId
                // is passed in its place.
                if (TextUtils.isEmpty(this.appId)) {
                    this.result.set(service.getUserAttributes(this.origin, this.prefix, this.includeAll, this.metadata));
                } else {
                    this.result.set(service.getUserAttributesForApp(this.appId, this.origin, this.prefix, this.includeAll));
                }
                // Reached only after a successful call; both failure paths skip it.
                ComponentHelper.afterServiceCall(this.helper);
            } catch (RemoteException e) {
                // Other exception types are not caught, so the result keeps its old value, though
                // the notify still runs.
                this.helper.getLogger().error().logWithThreeArgs("Failed to get user properties", LogArgument.wrap(this.appId), this.origin, e);
                this.result.set(Collections.emptyList());
            } finally {
                // Wake the thread waiting for the result on every path
                this.result.notify();
            }
        }
    }
}
