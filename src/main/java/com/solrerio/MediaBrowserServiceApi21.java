package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.media.browse.MediaBrowser;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.service.media.MediaBrowserService;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers around the framework MediaBrowserService.
 */
public class MediaBrowserServiceApi21 {

    /**
     * Answers root and children requests on behalf of the service.
     */
    public interface ServiceDelegate {
        MediaBrowserServiceApi21.RootInfo getRoot(String clientPackageName, int clientUid, Bundle rootHints);

        void loadChildren(String parentId, ResultSender<List<Parcel>> resultSender);
    }

    /**
     * Returned as Object. invokeOnCreate and invokeOnBind cast it back, so what they receive must
     * be a MediaBrowserService, or the cast throws ClassCastException.
     */
    public static Object createService(Context context, ServiceDelegate delegate) {
        return new CompatService(context, delegate);
    }

    public static void invokeOnCreate(Object media) {
        ((MediaBrowserService) media).onCreate();
    }

    public static IBinder invokeOnBind(Object media, Intent intent) {
        return ((MediaBrowserService) media).onBind(intent);
    }

    /**
     * Information returned by the delegate for onGetRoot
     */
    public static class RootInfo {
        public String rootId;
        public Bundle extras;
    }

    /**
     * Sends results back to the client
     */
    public static class ResultSender<T> {

        public MediaBrowserService.Result result;

        public ResultSender(MediaBrowserService.Result result) {
            this.result = result;
        }


        /**
         * A List goes through toMediaItems, a single Parcel becomes one item, and anything else,
         * including null, sends a null result. Each Parcel is rewound before reading and recycled
         * afterwards, so the caller must not use it again.
         */
        public void send(T data) {
            if (data instanceof List) {
                result.sendResult(toMediaItems((List) data));
            } else if (data instanceof Parcel) {
                Parcel parcel = (Parcel) data;
                parcel.setDataPosition(0);
                result.sendResult(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                parcel.recycle();
            } else {
                result.sendResult(null);
            }
        }

        /**
         * Convert parcel to list of media item
         *
         * @param list
         * @return list of media item
         */
        public List<MediaBrowser.MediaItem> toMediaItems(List<Parcel> list) {
            // A null list is passed on as a null result rather than an empty list.
            if (list == null) return null;
            List<MediaBrowser.MediaItem> items = new ArrayList<>();

            for (Parcel parcel : list) {
                parcel.setDataPosition(0);
                items.add(MediaBrowser.MediaItem.CREATOR.createFromParcel(parcel));
                parcel.recycle();
            }

            return items;
        }

    }

    /**
     * Compat service
     */
    public static class CompatService extends MediaBrowserService {

        public final ServiceDelegate delegate;

        public CompatService(Context context, ServiceDelegate delegate) {
            // The instance is created with new rather than by the framework, so the base context
            // has to be attached here before onCreate or onBind run.
            attachBaseContext(context);
            this.delegate = delegate;
        }

        @Override
        public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
            // The delegate gets a copy of rootHints, so changes it makes do not reach the
            // framework's bundle. A null RootInfo returns a null root, which refuses the client.
            RootInfo info = delegate.getRoot(clientPackageName, clientUid,
                    rootHints == null ? null : new Bundle(rootHints));

            return info == null ? null : new BrowserRoot(info.rootId, info.extras);
        }

        @Override
        public void onLoadChildren(String parentId, Result<List<MediaBrowser.MediaItem>> result) {
            delegate.loadChildren(parentId, new ResultSender<>(result));
        }
    }
}
