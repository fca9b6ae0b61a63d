package com.solrerio;

import com.google.android.gms.measurement.AppMeasurement;

/**
 * Defers the vu0.b call for one property so it can be posted to run later.
 */
public final class ConditionalPropertyTask implements Runnable {
    public final AppMeasurement.ConditionalUserProperty property;
    public final vu0 owner;

    public ConditionalPropertyTask(vu0 owner, AppMeasurement.ConditionalUserProperty conditionalUserProperty) {
        this.owner = owner;
        this.property = conditionalUserProperty;
    }

    @Override // java.lang.Runnable
    public final void run() {
        vu0.b(this.owner, this.property);
    }
}
