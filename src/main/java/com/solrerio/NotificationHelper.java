package com.solrerio;

import android.support.v4.app.TaskStackBuilder;
import android.support.v4.app.NotificationCompat;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.DashboardActivity;
import com.portfolio.platform.data.ColorOption;

import java.util.List;

public class NotificationHelper {
    public static final String logTag = "s42";

    /**
     * Posts a notification on the device-service channel that cancels itself when tapped. Posting
     * again with the same notificationId replaces the earlier one.
     */
    public static void showNotification(Context context, int notificationId, String title, String description, PendingIntent pendingIntent, List<NotificationCompat.Action> actionList) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(description);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.solrerio.wearables.fossil.channel.deviceservice");
        builder.setContentTitle(title);
        builder.setContentText((CharSequence) description);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setLargeIcon(bitmap);
        builder.setStyle(bigTextStyle);
        // Vibration pattern in milliseconds: wait 1000, vibrate 1000, pause 1000.
        builder.setVibrate(new long[]{1000, 1000, 1000});
        builder.setSound(defaultSoundUri);
        builder.setContentIntent(pendingIntent);
        // A null actionList is treated as no actions.
        if (actionList != null) {
            for (NotificationCompat.Action notificationAction : actionList) {
                builder.addAction(notificationAction);
            }
        }
        Notification notification = builder.build();
        // FLAG_AUTO_CANCEL removes the notification when the user taps
        // it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        // The framework right_icon view is only looked up from Lollipop on. Its small icon is
        // hidden in every layout the built notification carries.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The identifier is resolved in the framework "android" package, not the app's
            // package. It returns 0 when no such id exists.
            int smallIconId = PortfolioApp.getInstance().getResources().getIdentifier("right_icon", "id", android.R.class.getPackage().getName());
            // If the id is 0, the layouts are left unchanged.
            if (smallIconId != 0) {
                // Any of these views may be null depending on the builder and platform. Each one
                // is checked before use.
                if (notification.contentView != null) {
                    notification.contentView.setViewVisibility(smallIconId, View.INVISIBLE);
                }
                if (notification.headsUpContentView != null) {
                    notification.headsUpContentView.setViewVisibility(smallIconId, View.INVISIBLE);
                }
                if (notification.bigContentView != null) {
                    notification.bigContentView.setViewVisibility(smallIconId, View.INVISIBLE);
                }
            }
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the notification service is unavailable, the error is logged instead of throwing.
        if (null != notificationManager) {
            notificationManager.notify(notificationId, notification);
        } else {
            MFLogger.e(logTag, "notificationManager is null");
        }
    }

    /**
     * The same as showNotification, but FLAG_AUTO_CANCEL is not set. The notification stays after
     * a tap until it is cancelled through cancelNotification.
     */
    public static void showNotificationWithoutFlag(Context context, int notificationId, String title, String description, PendingIntent pendingIntent, List<NotificationCompat.Action> actionList) {
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(description);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.solrerio.wearables.fossil.channel.deviceservice");
        builder.setContentTitle(title);
        builder.setContentText((CharSequence) description);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setLargeIcon(bitmap);
        builder.setStyle(bigTextStyle);
        builder.setVibrate(new long[]{1000, 1000, 1000});
        builder.setSound(defaultSoundUri);
        builder.setContentIntent(pendingIntent);
        if (actionList != null) {
            for (NotificationCompat.Action notificationAction : actionList) {
                builder.addAction(notificationAction);
            }
        }
        Notification notification = builder.build();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int smallIconId = PortfolioApp.getInstance().getResources().getIdentifier("right_icon", "id", android.R.class.getPackage().getName());
            if (smallIconId != 0) {
                if (notification.contentView != null) {
                    notification.contentView.setViewVisibility(smallIconId, View.INVISIBLE);
                }
                if (notification.headsUpContentView != null) {
                    notification.headsUpContentView.setViewVisibility(smallIconId, View.INVISIBLE);
                }
                if (notification.bigContentView != null) {
                    notification.bigContentView.setViewVisibility(smallIconId, View.INVISIBLE);
                }
            }
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            notificationManager.notify(notificationId, notification);
        } else {
            MFLogger.e(logTag, "notificationManager is null");
        }
    }

    /**
     * Removes the notification posted under this id. An id with nothing posted needs no special
     * handling.
     */
    public static void cancelNotification(Context context, int notificationId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            notificationManager.cancel(notificationId);
        } else {
            MFLogger.e(logTag, "notificationManager is null");
        }
    }

    /**
     * Always uses id 6, so each call replaces the previous steps notification.
     */
    public static void showStepsNotification(Context context, long step) {
        int id = 6;
        // Example: step = 1200 gives the title "You got 1200 steps".
        String title = "You got " + step + " steps";
        String description = "aaa";

        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(description);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);

        // The back stack is built with DashboardActivity's parents, so Back from the opened
        // dashboard follows the declared parent chain.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(DashboardActivity.class);
        Intent notifyIntent = new Intent(context, DashboardActivity.class);
        stackBuilder.addNextIntent(notifyIntent);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent and refreshes its
        // extras on every call.
        PendingIntent pendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "com.solrerio.wearables.fossil.channel.deviceservice");
        builder.setContentTitle(title);
        builder.setSmallIcon(R.drawable.ic_launcher);
        builder.setLargeIcon(bitmap);
        builder.setStyle(bigTextStyle);
        // A shorter vibration pattern: wait 200 ms, vibrate 200 ms, pause 200 ms.
        builder.setVibrate(new long[]{200, 200, 200});
        builder.setSound(defaultSoundUri);
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Sets FLAG_AUTO_CANCEL, so the notification is dismissed on tap.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int smallIconId = PortfolioApp.getInstance().getResources().getIdentifier("right_icon", "id", android.R.class.getPackage().getName());
            if (smallIconId != 0) {
                if (notification.contentView != null) {
                    notification.contentView.setViewVisibility(smallIconId, View.INVISIBLE);
                }
                if (notification.headsUpContentView != null) {
                    notification.headsUpContentView.setViewVisibility(smallIconId, View.INVISIBLE);
                }
                if (notification.bigContentView != null) {
                    notification.bigContentView.setViewVisibility(smallIconId, View.INVISIBLE);
                }
            }
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            notificationManager.notify(id, notification);
        } else {
            MFLogger.e(logTag, "notificationManager is null");
        }
    }

    /**
     * Maps the Skagen color options to indexes 0 (white) through 3 (deep sea blue). Any other
     * option uses the default color. The notification is saved in either case.
     */
    public static void applyWatchColor(HourNotification notification, ColorOption type) {
        // A null type throws a NullPointerException at the switch, before anything is saved.
        switch (type) {
            case SKAGENDEEPSEABLUE:
                notification.setColorIndex(3);
                break;
            case SKAGENDARKGREY:
                notification.setColorIndex(2);
                break;
            case SKAGENGREY:
                notification.setColorIndex(1);
                break;
            case SKAGENWHITE:
                notification.setColorIndex(0);
                break;
            // The color index is left unchanged here. Only the default-color flag is set.
            default:
                notification.setUseDefaultColor(true);
                break;
        }
        // The store is written after the color is applied, so the saved notification holds the new
        // setting.
        AppDataProvider.getInstance().getHourNotificationProvider().saveHourNotification(notification);
    }
}
