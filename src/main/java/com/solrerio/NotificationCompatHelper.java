package com.solrerio;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import java.util.ArrayList;

/**
 * Notification compatibility helper.
 */

public class NotificationCompatHelper {
    /**
     * Copies a Result into a platform action. Its extras go into a new Bundle, so the caller's
     * bundle is not changed by the added key.
     */
    public static void buildAction(Notification.Builder builder, NotificationCompat.Action action) {

        Notification.Action.Builder actionBuilder = new Notification.Action.Builder(action.getIcon(),
                action.getTitle(), action.getActionIntent());

        if (action.getRemoteInputs() != null) {
            RemoteInput[] remoteInputs = RemoteInputConverter.toPlatformInputs(action.getRemoteInputs());
            for (RemoteInput remoteInput : remoteInputs) {
                actionBuilder.addRemoteInput(remoteInput);
            }
        }

        Bundle actionExtras;
        if (action.getExtras() != null) {
            actionExtras = new Bundle(action.getExtras());
        } else {
            actionExtras = new Bundle();
        }
        // Always written, so the flag is present even when the Result had no extras.
        actionExtras.putBoolean("android.support.allowGeneratedReplies", action.getAllowGeneratedReplies());
        actionBuilder.addExtras(actionExtras);
        builder.addAction(actionBuilder.build());
    }

    /**
     * Wraps Notification.Builder. Each onResult call appends one action, in arrival order.
     */
    public static class CompatBuilder implements NotificationBuilderWrapper2, NotificationBuilderAccessor {
        public Notification.Builder builder;
        public Bundle extras;
        public RemoteViews contentView;
        public RemoteViews bigContentView;
        public int groupAlertBehavior;

        public CompatBuilder(Context context, Notification n, CharSequence title, CharSequence text, CharSequence info,
                RemoteViews tickerView, int number, PendingIntent contentIntent, PendingIntent fullScreenIntent,
                Bitmap largeIcon, int progressMax, int progress, boolean progressIndeterminate,
                boolean useChronometer, boolean showWhen, int priority, CharSequence subText, boolean localOnly,
                ArrayList<String> people, Bundle extras, String groupKey, boolean groupSummary, String sortKey,
                RemoteViews contentView, RemoteViews bigContentView, int groupAlertBehavior) {
            // Values not passed as arguments come from the template notification n; its flag bits
            // are decoded into the matching builder setters.
            builder = new Notification.Builder(context)
                    .setWhen(n.when).setShowWhen(showWhen)
                    .setSmallIcon(n.icon, n.iconLevel)
                    .setContent(n.contentView)
                    .setTicker(n.tickerText, tickerView)
                    .setSound(n.sound, n.audioStreamType)
                    .setVibrate(n.vibrate)
                    .setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
                    .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0)
                    .setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                    .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                    .setDefaults(n.defaults)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setSubText(subText)
                    .setContentInfo(info)
                    .setContentIntent(contentIntent)
                    .setDeleteIntent(n.deleteIntent)
                    .setFullScreenIntent(fullScreenIntent, (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0)
                    .setLargeIcon(largeIcon)
                    .setNumber(number)
                    .setUsesChronometer(useChronometer)
                    .setPriority(priority)
                    .setProgress(progressMax, progress, progressIndeterminate)
                    .setLocalOnly(localOnly)
                    .setGroup(groupKey).setGroupSummary(groupSummary).setSortKey(sortKey);
            // A fresh bundle keeps the caller's extras unchanged when "android.people" is added.
            // People are only added when the list is non-empty.
            this.extras = new Bundle();
            if (extras != null) {
                this.extras.putAll(extras);
            }
            if (people != null && !people.isEmpty()) {
                this.extras.putStringArray("android.people",
                        people.toArray(new String[people.size()]));
            }
            this.contentView = contentView;
            this.bigContentView = bigContentView;
            this.groupAlertBehavior = groupAlertBehavior;
        }

        @Override
        public void onResult(NotificationCompat.Action result) {
            NotificationCompatHelper.buildAction(builder, result);
        }

        @Override
        public Notification build() {
            // Extras are attached here, not in the constructor, so the built notification includes
            // any later changes to this.extras.
            builder.setExtras(extras);
            Notification notification = builder.build();
            // Custom views are set after build() and replace whatever the builder produced; null
            // keeps the builder's view.
            if (contentView != null) {
                notification.contentView = contentView;
            }
            if (bigContentView != null) {
                notification.bigContentView = bigContentView;
            }
            // 2 silences the group summary, 1 silences the group children
            if (groupAlertBehavior != 0) {
                // Notifications without a group are never silenced. FLAG_GROUP_SUMMARY tells the
                // summary from its children.
                if (notification.getGroup() != null
                        && (notification.flags & Notification.FLAG_GROUP_SUMMARY) != 0
                        && groupAlertBehavior == 2) {
                    clearSoundAndVibrate(notification);
                }
                if (notification.getGroup() != null
                        && (notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0
                        && groupAlertBehavior == 1) {
                    clearSoundAndVibrate(notification);
                }
            }
            return notification;
        }

        @Override
        public Notification.Builder getBuilder() {
            return builder;
        }

        /**
         * Both the explicit values and the DEFAULT_* bits are cleared; clearing only one would let
         * the default sound or vibration still play.
         */
        public final void clearSoundAndVibrate(Notification notification) {
            notification.sound = null;
            notification.vibrate = null;
            notification.defaults &= ~Notification.DEFAULT_SOUND;
            notification.defaults &= ~Notification.DEFAULT_VIBRATE;
        }

    }
}
