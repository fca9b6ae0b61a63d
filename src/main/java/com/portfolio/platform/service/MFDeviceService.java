/*
 * Listens, while the service exists, for in-process connection-state broadcasts and rebroadcasts a
 * dropped link as LOCATION_FOUND_ACTION. The receiver is registered in onCreate and removed in
 * onDestroy, so it lives exactly as long as the service. Binding only hands out the same
 * LocalBinder.
 */
package com.portfolio.platform.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.IBinder;
import android.support.v4.content.LocalBroadcastManager;

import com.evlaria.frameworks.buttonservice.ButtonService;
import com.evlaria.frameworks.buttonservice.enums.ConnectionStateChange;
import com.solrerio.wearables.fsl.location.DeviceLocation;

/**
 * The app's own device service, bound by every screen. It notes when each watch was last seen:
 * when a watch's link drops, it sends LOCATION_FOUND_ACTION with the serial and a DeviceLocation
 * stamped with that moment.
 */
public class MFDeviceService extends Service {
    public static final String LOCATION_FOUND_ACTION = "com.portfolio.platform.service.LOCATION_FOUND";
    public static final String EXTRA_SERIAL = "SERIAL";
    public static final String EXTRA_DEVICE_LOCATION = "device_location";

    /**
     * One binder serves every client. It returns this service object, so it works only for callers
     * in the same process.
     */
    private final LocalBinder binder = new LocalBinder();

    private final BroadcastReceiver connectionStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing state extra gives -1, which matches no ConnectionStateChange ordinal. Only
            // GATT_OFF is acted on; every other state is ignored.
            int state = intent.getIntExtra(ButtonService.CONNECTION_STATE, -1);
            if (state == ConnectionStateChange.GATT_OFF.ordinal()) {
                DeviceLocation location = new DeviceLocation();
                location.setTimeStamp(System.currentTimeMillis());
                Intent found = new Intent(LOCATION_FOUND_ACTION);
                found.putExtra(EXTRA_SERIAL, intent.getStringExtra(ButtonService.SERIAL_NUMBER));
                found.putExtra(EXTRA_DEVICE_LOCATION, location);
                // Sent with the context's sendBroadcast rather than LocalBroadcastManager, so
                // receivers must register on a Context to hear it.
                sendBroadcast(found);
            }
        }
    };

    /** Binder for screens in this process: hands them the service itself. */
    public class LocalBinder extends Binder {
        public MFDeviceService getService() {
            return MFDeviceService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The action is the package name followed by the button service's suffix, and it is
        // matched only among LocalBroadcastManager broadcasts.
        LocalBroadcastManager.getInstance(this).registerReceiver(connectionStateReceiver,
                new IntentFilter(getPackageName() + ButtonService.ACTION_CONNECTION_STATE_CHANGE));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Without this, the LocalBroadcastManager singleton would keep holding the receiver, and
        // through it the destroyed service.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(connectionStateReceiver);
        super.onDestroy();
    }
}
