// Stand-in for Firebase's FirebaseInstanceId (firebase-iid not served): counts the token syncs
// asked of it, reaching no server.
package com.google.firebase.iid;

/**
 * The instance ID of an app.
 */
public class FirebaseInstanceId {
    public int syncRequests;

    /**
     * Asks for the token to be synced.
     */
    public static void b(FirebaseInstanceId instanceId) {
        synchronized (instanceId) {
            instanceId.syncRequests++;
        }
    }

    /**
     * Whether token syncs start by themselves for the instance.
     */
    public static class a {
        public final FirebaseInstanceId this$0;
        public boolean autoInitEnabled;

        public a(FirebaseInstanceId instanceId, boolean autoInitEnabled) {
            this.this$0 = instanceId;
            this.autoInitEnabled = autoInitEnabled;
        }

        public synchronized boolean a() {
            return this.autoInitEnabled;
        }
    }
}
