package com.solrerio;

import android.os.Bundle;

public final class BundleRequest extends BaseRequest<Bundle> {
    public BundleRequest(int i, int ignored, Bundle bundle) {
        // The second argument is ignored and the superclass always receives 1.
        super(i, 1, bundle);
    }

    @Override
    public final void handleResponse(Bundle bundle) {
        // A reply without a "data" bundle completes with Bundle.EMPTY, never null.
        Bundle data = bundle.getBundle("data");
        if (data == null) {
            data = Bundle.EMPTY;
        }
        complete(data);
    }

    @Override
    public final boolean expectsNoReply() {
        return false;
    }
}
