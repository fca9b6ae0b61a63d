package com.solrerio;

import android.os.RemoteException;

/**
 * Sends one app launch record to the service, logging instead of throwing on failure.
 */
public final class AppLaunchRunnable implements Runnable {
    public final AppInfoParcel appLaunchInfo;
    public final ComponentHelper helper;

    public AppLaunchRunnable(ComponentHelper helper, AppInfoParcel appLaunchInfo) {
        this.helper = helper;
        this.appLaunchInfo = appLaunchInfo;
    }

    @Override
    public final void run() {
        TaskResult service = ComponentHelper.getService(this.helper);
        // Without a service the data is dropped rather than queued.
        if (service == null) {
            this.helper.getLogger().error().log("Discarding data. Failed to send app launch");
            return;
        }
        try {
            service.reportAppLaunch(this.appLaunchInfo);
            this.helper.sendData(service, null, this.appLaunchInfo);
            // Runs only when both send calls succeed; a RemoteException skips it.
            ComponentHelper.afterServiceCall(this.helper);
        } catch (RemoteException e) {
            this.helper.getLogger().error().logWithArg("Failed to send app launch to the service", e);
        }
    }
}
