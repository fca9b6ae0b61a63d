package com.solrerio;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.view.View;

import com.google.android.gms.dynamic.RemoteCreator;

/**
 * Loads the +1 button from the remote Play services implementation, with a local fallback.
 */
public final class PlusOneButtonCreator extends RemoteCreator {
    public static final PlusOneButtonCreator INSTANCE = new PlusOneButtonCreator();

    public PlusOneButtonCreator() {
        super("com.google.android.gms.plus.plusone.PlusOneButtonCreatorImpl");
    }

    public static View createButton(Context context, int size, int annotation, String url, int activityRequestCode) {
        try {
            // A null string is thrown as an error on purpose so it takes the same fallback path.
            if (url != null) {
                return (View) ObjectWrapper.unwrap(((IRemoteCommand) INSTANCE.getRemoteCreatorInstance(context)).execute(ObjectWrapper.wrap(context), size, annotation, url, activityRequestCode));
            }
            throw new NullPointerException();
        } catch (Exception e) {
            return new PlusOneButtonFallbackView(context, size);
        }
    }

    @Override
    public final Object getRemoteCreator(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.plus.internal.IPlusOneButtonCreator");
        // Uses the in-process interface when present; otherwise calls through a binder proxy.
        if (localInterface instanceof IRemoteCommand) {
            return (IRemoteCommand) localInterface;
        }
        return new RemoteCommandProxy(binder);
    }
}
