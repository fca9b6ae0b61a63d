package com.solrerio;

/**
 * Stand-in for the watch maker's cloud account of a hybrid smartwatch (not to be had here):
 * keeps whether the user is signed in to it, and signs the user out.
 */
public class FossilCloudSignOutUserUseCase {
    public static boolean signedIn;

    public interface Callback {
        void onSignedOut();
    }

    /** The request values are unused; a null callback is not told. */
    public void execute(Object requestValues, boolean notifyOnMainThread, Callback callback) {
        signedIn = false;
        if (callback != null) {
            callback.onSignedOut();
        }
    }
}
