package com.solrerio;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;

/**
 * Prefers the local module whenever its version is nonzero; otherwise it picks the remote one if
 * that is nonzero.
 */
public final class ModuleVersionSelector implements DynamiteModule.VersionPolicy {
    @Override
    public final DynamiteModule.VersionPolicy.SelectionResult selectModule(Context context, String name, DynamiteModule.VersionPolicy.IVersions moduleSpecFactory) throws DynamiteModule.LoadingException {
        DynamiteModule.VersionPolicy.SelectionResult result = new DynamiteModule.VersionPolicy.SelectionResult();
        result.localVersion = moduleSpecFactory.getLocalVersion(context, name);
        // -1 selects local and 1 selects remote; if both versions are 0 the selection is left at
        // its default.
        if (result.localVersion != 0) {
            result.selection = -1;
        } else {
            result.remoteVersion = moduleSpecFactory.getRemoteVersion(context, name, true);
            if (result.remoteVersion != 0) {
                result.selection = 1;
            }
        }
        return result;
    }
}
