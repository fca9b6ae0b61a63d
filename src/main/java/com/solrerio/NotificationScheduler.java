package com.solrerio;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.utils.NotificationUtils;

import java.util.List;

/**
 * Shows push notifications after their delay by posting them to a handler on the main looper.
 */
public class NotificationScheduler implements TypedItem<PushNotification> {
    public Context appContext;
    /**
     * Bound to the application's main looper, so notifications are built and shown on the main
     * thread.
     */
    public DelayedMessageHandler handler;

    public class DelayedMessageHandler extends Handler {
        public DelayedMessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            // Only messages with what == 1, as sent by schedule, are displayed; any other message
            // is ignored.
            if (message.what == 1) {
                NotificationScheduler.display(NotificationScheduler.getContext(NotificationScheduler.this), (PushNotification) message.obj);
            }
        }
    }

    public NotificationScheduler(Context context) {
        // Keeps the application context rather than the caller's context, so a delayed message
        // does not hold an activity alive.
        this.appContext = context.getApplicationContext();
        this.handler = new DelayedMessageHandler(this.appContext.getMainLooper());
    }

    /**
     * Returns false, scheduling nothing, when the notification is null or has an empty title or
     * deep link. The delay comes from getDelay, counted in milliseconds.
     */
    public boolean schedule(PushNotification notification) {
        if (notification == null || TextUtils.isEmpty(notification.getTitle()) || TextUtils.isEmpty(notification.getDeepLink())) {
            return false;
        }
        Message obtainMessage = this.handler.obtainMessage();
        obtainMessage.what = 1;
        obtainMessage.obj = notification;
        this.handler.sendMessageDelayed(obtainMessage, notification.getDelay());
        return true;
    }

    public static Intent createViewIntent(String uriString, String packageName) {
        // Only hierarchical URIs are accepted, so an opaque form like "mailto:x" returns null.
        if (TextUtils.isEmpty(uriString) || !Uri.parse(uriString).isHierarchical()) {
            return null;
        }
        Uri uri = Uri.parse(uriString);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        // Limits the intent to the given package; with a null package any matching app may handle
        // it.
        intent.setPackage(packageName);
        return intent;
    }

    public static PendingIntent createPendingIntent(Context context, PushNotification notification) {
        List<ResolveInfo> queryIntentActivities;
        String deepLink = notification.getDeepLink();
        String url = notification.getUrl();
        Intent createViewIntent = createViewIntent(deepLink, notification.getPackageName());
        // The deep link is used only if some activity resolves it; 65536 is
        // PackageManager.MATCH_DEFAULT_ONLY. Otherwise the web URL is tried.
        if (createViewIntent == null || (queryIntentActivities = context.getPackageManager().queryIntentActivities(createViewIntent, 65536)) == null || queryIntentActivities.isEmpty()) {
            createViewIntent = null;
        }
        if (createViewIntent == null) {
            createViewIntent = createBrowserIntent(url);
        }
        if (createViewIntent == null) {
            return null;
        }
        // 268435456 is FLAG_ACTIVITY_NEW_TASK, needed to start an activity from outside an
        // activity context; 134217728 is FLAG_UPDATE_CURRENT. With request code 0 for every
        // notification, a new one replaces the extras of an earlier pending intent.
        createViewIntent.setFlags(268435456);
        return PendingIntent.getActivity(context, 0, createViewIntent, 134217728);
    }

    public static Intent createBrowserIntent(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // Only http and https schemes, matched without regard to case, lead to a browser intent;
        // any other scheme returns null.
        if (scheme == null || (!scheme.equalsIgnoreCase("http") && !scheme.equalsIgnoreCase("https"))) {
            return null;
        }
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        return intent;
    }

    public static void showNotification(Context context, PushNotification notification) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationUtils.CHANNEL_WATCH_SERVICE);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setContentTitle(notification.getTitle());
        // The content intent is null when neither the deep link nor the URL can be opened.
        builder.setContentIntent(createPendingIntent(context, notification));
        builder.setContentText(notification.getContent());
        builder.setTicker(notification.getTitle());
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(2, builder.build());
    }

    public static Context getContext(NotificationScheduler scheduler) {
        return scheduler.appContext;
    }

    public static void display(Context context, PushNotification notification) {
        showNotification(context, notification);
    }
}
