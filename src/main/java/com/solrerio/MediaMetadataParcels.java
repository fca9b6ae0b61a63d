package com.solrerio;

import android.media.MediaMetadata;
import android.os.Parcel;

public class MediaMetadataParcels {
    /**
     * The object must be an android.media.MediaMetadata, or the cast throws ClassCastException.
     */
    public static void write(Object metadata, Parcel parcel, int flags) {
        ((MediaMetadata)metadata).writeToParcel(parcel, flags);
    }
}
