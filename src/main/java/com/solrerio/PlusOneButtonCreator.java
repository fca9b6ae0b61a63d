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

    public static View createButton(Context context, int i, int i2, String str, int i3) {
        try {
            // A null string is thrown as an error on purpose so it takes the same fallback path.
            if (str != null) {
                return (View) ObjectWrapper.unwrap(((IRemoteCommand) INSTANCE.getRemoteCreatorInstance(context)).execute(ObjectWrapper.wrap(context), i, i2, str, i3));
            }
            throw new NullPointerException();
        } catch (Exception e) {
            return new PlusOneButtonFallbackView(context, i);
        }
    }

    @Override
    public final Object getRemoteCreator(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.plus.internal.IPlusOneButtonCreator");
        // Uses the in-process interface when present; otherwise calls through a binder proxy.
        if (queryLocalInterface instanceof IRemoteCommand) {
            return (IRemoteCommand) queryLocalInterface;
        }
        return new RemoteCommandProxy(iBinder);
    }
}
