package com.solrerio;

import com.google.firebase.FirebaseApp;

/**
 * Implements the FirebaseApp callback interface with no members, so it has no behaviour of its
 * own.
 */
public final class FirebaseAppListener implements FirebaseApp.b {
    public FirebaseAppListener() {
    }
}
