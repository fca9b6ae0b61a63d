package com.solrerio;

/**
 * A marker file named markerName inside the directory that fileStore returns.
 */
public class MarkerFile {
    public final com.solrerio.FileProvider fileStore;
    public final java.lang.String markerName;

    public MarkerFile(java.lang.String markerName, com.solrerio.FileProvider fileProvider) {
        this.markerName = markerName;
        this.fileStore = fileProvider;
    }

    public boolean createMarker() {
        try {
            // Returns false when the file already exists. An IO error is logged and also returns
            // false.
            return getMarkerFile().createNewFile();
        } catch (java.io.IOException e) {
            com.solrerio.KitFactory.getLogger().error("CrashlyticsCore", "Error creating marker: " + this.markerName, e);
            return false;
        }
    }

    public final java.io.File getMarkerFile() {
        // The path is resolved again on every call.
        return new java.io.File(this.fileStore.getFile(), this.markerName);
    }

    public boolean markerExists() {
        return getMarkerFile().exists();
    }

    public boolean deleteMarker() {
        // Returns false if no marker exists.
        return getMarkerFile().delete();
    }
}
