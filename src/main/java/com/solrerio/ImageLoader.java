/*
 * Process-wide helper for device pictures, reached through getInstance. loadDeviceImage gives a
 * URL to Glide with the built-in drawable as placeholder and error image, and downloadAsset fills
 * Glide's cache with a device's picture styles ahead of time. putDeviceImage and save keep a map
 * from serial to drawable in the device_images preferences. Views given a URL are tracked in a
 * weak set so cancelAll can clear their pending loads. The instance lock guards the map and its
 * writes; the view set has its own lock.
 */
package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;
import com.solrerio.cloudimagelib.Constants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Shows device pictures: the image at the device's URL (fetched and cached by Glide) over the
 * built-in picture of its model, and keeps which built-in picture each known device uses.
 */
public class ImageLoader {
    /**
     * Name of the preferences file that save writes to, with device serials as keys and drawable
     * ids as values.
     */
    public static final String PREFS = "device_images";
    public static ImageLoader instance;
    public final Map<String, Integer> deviceImages = new HashMap<>();
    /**
     * Backed by a WeakHashMap, so listed views can still be garbage-collected; the set is not
     * thread-safe by itself, which is why every access is synchronized.
     */
    public final Set<ImageView> loadingViews = Collections.newSetFromMap(new WeakHashMap<ImageView, Boolean>());

    /**
     * Created on the first call; the method is synchronized on the class, so two threads cannot
     * each create an instance.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * Shows defaultResId at once, then the image at url when it has loaded; an empty url keeps the
     * default.
     */
    public void loadDeviceImage(ImageView imageView, String url, int defaultResId, Enum<?> imageType) {
        if (imageView == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(defaultResId);
            return;
        }
        synchronized (loadingViews) {
            loadingViews.add(imageView);
        }
        // The default drawable shows while the image loads and again if the load fails.
        Glide.with(imageView.getContext()).load(url).placeholder(defaultResId).error(defaultResId).into(imageView);
    }

    /**
     * Fetches a device's pictures into the image cache ahead of the screens that show them.
     */
    public void downloadAsset(String serial, String model, Constants.DownloadAssetType type) {
        Context context = PortfolioApp.getInstance();
        // Calibration needs only the subeye style; any other type fetches the normal and large
        // styles.
        DeviceHelper.ImageStyle[] styles = type == Constants.DownloadAssetType.CALIBRATION
                ? new DeviceHelper.ImageStyle[]{DeviceHelper.ImageStyle.WATCH_SUBEYE}
                : new DeviceHelper.ImageStyle[]{DeviceHelper.ImageStyle.NORMAL, DeviceHelper.ImageStyle.LARGE};
        for (DeviceHelper.ImageStyle style : styles) {
            String url = DeviceHelper.getDeviceImageUrl(serial, style);
            // A style with no URL is skipped rather than requested.
            if (!TextUtils.isEmpty(url)) {
                // Downloads at original size into Glide's cache without a target view, so later
                // loads of the same URL can be served from the cache.
                Glide.with(context).load(url).downloadOnly(com.bumptech.glide.request.target.Target.SIZE_ORIGINAL,
                        com.bumptech.glide.request.target.Target.SIZE_ORIGINAL);
            }
        }
    }

    public synchronized void putDeviceImage(String serial, int drawableResId) {
        deviceImages.put(serial, drawableResId);
    }

    /** Writes the built-in picture of each device put since the last save. */
    public synchronized void save() {
        SharedPreferences.Editor editor = PortfolioApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        for (Map.Entry<String, Integer> entry : deviceImages.entrySet()) {
            editor.putInt(entry.getKey(), entry.getValue());
        }
        // apply writes in the background and reports no failure to the caller.
        editor.apply();
    }

    /** Stops the pictures still loading into views. */
    public void cancelAll() {
        synchronized (loadingViews) {
            // Iterates over a copy so the set is not walked while Glide clears the views; the set
            // is emptied afterwards.
            for (ImageView view : new ArrayList<>(loadingViews)) {
                Glide.clear(view);
            }
            loadingViews.clear();
        }
    }
}
