package com.solrerio;

import android.os.Bundle;

/**
 * An immutable pair of a name and its extras bundle.
 */
public class ActionBundle {
    public final Bundle extras;
    public final String name;

    public ActionBundle(String str, Bundle bundle) {
        this.name = str;
        this.extras = bundle;
    }

    public String getName() {
        return this.name;
    }

    public Bundle getExtras() {
        return this.extras;
    }
}
