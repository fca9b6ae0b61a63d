package com.solrerio;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

/**
 * Static bridges that pass platform media objects as Object. Every Object argument must be the
 * exact platform type, or the cast throws ClassCastException.
 */
public class MediaDescriptionCompatApi21 {

    public static class MediaDescriptionBuilderApi21 {
        /**
         * Returns a MediaDescription.Builder typed as Object. Pass it to the setters below and
         * then to build2.
         */
        public static Object newBuilder() {
            return new MediaDescription.Builder();
        }

        /**
         * In these setters the argument must be the builder from newBuilder(), not a built
         * MediaDescription.
         */
        public static void setSubtitle2(Object mediaDescription, CharSequence subtitle) {
            ((MediaDescription.Builder) mediaDescription).setSubtitle(subtitle);
        }

        public static void setTitle2(Object mediaDescription, CharSequence title) {
            ((MediaDescription.Builder) mediaDescription).setTitle(title);
        }

        public static void setMediaId2(Object mediaDescription, String mediaId) {
            ((MediaDescription.Builder) mediaDescription).setMediaId(mediaId);
        }

        public static void setDescription2(Object mediaDescription, CharSequence description) {
            ((MediaDescription.Builder) mediaDescription).setDescription(description);
        }

        public static void setIconBitmap2(Object mediaDescription, Bitmap iconBitmap) {
            ((MediaDescription.Builder) mediaDescription).setIconBitmap(iconBitmap);
        }

        public static void setIconUri2(Object mediaDescription, Uri iconUri) {
            ((MediaDescription.Builder) mediaDescription).setIconUri(iconUri);
        }

        public static void setExtras2(Object mediaDescription, Bundle extras) {
            ((MediaDescription.Builder) mediaDescription).setExtras(extras);
        }

        /**
         * Returns a built MediaDescription as Object, which is what the getters below expect.
         */
        public static Object build2(Object mediaDescription) {
            return ((MediaDescription.Builder) mediaDescription).build();
        }
    }

    public static CharSequence getDescription2(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getDescription();
    }

    public static Bundle getExtras2(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getExtras();
    }

    public static Bitmap getIconBitmap2(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getIconBitmap();
    }

    public static Uri getIconUri2(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getIconUri();
    }

    public static String getMediaId2(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getMediaId();
    }

    public static CharSequence getSubtitle2(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getSubtitle();
    }

    public static CharSequence getTitle2(Object mediaDescription) {
        return ((MediaDescription) mediaDescription).getTitle();
    }

    /**
     * The parcel written here can be read back with createFromParcel.
     */
    public static void writeToParcelCompat(Object mediaDescription, Parcel dest, int flags) {
        ((MediaDescription) mediaDescription).writeToParcel(dest, flags);
    }

    /**
     * Reads through the platform CREATOR, so the parcel must be positioned at data written by
     * writeToParcel.
     */
    public static Object createFromParcel(Parcel in) {
        return MediaDescription.CREATOR.createFromParcel(in);
    }
}
