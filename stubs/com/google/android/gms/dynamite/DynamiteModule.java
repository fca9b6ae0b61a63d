// Stand-in for Play Services' DynamiteModule (basement not served): the types a module version
// policy is written against.
package com.google.android.gms.dynamite;

import android.content.Context;

/**
 * A module loaded either from the app (local) or from Play services (remote).
 */
public final class DynamiteModule {

    /**
     * Picks local or remote from the versions available.
     */
    public interface VersionPolicy {

        /**
         * Gives the versions of a module.
         */
        interface IVersions {
            int getLocalVersion(Context context, String moduleId);

            int getRemoteVersion(Context context, String moduleId, boolean forceStaging) throws LoadingException;
        }

        /**
         * The versions found and the choice: -1 local, 1 remote, 0 none.
         */
        class SelectionResult {
            public int localVersion = 0;
            public int remoteVersion = 0;
            public int selection = 0;
        }

        SelectionResult selectModule(Context context, String moduleId, IVersions versions) throws LoadingException;
    }

    /**
     * The module could not be loaded.
     */
    public static class LoadingException extends Exception {
        public LoadingException(String message) {
            super(message);
        }
    }
}
