// Stand-in for Play Services measurement's service connection (measurement not served): hands the
// bound measurement service, or its loss, to the client on the measurement worker.
package com.solrerio;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * The connection of one measurement client to the measurement service.
 */
public final class MeasurementServiceConnection implements ServiceConnection {
    public final ComponentHelper helper;

    public MeasurementServiceConnection(ComponentHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        final TaskResult service = new MeasurementServiceProxy(binder);
        this.helper.scheduler.execute(new Runnable() {
            @Override
            public void run() {
                ComponentHelper.setResult(helper, service);
            }
        });
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        this.helper.scheduler.execute(new ComponentBinderTask(this, name));
    }
}
