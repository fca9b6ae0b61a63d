package com.solrerio;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.service.media.MediaBrowserService;

public class MediaBrowserServiceHelper {

    public static class ServiceCompatImplBase extends v7.b {
        public ServiceCompatImplBase(Context context, ServiceCallbacksBase helper) {
            super(context, helper);
        }

        /**
         * Casts field a to ServiceCallbacksBase and forwards the load with the platform result
         * wrapped in v7.c. Any other type in a throws ClassCastException.
         */
        @Override
        public void onLoadItem(String itemId, MediaBrowserService.Result<MediaBrowser.MediaItem> result) {
            ((ServiceCallbacksBase) this.a).loadItem(itemId, new v7.c<Parcel>(result));
        }
    }

    public interface ServiceCallbacksBase extends v7.d {
        void loadItem(String itemId, v7.c<Parcel> resultSender);
    }

    public static Object createBrowserService(Context context, ServiceCallbacksBase callbacks) {
        return new ServiceCompatImplBase(context, callbacks);
    }
}
