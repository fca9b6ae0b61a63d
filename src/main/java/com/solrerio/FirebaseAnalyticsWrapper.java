package com.solrerio;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.AppMeasurement;
import com.google.firebase.FirebaseApp;

import java.util.concurrent.ConcurrentHashMap;

public class FirebaseAnalyticsWrapper implements AnalyticsBridge {
    /**
     * volatile is needed for the double-checked lazy singleton in getInstance.
     */
    public static volatile AnalyticsBridge INSTANCE;
    public final AppMeasurement measurement;

    public FirebaseAnalyticsWrapper(AppMeasurement appMeasurement) {
        Preconditions.checkNotNull(appMeasurement);
        this.measurement = appMeasurement;
        // The map is built and dropped at once, so no state is kept.
        new ConcurrentHashMap();
    }

    public static AnalyticsBridge getInstance(FirebaseApp firebaseApp, Context context, EventPublisher subscriber) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        if (INSTANCE == null) {
            synchronized (FirebaseAnalyticsWrapper.class) {
                if (INSTANCE == null) {
                    Bundle bundle = new Bundle(1);
                    // Only then does the wrapper follow data-collection change events and pass the
                    // default flag.
                    if (firebaseApp.d()) {
                        subscriber.subscribe(DataCollectionChangedEvent.class, Runnable::run, event -> {
                            boolean enabled = event.getPayload().enabled;
                            // Changes are made under the class lock, so they wait until INSTANCE
                            // is assigned.
                            synchronized (FirebaseAnalyticsWrapper.class) {
                                ((FirebaseAnalyticsWrapper) FirebaseAnalyticsWrapper.INSTANCE).measurement.b(enabled);
                            }
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.isDataCollectionDefaultEnabled());
                    }
                    INSTANCE = new FirebaseAnalyticsWrapper(TaskOwner.getInstance(context, MeasurementParams.fromBundle(bundle)).getAppMeasurement());
                }
            }
        }
        return INSTANCE;
    }
}
