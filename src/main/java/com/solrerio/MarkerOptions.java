package com.solrerio;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * Parcelable marker description. Field ids 2 to 15 in writeToParcel must match what CREATOR reads
 * back.
 */
public final class MarkerOptions extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MarkerOptions> CREATOR = new MarkerOptionsCreator();
    public float alpha;
    public float anchorU;
    public float anchorV;
    public boolean draggable;
    public boolean flat;
    public float infoWindowAnchorU;
    public float infoWindowAnchorV;
    public BitmapDescriptor icon;
    public LatLng position;
    public float rotation;
    public String snippet;
    public String title;
    public boolean visible;
    public float zIndex;

    /**
     * Defaults: anchor at bottom-center (0.5, 1.0), info window at top-center (0.5, 0.0), fully
     * opaque, visible, not draggable.
     */
    public MarkerOptions() {
        this.anchorU = 0.5f;
        this.anchorV = 1.0f;
        this.visible = true;
        this.draggable = false;
        this.rotation = 0.0f;
        this.infoWindowAnchorU = 0.5f;
        this.infoWindowAnchorV = 0.0f;
        this.alpha = 1.0f;
    }

    public MarkerOptions(LatLng position,
                         String title,
                         String snippet,
                         IBinder iconBinder,
                         float anchorU,
                         float anchorV,
                         boolean flat, boolean visible,
                         boolean draggable,
                         float rotation,
                         float infoWindowAnchorU,
                         float infoWindowAnchorV,
                         float alpha,
                         float zIndex) {
        // These defaults are overwritten by the arguments below in every case, so they have no
        // effect in this constructor.
        this.anchorU = 0.5f;
        this.anchorV = 1.0f;
        this.visible = true;
        this.draggable = false;
        this.rotation = 0.0f;
        this.infoWindowAnchorU = 0.5f;
        this.infoWindowAnchorV = 0.0f;
        this.alpha = 1.0f;
        this.position = position;
        this.title = title;
        this.snippet = snippet;
        // A null binder leaves the marker without an icon.
        this.icon = iconBinder == null ? null : new BitmapDescriptor(RemoteObject.Stub.asInterface(iconBinder));
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        this.flat = flat;
        this.visible = visible;
        this.draggable = draggable;
        this.rotation = rotation;
        this.infoWindowAnchorU = infoWindowAnchorU;
        this.infoWindowAnchorV = infoWindowAnchorV;
        this.alpha = alpha;
        this.zIndex = zIndex;
    }

    public final float getAlpha() {
        return this.alpha;
    }

    public final float getAnchorU() {
        return this.anchorU;
    }

    public final float getAnchorV() {
        return this.anchorV;
    }

    public final float getInfoWindowAnchorU() {
        return this.infoWindowAnchorU;
    }

    public final float getInfoWindowAnchorV() {
        return this.infoWindowAnchorV;
    }

    public final LatLng getPosition() {
        return this.position;
    }

    public final float getRotation() {
        return this.rotation;
    }

    public final String getSnippet() {
        return this.snippet;
    }

    public final String getTitle() {
        return this.title;
    }

    public final float getZIndex() {
        return this.zIndex;
    }

    public final boolean isFlat() {
        return this.flat;
    }

    public final boolean isDraggable() {
        return this.draggable;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final MarkerOptions setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    /**
     * Position is required: null throws here, unlike the other setters.
     */
    public final MarkerOptions setPosition(LatLng position) {
        if (position != null) {
            this.position = position;
            return this;
        }
        throw new IllegalArgumentException("latlng cannot be null - a position is required.");
    }

    public final MarkerOptions setSnippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // start marks the header that the final call closes with the total written length. Every
        // field write must come between the two calls.
        int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 2, getPosition(), i, false);
        SafeParcelWriter.writeString(parcel, 3, getTitle(), false);
        SafeParcelWriter.writeString(parcel, 4, getSnippet(), false);
        BitmapDescriptor icon = this.icon;
        // A null icon is written as a null binder, which the constructor turns back into a null
        // icon.
        SafeParcelWriter.writeIBinder(parcel, 5, icon == null ? null : icon.getRemoteObject().asBinder(), false);
        SafeParcelWriter.writeFloat(parcel, 6, getAnchorU());
        SafeParcelWriter.writeFloat(parcel, 7, getAnchorV());
        SafeParcelWriter.writeBoolean(parcel, 8, isFlat());
        SafeParcelWriter.writeBoolean(parcel, 9, isVisible());
        SafeParcelWriter.writeBoolean(parcel, 10, isDraggable());
        SafeParcelWriter.writeFloat(parcel, 11, getRotation());
        SafeParcelWriter.writeFloat(parcel, 12, getInfoWindowAnchorU());
        SafeParcelWriter.writeFloat(parcel, 13, getInfoWindowAnchorV());
        SafeParcelWriter.writeFloat(parcel, 14, getAlpha());
        SafeParcelWriter.writeFloat(parcel, 15, getZIndex());
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }
}
