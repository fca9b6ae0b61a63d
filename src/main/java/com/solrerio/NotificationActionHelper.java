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

public class NotificationActionHelper {

    public static class NotificationBuilderImpl implements NotificationBuilderWrapper2, NotificationBuilderAccessor {
        public Notification.Builder builder;
        public int groupAlertMode;

        public NotificationBuilderImpl(Context context, Notification n, CharSequence contentTitle, CharSequence contentText, CharSequence contentInfo, RemoteViews tickerView, int number, PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean progressIndeterminate, boolean showWhen, boolean useChronometer, int priority, CharSequence subText, boolean localOnly, String category, ArrayList<String> people, Bundle extras, int color, int visibility, Notification publicVersion, String group, boolean groupSummary, String sortKey, CharSequence[] remoteInputHistory, RemoteViews contentView, RemoteViews bigContentView, RemoteViews headsUpContentView, int groupAlertMode) {
            // FLAG_HIGH_PRIORITY is used for the full-screen intent.
            this.builder = new Notification.Builder(context).setWhen(n.when).setShowWhen(showWhen)
                    .setSmallIcon(n.icon, n.iconLevel).setContent(n.contentView)
                    .setTicker(n.tickerText, tickerView)
                    .setSound(n.sound, n.audioStreamType).setVibrate(n.vibrate)
                    .setLights(n.ledARGB, n.ledOnMS, n.ledOffMS)
                    .setOngoing((n.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((n.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                    .setAutoCancel((n.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(n.defaults)
                    .setContentTitle(contentTitle).setContentText(contentText).setSubText(subText).setContentInfo(contentInfo)
                    .setContentIntent(contentIntent).setDeleteIntent(n.deleteIntent)
                    .setFullScreenIntent(fullScreenIntent, (n.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon(largeIcon).setNumber(number)
                    .setUsesChronometer(useChronometer).setPriority(priority).setProgress(progressMax, progress, progressIndeterminate).setLocalOnly(localOnly).setExtras(extras)
                    .setGroup(group).setGroupSummary(groupSummary).setSortKey(sortKey).setCategory(category).setColor(color).setVisibility(visibility)
                    .setPublicVersion(publicVersion).setRemoteInputHistory(remoteInputHistory);
            if (contentView != null) {
                this.builder.setCustomContentView(contentView);
            }
            if (bigContentView != null) {
                this.builder.setCustomBigContentView(bigContentView);
            }
            if (headsUpContentView != null) {
                this.builder.setCustomHeadsUpContentView(headsUpContentView);
            }
            // people must not be null.
            for (String person : people) {
                this.builder.addPerson(person);
            }
            this.groupAlertMode = groupAlertMode;
        }

        @Override
        public Notification build() {
            Notification notif = this.builder.build();
            // GROUP_ALERT_ALL lets every notification in a group alert.
            if (this.groupAlertMode != NotificationCompat.GROUP_ALERT_ALL) {
                // Silence the members the alert mode excludes
                if (notif.getGroup() != null && (notif.flags & Notification.FLAG_GROUP_SUMMARY) != 0 && this.groupAlertMode == NotificationCompat.GROUP_ALERT_CHILDREN) {
                    // GROUP_ALERT_CHILDREN lets only the children alert, so the summary is silenced.
                    stripSoundAndVibration(notif);
                }
                if (notif.getGroup() != null && (notif.flags & Notification.FLAG_GROUP_SUMMARY) == 0 && this.groupAlertMode == NotificationCompat.GROUP_ALERT_SUMMARY) {
                    // GROUP_ALERT_SUMMARY lets only the summary alert, so a child is silenced.
                    stripSoundAndVibration(notif);
                }
            }
            return notif;
        }

        @Override
        public void onResult(NotificationCompat.Action res) {
            NotificationActionHelper.addCompatAction(this.builder, res);
        }

        @Override
        public Notification.Builder getBuilder() {
            return this.builder;
        }

        public final void stripSoundAndVibration(Notification n) {
            n.sound = null;
            n.vibrate = null;
            // Clearing DEFAULT_SOUND and DEFAULT_VIBRATE stops
            // the defaults from bringing the sound or vibration back.
            n.defaults &= ~Notification.DEFAULT_SOUND;
            n.defaults &= ~Notification.DEFAULT_VIBRATE;
        }
    }

    public static void addCompatAction(Notification.Builder b, NotificationCompat.Action action) {
        Notification.Action.Builder builder = new Notification.Action.Builder(action.getIcon(), action.getTitle(), action.getActionIntent());
        if (action.getRemoteInputs() != null) {
            for (RemoteInput in : RemoteInputConverter.toPlatformInputs(action.getRemoteInputs())) {
                builder.addRemoteInput(in);
            }
        }
        // The Bundle copy keeps the action's own extras unchanged when the key below is added.
        Bundle actionExtras = action.getExtras() != null ? new Bundle(action.getExtras()) : new Bundle();
        // The flag is written both as an extra and through the platform setter, so readers of
        // either one see it.
        actionExtras.putBoolean("android.support.allowGeneratedReplies", action.getAllowGeneratedReplies());
        builder.setAllowGeneratedReplies(action.getAllowGeneratedReplies());
        builder.addExtras(actionExtras);
        b.addAction(builder.build());
    }
}
