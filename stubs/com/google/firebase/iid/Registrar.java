// Stand-in for Firebase instance ID's component registrar (firebase-iid not served).
package com.google.firebase.iid;

/**
 * Registers the instance ID components.
 */
public class Registrar {
    /**
     * The instance ID as handed to other components.
     */
    public static class a {
        public final FirebaseInstanceId instanceId;

        public a(FirebaseInstanceId instanceId) {
            this.instanceId = instanceId;
        }
    }
}
