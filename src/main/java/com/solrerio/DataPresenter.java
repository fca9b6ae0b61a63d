package com.solrerio;

import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.Util;

public class DataPresenter extends DrawableResource<GifDrawable> {
    public DataPresenter(GifDrawable source) {
        super(source);
    }

    @Override
    public void recycle() {
        this.drawable.stop();
        this.drawable.recycle();
    }

    /**
     * Counts the items plus the size of the metadata.
     */
    @Override
    public int getSize() {
        return this.drawable.getData().length + Util.getBitmapByteSize(this.drawable.getFirstFrame());
    }
}
