// Stand-in for Firebase's FirebaseApp (firebase-common not served): an app's name and its
// data-collection default; the default app is the one named "[DEFAULT]".
package com.google.firebase;

/**
 * One Firebase app.
 */
public class FirebaseApp {
    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    public final String name;
    public volatile boolean dataCollectionDefaultEnabled;

    public FirebaseApp(String name, boolean dataCollectionDefaultEnabled) {
        this.name = name;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    /**
     * Whether this is the default app.
     */
    public boolean d() {
        return DEFAULT_APP_NAME.equals(this.name);
    }

    public boolean isDataCollectionDefaultEnabled() {
        return this.dataCollectionDefaultEnabled;
    }

    /**
     * Listens to an app.
     */
    public interface b {
    }
}
