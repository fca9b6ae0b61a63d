package com.solrerio;

import android.graphics.Bitmap;
import android.os.RemoteException;

public final class BitmapResultCallback extends BitmapCallbackStub {
    public final BaseComponent.Callback callback;

    /**
     * The component argument is ignored; only the callback is kept and receives every delivered
     * bitmap.
     */
    public BitmapResultCallback(BaseComponent component, BaseComponent.Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void deliverBitmap(Bitmap bitmap) throws RemoteException {
        this.callback.onBitmapLoaded(bitmap);
    }

    @Override
    public final void deliverWrappedBitmap(RemoteObjectWrapper wrapper) throws RemoteException {
        this.callback.onBitmapLoaded((Bitmap) RemoteObjectWrappers.unwrap(wrapper));
    }
}
