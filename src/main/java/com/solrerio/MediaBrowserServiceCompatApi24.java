package com.solrerio;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.Parcel;
import android.service.media.MediaBrowserService;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MediaBrowserServiceCompatApi24 {
    public static Field flagsField;

    // Hidden "mFlags" field of MediaBrowserService.Result, set through reflection
    static {
        try {
            // If the field is absent, flagsField stays null and sendResultWithFlags will throw a
            // NullPointerException rather than an IllegalAccessException.
            flagsField = MediaBrowserService.Result.class.getDeclaredField("mFlags");
            flagsField.setAccessible(true);
        } catch (NoSuchFieldException e) {
            Log.w("MBSCompatApi24", e);
        }
    }

    public static class ResultWrapper {
        public MediaBrowserService.Result result;

        public ResultWrapper(MediaBrowserService.Result result) {
            this.result = result;
        }

        public void sendResultWithFlags(List<Parcel> list, int flags) {
            try {
                // Flags must be written before sendResult, since the result is delivered and
                // cannot be changed afterwards.
                MediaBrowserServiceCompatApi24.getFlagsField().setInt(this.result, flags);
            } catch (IllegalAccessException e) {
                Log.w("MBSCompatApi24", e);
            }
            this.result.sendResult(toMediaItems(list));
        }

        /**
         * Returns null for a null list so the caller can signal "no result" instead of an empty
         * one.
         */
        public List<MediaBrowser.MediaItem> toMediaItems(List<Parcel> list) {
            if (list == null) {
                return null;
            }
            ArrayList items = new ArrayList();
            for (Parcel parcel : list) {
                // Each parcel is rewound to position 0 before it is read, because the writer
                // leaves the position at the end.
                parcel.setDataPosition(0);
                items.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                // The parcel is recycled right after reading, so callers must not reuse the list's
                // parcels after this call.
                parcel.recycle();
            }
            return items;
        }
    }

    public interface ChildrenLoader extends MediaBrowserServiceHelper.ServiceCallbacksBase {
        void loadChildren(String parentId, ResultWrapper resultWrapper, Bundle options);
    }

    public static Field getFlagsField() {
        return flagsField;
    }

    public static class BrowserServiceWrapper extends MediaBrowserServiceHelper.ServiceCompatImplBase {
        public BrowserServiceWrapper(Context context, ChildrenLoader loader) {
            super(context, loader);
        }

        @Override
        public void onLoadChildren(String parentId, MediaBrowserService.Result<List<MediaBrowser.MediaItem>> result, Bundle options) {
            ((ChildrenLoader) this.delegate).loadChildren(parentId, new ResultWrapper(result), options);
        }
    }

    public static Object createService(Context context, ChildrenLoader loader) {
        return new BrowserServiceWrapper(context, loader);
    }
}
