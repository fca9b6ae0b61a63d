// Stand-in for Play Services' RemoteCreator (basement not served): creates objects from a class in
// the installed Play services package.
package com.google.android.gms.dynamic;

import android.content.Context;
import android.os.IBinder;

/**
 * Loads the named class from the Play services package, once, and hands its binder to
 * getRemoteCreator. Fails with RemoteCreatorException when that package is not installed.
 */
public abstract class RemoteCreator<T> {
    public final String remoteCreatorClassName;
    public T remoteCreator;

    public RemoteCreator(String remoteCreatorClassName) {
        this.remoteCreatorClassName = remoteCreatorClassName;
    }

    public abstract T getRemoteCreator(IBinder binder);

    public final T getRemoteCreatorInstance(Context context) throws RemoteCreatorException {
        if (remoteCreator == null) {
            try {
                Context remoteContext = context.createPackageContext("com.google.android.gms", Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
                Object instance = remoteContext.getClassLoader().loadClass(remoteCreatorClassName).newInstance();
                remoteCreator = getRemoteCreator((IBinder) instance);
            } catch (Exception e) {
                // Every failure ends here with this one message, including a class that cannot be
                // found or created; Play Services gives those cases their own messages.
                throw new RemoteCreatorException("Could not get remote context.", e);
            }
        }
        return remoteCreator;
    }

    /**
     * The remote class could not be loaded.
     */
    public static class RemoteCreatorException extends Exception {
        public RemoteCreatorException(String message, Throwable cause) {
            super(message, cause);
        }
    }
}
