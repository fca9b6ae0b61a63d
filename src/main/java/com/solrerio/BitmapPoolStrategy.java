package com.solrerio;

import android.graphics.Bitmap;

/**
 * Decides how pooled bitmaps are keyed, sized, stored, fetched and removed.
 */
public interface BitmapPoolStrategy {
    String getBitmapKey(Bitmap bitmap);

    String getKey(int width, int height, Bitmap.Config config);

    Bitmap getOrCreate(int width, int height, Bitmap.Config config);

    int getSize(Bitmap bitmap);

    void put(Bitmap bitmap);

    Bitmap removeLast();
}
