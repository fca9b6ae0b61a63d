package com.solrerio;

import android.content.Context;
import android.media.browse.MediaBrowser;
import android.os.Parcel;
import android.service.media.MediaBrowserService;

public class MediaBrowserServiceHelper {

    public static class ServiceCompatImplBase extends MediaBrowserServiceApi21.CompatService {
        public ServiceCompatImplBase(Context context, ServiceCallbacksBase helper) {
            super(context, helper);
        }

        /**
         * Casts the delegate to ServiceCallbacksBase and forwards the load with the platform result
         * wrapped in a ResultSender. Any other delegate type throws ClassCastException.
         */
        @Override
        public void onLoadItem(String itemId, MediaBrowserService.Result<MediaBrowser.MediaItem> result) {
            ((ServiceCallbacksBase) this.delegate).loadItem(itemId, new MediaBrowserServiceApi21.ResultSender<Parcel>(result));
        }
    }

    public interface ServiceCallbacksBase extends MediaBrowserServiceApi21.ServiceDelegate {
        void loadItem(String itemId, MediaBrowserServiceApi21.ResultSender<Parcel> resultSender);
    }

    public static Object createBrowserService(Context context, ServiceCallbacksBase callbacks) {
        return new ServiceCompatImplBase(context, callbacks);
    }
}
