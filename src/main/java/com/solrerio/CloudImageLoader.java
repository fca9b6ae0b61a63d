package com.solrerio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.evlaria.frameworks.common.log.MFLogger;

import java.io.File;
import java.lang.ref.WeakReference;

public class CloudImageLoader {
    public static final String TAG = "CloudImage_" + CloudImageLoader.class.getSimpleName();
    public Context context;
    public WeakReference<ImageView> imageView;
    public String serialPrefix;
    public String serialNumber;
    public String serialType;
    public String fileName;
    /**
     * -1 means show the image whole; any other value crops it.
     */
    public float scaleFactor = -1f;

    public CloudImageLoader(Context context) {
        this.context = context;
    }

    public CloudImageLoader(Context context, WeakReference<ImageView> imageView, String serialPrefix, String serialType, String serialNumber,
                            String fileName) {
        this(context);
        this.imageView = imageView;
        this.serialPrefix = serialPrefix;
        this.serialNumber = serialNumber;
        this.serialType = serialType;
        this.fileName = fileName;
    }

    public CloudImageLoader(Context context, WeakReference<ImageView> imageView, String serialPrefix, String serialType, String serialNumber,
                            String fileName, float scaleFactor) {
        this(context, imageView, serialPrefix, serialType, serialNumber, fileName);
        this.scaleFactor = scaleFactor;
    }


    public void loadFromCache() {
        // Cached images live in a folder named prefix-type-serial under the app's files directory.
        String absolutePath = context.getFilesDir().getAbsolutePath() + "/" + serialPrefix + "-" + serialType + "-" + serialNumber;
        loadFromDirectory(absolutePath);
    }

    public void loadFromDirectory(String directory) {
        // WebP is tried first; PNG is used only when no WebP file exists.
        String path = directory + "/" + fileName + ".webp";
        File file = new File(path);
        Bitmap bitmap;
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(path);
            // A file that cannot be decoded is skipped silently.
            if (bitmap != null) {
                if (scaleFactor == -1) {
                    // The view is held weakly, so it may already be gone; nothing is shown then.
                    if (imageView != null && imageView.get() != null) {
                        MFLogger.d(TAG, "Update ImageView for serialPrefix = [" + serialPrefix + "] with new image - webp");
                        imageView.get().setImageBitmap(bitmap);
                    }
                } else {
                    cropBitmap(bitmap);
                }
            }
        } else {
            String pngPath = directory + "/" + fileName + ".png";
            File pngFile = new File(pngPath);
            if (pngFile.exists()) {
                bitmap = BitmapFactory.decodeFile(pngPath);
                if (bitmap != null) {
                    if (scaleFactor == -1) {
                        if (imageView != null && imageView.get() != null) {
                            MFLogger.d(TAG, "Update ImageView for serialPrefix = [" + serialPrefix + "] with new image - png");
                            imageView.get().setImageBitmap(bitmap);
                        }
                    } else {
                        cropBitmap(bitmap);
                    }
                }
            } else {
                MFLogger.d(TAG,
                        "Update ImageView failed, " + fileName + " with serialPrefix = [" + serialPrefix + "] does not exist!");
            }
        }
    }

    /**
     * Cuts off the left part of the image, scaleFactor times its width, and shows the rest
     *
     * @param bitmap source bitmap
     */
    public void cropBitmap(Bitmap bitmap) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        // For example, a width of 200 and a factor of 0.25 remove 50 pixels, leaving 150 from the
        // left offset.
        int croppedWidthLessThanWidth = (int) roundToDecimals(originalWidth * scaleFactor, 0);
        int croppedWidth = originalWidth - croppedWidthLessThanWidth;
        if (imageView != null && imageView.get() != null) {
            // A factor outside 0 to 1 gives an offset or width outside the bitmap, and
            // createBitmap throws.
            Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, croppedWidthLessThanWidth, 0, croppedWidth, originalHeight);
            imageView.get().setImageBitmap(resizedBitmap);
        }
    }

    /**
     * Rounds to c decimal places; c = 0 rounds to a whole number.
     */
    public float roundToDecimals(float d, int c) {
        double tens = Math.pow(10, c);
        return (float) (Math.round(d * tens)) / (float) (Math.pow(10, c));
    }
}
