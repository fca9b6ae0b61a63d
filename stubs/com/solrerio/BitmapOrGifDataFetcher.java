package com.solrerio;

import com.bumptech.glide.load.engine.Resource;

/**
 * Stand-in for the resource that carries a decoded BitmapOrGifResource through the Glide copy:
 * its size and recycling are those of whichever half it holds.
 */
public class BitmapOrGifDataFetcher implements Resource<BitmapOrGifResource> {
    public final BitmapOrGifResource data;

    public BitmapOrGifDataFetcher(BitmapOrGifResource data) {
        if (data == null) {
            throw new NullPointerException("Data must not be null");
        }
        this.data = data;
    }

    @Override
    public BitmapOrGifResource get() {
        return data;
    }

    @Override
    public int getSize() {
        return data.getSize();
    }

    @Override
    public void recycle() {
        if (data.getBitmapResource() != null) {
            data.getBitmapResource().recycle();
        }
        if (data.getGifResource() != null) {
            data.getGifResource().recycle();
        }
    }
}
