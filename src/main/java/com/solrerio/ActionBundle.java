package com.solrerio;

import android.os.Bundle;

/**
 * An immutable pair of a name and its extras bundle.
 */
public class ActionBundle {
    public final Bundle extras;
    public final String name;

    public ActionBundle(String name, Bundle extras) {
        this.name = name;
        this.extras = extras;
    }

    public String getName() {
        return this.name;
    }

    public Bundle getExtras() {
        return this.extras;
    }
}
