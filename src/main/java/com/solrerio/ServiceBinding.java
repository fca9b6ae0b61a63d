package com.solrerio;

import android.content.ComponentName;
import android.os.IBinder;

public final class ServiceBinding {

    public ComponentName getComponentName() {
        // Every accessor throws; instances carry no usable data.
        throw null;
    }

    public IBinder getBinder() {
        throw null;
    }
}
