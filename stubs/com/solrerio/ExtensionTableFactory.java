// Stand-in for the extension registry factory of the app's protobuf-lite copy (not served):
// a generated registry when one is on the class path, else a plain or the empty one.
package com.solrerio;

/**
 * Makes extension registries.
 */
public final class ExtensionTableFactory {
    public static ExtensionTable create() {
        ExtensionTable loaded = ExtensionTable.loadInstance();
        return loaded != null ? loaded : new ExtensionTable();
    }

    public static ExtensionTable createShared() {
        ExtensionTable loaded = ExtensionTable.loadInstance();
        return loaded != null ? loaded : ExtensionTable.EMPTY;
    }
}
