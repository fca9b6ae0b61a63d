package com.solrerio;

import com.google.android.gms.measurement.AppMeasurement;

/**
 * Runnable that applies one conditional user property through ServiceHolder when it runs.
 */
public final class UserPropertyTask implements Runnable {
      public final ServiceHolder holder;
      public final AppMeasurement.ConditionalUserProperty property;
      public UserPropertyTask(ServiceHolder holder, AppMeasurement.ConditionalUserProperty property) {
        this.holder = holder;
        this.property = property;
      }
      @Override
      public final void run() {
        ServiceHolder.setUserProperty(this.holder, this.property);
      }
    }
