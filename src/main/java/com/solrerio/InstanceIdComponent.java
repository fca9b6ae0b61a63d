package com.solrerio;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Registrar;

/**
 * Supplies the Registrar.a component, built from the container's FirebaseInstanceId, to the
 * dependency container.
 */
public final class InstanceIdComponent implements ComponentFactory {
    public static final ComponentFactory INSTANCE = new InstanceIdComponent();

    @Override // com.solrerio.ComponentFactory
    public final Object map(InstanceProvider container) {
        return new Registrar.a(container.getService(FirebaseInstanceId.class));
    }
}
