package com.solrerio;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.Registrar;

/**
 * Supplies the Registrar.a component, built from the container's FirebaseInstanceId, to the
 * dependency container.
 */
public final class InstanceIdComponent implements DependencyFactory {
    public static final DependencyFactory INSTANCE = new InstanceIdComponent();

    @Override // com.solrerio.DependencyFactory
    public final Object create(DependencyContainer container) {
        return new Registrar.a(container.get(FirebaseInstanceId.class));
    }
}
