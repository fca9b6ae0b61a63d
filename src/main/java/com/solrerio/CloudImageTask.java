package com.solrerio;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.solrerio.cloudimagelib.Constants;
import com.evlaria.frameworks.common.log.MFLogger;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Loads a device image from a local directory, trying webp before png, and downloads the asset
 * once if neither exists.
 */
public class CloudImageTask extends CloudImageLoader {
    public static final String logTag = "CloudImage_" + CloudImageTask.class.getSimpleName();
    public String baseUrl;
    /**
     * Ensures at most one download per task; a later miss after the download will not loop.
     */
    public boolean requested = false;

    public interface DownloadCallback {
        void onDownloaded(String directory);
    }

    public CloudImageTask(Context appContext, WeakReference<ImageView> imageView, String baseUrl, String serialNumberPrefix, String serial, String type, String fileName) {
        super(appContext, imageView, serialNumberPrefix, serial, type, fileName);
        this.baseUrl = baseUrl;
    }

    @Override
    public void loadFromDirectory(String directory) {
        boolean isImageExist = false;
        String imagePath = directory + "/" + this.fileName + ".webp";
        File webpFile = new File(imagePath);
        if (webpFile.exists()) {
            isImageExist = true;
            Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
            // A file that exists but fails to decode still counts as present, so no download is
            // triggered.
            if (bitmap != null) {
                // A scale factor of -1 means the bitmap is shown as is; any other value routes it
                // through cropBitmap.
                if (this.scaleFactor == -1.0f && this.imageView != null && this.imageView.get() != null) {
                    String tag = logTag;
                    MFLogger.d(tag, "Update ImageView for serialPrefix = [" + this.serialPrefix + "] with new image - webp");
                    this.imageView.get().setImageBitmap(bitmap);
                } else if (this.scaleFactor != -1.0f) {
                    cropBitmap(bitmap);
                }
            }
        } else {
            String pngPath = directory + "/" + this.fileName + ".png";
            File pngFile = new File(pngPath);
            if (pngFile.exists()) {
                isImageExist = true;
                Bitmap pngBitmap = BitmapFactory.decodeFile(pngPath);
                if (pngBitmap != null) {
                    if (this.scaleFactor == -1.0f && this.imageView != null && this.imageView.get() != null) {
                        String tag = logTag;
                        MFLogger.d(tag, "Update ImageView for serialPrefix = [" + this.serialPrefix + "] with new image - png");
                        this.imageView.get().setImageBitmap(pngBitmap);
                    } else if (this.scaleFactor != -1.0f) {
                        cropBitmap(pngBitmap);
                    }
                }
            }
        }
        if (!isImageExist && !this.requested) {
            String tag = logTag;
            MFLogger.d(tag, "Asset with serialPrefix = [" + this.serialPrefix + "] does not exist. Start checking it with server.");
            this.requested = true;
            // Once the download finishes, the same lookup runs again against the returned
            // directory.
            ImageLoader.getInstance().downloadAsset(this.baseUrl, this.serialPrefix, Constants.DownloadAssetType.DEVICE, new DownloadCallback() {
                @Override
                public void onDownloaded(String dir) {
                    CloudImageTask.this.loadFromDirectory(dir);
                }
            });
        }
    }
}
