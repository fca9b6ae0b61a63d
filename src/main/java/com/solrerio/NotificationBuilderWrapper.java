package com.solrerio;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Copies a legacy Notification and extra fields into a platform Notification.Builder.
 */
public class NotificationBuilderWrapper implements NotificationBuilderWrapper2, NotificationBuilderAccessor {
    public Notification.Builder builder;

    public NotificationBuilderWrapper(Context context, Notification notification, CharSequence contentTitle, CharSequence contentText, CharSequence contentInfo, RemoteViews tickerView, int number, PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean progressIndeterminate, boolean showWhen, boolean useChronometer, int priority, CharSequence subText, boolean localOnly, String category, ArrayList<String> people, Bundle extras, int color, int visibility, Notification publicVersion, String groupKey, boolean groupSummary, String sortKey, CharSequence[] remoteInputHistory, RemoteViews contentView, RemoteViews bigContentView, RemoteViews headsUpContentView, String channelId, int badgeIcon, String shortcutId, long timeout, boolean colorized, boolean colorizedSet, int groupAlertBehavior) {
        Notification.Builder builder = new Notification.Builder(context, channelId).setWhen(notification.when).setShowWhen(showWhen).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, tickerView).setSound(notification.sound, notification.audioStreamType).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        this.builder = builder;
        builder.setDefaults(notification.defaults).setContentTitle(contentTitle).setContentText(contentText).setSubText(subText).setContentInfo(contentInfo).setContentIntent(contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(fullScreenIntent, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon(largeIcon).setNumber(number).setUsesChronometer(useChronometer).setPriority(priority).setProgress(progressMax, progress, progressIndeterminate).setLocalOnly(localOnly).setExtras(extras).setGroup(groupKey).setGroupSummary(groupSummary).setSortKey(sortKey).setCategory(category).setColor(color).setVisibility(visibility).setPublicVersion(publicVersion).setRemoteInputHistory(remoteInputHistory).setChannelId(channelId).setBadgeIconType(badgeIcon).setShortcutId(shortcutId).setTimeoutAfter(timeout).setGroupAlertBehavior(groupAlertBehavior);
        // Colorized is set only when asked for, so the platform default applies otherwise.
        if (colorizedSet) {
            this.builder.setColorized(colorized);
        }
        // Custom views replace the defaults only when given; null keeps the standard layouts.
        if (contentView != null) {
            this.builder.setCustomContentView(contentView);
        }
        if (bigContentView != null) {
            this.builder.setCustomBigContentView(bigContentView);
        }
        if (headsUpContentView != null) {
            this.builder.setCustomHeadsUpContentView(headsUpContentView);
        }
        // people must not be null; an empty list adds no one.
        Iterator<String> it = people.iterator();
        while (it.hasNext()) {
            this.builder.addPerson(it.next());
        }
    }

    @Override
    public void onResult(NotificationCompat.Action result) {
        // The result's changes are applied to this same builder, so they show up in later build
        // calls.
        NotificationActionHelper.addCompatAction(this.builder, result);
    }

    @Override
    public android.app.Notification build() {
        return this.builder.build();
    }

    @Override
    public Notification.Builder getBuilder() {
        return this.builder;
    }
}
