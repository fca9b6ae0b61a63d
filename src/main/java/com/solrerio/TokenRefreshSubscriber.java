package com.solrerio;

import com.google.firebase.iid.FirebaseInstanceId;

public final class TokenRefreshSubscriber implements OnResultListener {
    public final FirebaseInstanceId.a owner;

    public TokenRefreshSubscriber(FirebaseInstanceId.a owner) {
        this.owner = owner;
    }

    @Override // com.solrerio.OnResultListener
    public final void onResult(ResultSink resultsink) {
        FirebaseInstanceId.a current = this.owner;
        // The check and the follow-up call run under the owner's monitor, so they happen together.
        synchronized (current) {
            if (current.a()) {
                FirebaseInstanceId.b(current.this$0);
            }
        }
    }
}
