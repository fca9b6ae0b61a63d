package com.solrerio;

import android.os.RemoteException;

/**
 * Sends one app launch record to the service, logging instead of throwing on failure.
 */
public final class AppLaunchRunnable implements Runnable {
    public final AppLaunchInfo appLaunchInfo;
    public final ComponentHelper helper;

    public AppLaunchRunnable(ComponentHelper helper, AppLaunchInfo appLaunchInfo) {
        this.helper = helper;
        this.appLaunchInfo = appLaunchInfo;
    }

    @Override
    public final void run() {
        TaskResult service = ComponentHelper.getService(this.helper);
        // Without a service the data is dropped rather than queued.
        if (service == null) {
            this.helper.getMonitor().error().log("Discarding data. Failed to send app launch");
            return;
        }
        try {
            service.sendAppLaunch(this.appLaunchInfo);
            this.helper.sendData(service, null, this.appLaunchInfo);
            // Runs only when both send calls succeed; a RemoteException skips it.
            ComponentHelper.afterServiceCall(this.helper);
        } catch (RemoteException e) {
            this.helper.getMonitor().error().log("Failed to send app launch to the service", e);
        }
    }
}
