package com.solrerio;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * Saved view state with one long[] per drawable. Entries for drawables that are not a
 * LayeredDrawable stay null.
 */
public class SavedLayerState extends View.BaseSavedState {
    public static final Parcelable.Creator<SavedLayerState> CREATOR = new Parcelable.Creator<SavedLayerState>() {
        @Override
        public SavedLayerState createFromParcel(Parcel parcel) {
            return new SavedLayerState(parcel, null);
        }

        @Override
        public SavedLayerState[] newArray(int size) {
            return new SavedLayerState[size];
        }
    };
    public final long[][] layerData;

    /**
     * Used by CREATOR; the marker is ignored and reading is delegated to the parcel constructor.
     */
    public SavedLayerState(Parcel parcel, SyntheticParcelMarker marker) {
        this(parcel);
    }

    /**
     * Single-layer form: the saved array is stored at index 0.
     */
    public SavedLayerState(Parcelable parcelable, long[] saved) {
        super(parcelable);
        this.layerData = new long[1][];
        this.layerData[0] = saved;
    }

    /**
     * i must be below layerData.length. A null entry, or a drawable that is not a LayeredDrawable,
     * is left unchanged.
     */
    public void applyToLayer(Drawable drawable, int i) {
        long[][] data = this.layerData;
        if (data[i] != null && (drawable instanceof LayeredDrawable)) {
            LayeredDrawable layeredDrawable = (LayeredDrawable) drawable;
            layeredDrawable.setState(layeredDrawable.state.restore(data[i], layeredDrawable.settings));
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // The count is written before the arrays because the parcel constructor reads it first to
        // size layerData. Null entries are written as well, so every index stays in place.
        parcel.writeInt(this.layerData.length);
        for (long[] saved : this.layerData) {
            parcel.writeLongArray(saved);
        }
    }

    public SavedLayerState(Parcelable parcelable, Drawable... drawables) {
        super(parcelable);
        this.layerData = new long[drawables.length][];
        int i = 0;
        while (i < drawables.length) {
            Drawable drawable = drawables[i];
            if (drawable instanceof LayeredDrawable) {
                this.layerData[i] = ((LayeredDrawable) drawable).state.save();
            } else {
                this.layerData[i] = null;
            }
            i++;
        }
    }

    /**
     * Reads in exactly the order writeToParcel wrote: the count, then one long array per entry.
     */
    public SavedLayerState(Parcel parcel) {
        super(parcel);
        this.layerData = new long[parcel.readInt()][];
        int i = 0;
        while (true) {
            long[][] data = this.layerData;
            if (i < data.length) {
                data[i] = parcel.createLongArray();
                i++;
            } else {
                return;
            }
        }
    }
}
