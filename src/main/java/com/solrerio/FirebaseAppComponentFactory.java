package com.solrerio;

import android.content.Context;

import com.google.firebase.FirebaseApp;

public final class FirebaseAppComponentFactory implements ComponentFactory {

    public static final ComponentFactory INSTANCE = new FirebaseAppComponentFactory();

    @Override
    public final Object map(InstanceProvider componentContainer) {
        // Each dependency is resolved from the container when map runs, and the wrapper is built
        // from the Firebase app, a Context and an event subscriber.
        return FirebaseAnalyticsWrapper.getInstance(componentContainer.getService(FirebaseApp.class),
                componentContainer.getService(Context.class), componentContainer.getService(EventPublisher.class));
    }
}
