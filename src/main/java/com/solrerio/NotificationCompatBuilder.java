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
 * Wraps a platform Notification.Builder. Custom views and the group alert rule are applied to the
 * built Notification in build(), not to the builder.
 */
public class NotificationCompatBuilder implements NotificationBuilderWrapper2, NotificationBuilderAccessor {
    public Notification.Builder builder;
    public RemoteViews bigContentView;
    public RemoteViews contentView;
    public Bundle extras;
    public RemoteViews headsUpContentView;
    public int groupAlertBehavior;

    public NotificationCompatBuilder(Context context, Notification notification, CharSequence contentTitle, CharSequence contentText, CharSequence contentInfo, RemoteViews tickerView, int number, PendingIntent contentIntent, PendingIntent fullScreenIntent, Bitmap largeIcon, int progressMax, int progress, boolean progressIndeterminate, boolean showWhen, boolean useChronometer, int priority, CharSequence subText, boolean localOnly, String category, ArrayList<String> people, Bundle extras, int color, int visibility, Notification publicVersion, String groupKey, boolean groupSummary, String sortKey, RemoteViews contentView, RemoteViews bigContentView, RemoteViews headsUpContentView, int groupAlertBehavior) {
        // FLAG_HIGH_PRIORITY is the full-screen intent. The RemoteViews passed with the ticker is
        // used as the ticker view.
        this.builder = new Notification.Builder(context).setWhen(notification.when).setShowWhen(showWhen).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, tickerView).setSound(notification.sound, notification.audioStreamType).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0).setOnlyAlertOnce((notification.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0).setAutoCancel((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0).setDefaults(notification.defaults).setContentTitle(contentTitle).setContentText(contentText).setSubText(subText).setContentInfo(contentInfo).setContentIntent(contentIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(fullScreenIntent, (notification.flags & Notification.FLAG_HIGH_PRIORITY) != 0).setLargeIcon(largeIcon).setNumber(number).setUsesChronometer(useChronometer).setPriority(priority).setProgress(progressMax, progress, progressIndeterminate).setLocalOnly(localOnly).setGroup(groupKey).setGroupSummary(groupSummary).setSortKey(sortKey).setCategory(category).setColor(color).setVisibility(visibility).setPublicVersion(publicVersion);
        // Copies into a fresh Bundle, so later puts on this.extras leave the caller's bundle
        // unchanged. A null bundle gives empty extras.
        this.extras = new Bundle();
        Bundle bundle = this.extras;
        if (extras != null) {
            bundle.putAll(extras);
        }
        // people must not be null, or iterator() throws NullPointerException.
        Iterator<String> it = people.iterator();
        while (it.hasNext()) {
            this.builder.addPerson(it.next());
        }
        this.contentView = contentView;
        this.bigContentView = bigContentView;
        this.headsUpContentView = headsUpContentView;
        this.groupAlertBehavior = groupAlertBehavior;
    }

    @Override // com.solrerio.NotificationBuilderAccessor
    public void onResult(NotificationCompat.Action action) {
        NotificationCompatHelper.buildAction(this.builder, action);
    }

    @Override
    public Notification build() {
        // Extras are set at build time, so entries added after construction are included.
        this.builder.setExtras(this.extras);
        Notification notification = this.builder.build();
        RemoteViews content = this.contentView;
        // A null view keeps whatever the builder produced. The same applies to the two checks
        // below.
        if (content != null) {
            notification.contentView = content;
        }
        RemoteViews bigContent = this.bigContentView;
        if (bigContent != null) {
            notification.bigContentView = bigContent;
        }
        RemoteViews headsUp = this.headsUpContentView;
        if (headsUp != null) {
            notification.headsUpContentView = headsUp;
        }
        // GROUP_ALERT_ALL keeps all alerts. GROUP_ALERT_CHILDREN silences grouped summaries.
        // GROUP_ALERT_SUMMARY silences grouped
        // non-summary members. Notifications without a group are never silenced.
        int behavior = this.groupAlertBehavior;
        if (behavior != NotificationCompat.GROUP_ALERT_ALL) {
            if (!(notification.getGroup() == null || (notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0 || behavior != NotificationCompat.GROUP_ALERT_CHILDREN)) {
                clearAlerts(notification);
            }
            if (notification.getGroup() != null && (notification.flags & Notification.FLAG_GROUP_SUMMARY) == 0 && this.groupAlertBehavior == NotificationCompat.GROUP_ALERT_SUMMARY) {
                clearAlerts(notification);
            }
        }
        return notification;
    }

    @Override // com.solrerio.NotificationBuilderWrapper2
    public Notification.Builder getBuilder() {
        return this.builder;
    }

    // Silences sound and vibration of the given notification.
    public final void clearAlerts(Notification notification) {
        notification.sound = null;
        notification.vibrate = null;
        // Clears DEFAULT_SOUND and DEFAULT_VIBRATE. Default
        // lights are kept.
        notification.defaults &= ~Notification.DEFAULT_SOUND;
        notification.defaults &= ~Notification.DEFAULT_VIBRATE;
    }
}
