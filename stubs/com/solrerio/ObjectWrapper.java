// Stand-in for Play Services' ObjectWrapper (basement not served): passes an object of this
// process through an IObjectWrapper binder.
package com.solrerio;

/**
 * Holds one object behind a RemoteObject binder; only a wrapper made in this process unwraps.
 */
public final class ObjectWrapper<T> extends RemoteObject.Stub {
    public final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }

    public static <T> RemoteObject wrap(T object) {
        return new ObjectWrapper<T>(object);
    }

    @SuppressWarnings("unchecked")
    public static <T> T unwrap(RemoteObject remoteObject) {
        // Other binders throw here; Play Services reads their single declared field by reflection.
        if (remoteObject instanceof ObjectWrapper) {
            return ((ObjectWrapper<T>) remoteObject).wrapped;
        }
        throw new IllegalArgumentException("the object was not wrapped in this process");
    }
}
