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

    public NotificationCompatBuilder(Context context, Notification notification, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, RemoteViews remoteViews, int i, PendingIntent pendingIntent, PendingIntent pendingIntent2, Bitmap bitmap, int i2, int i3, boolean z, boolean z2, boolean z3, int i4, CharSequence charSequence4, boolean z4, String str, ArrayList<String> arrayList, Bundle extras2, int i5, int i6, Notification notification2, String str2, boolean z5, String str3, RemoteViews remoteViews2, RemoteViews remoteViews3, RemoteViews remoteViews4, int i7) {
        // Flag bits map to platform flags: 2 ongoing, 8 only alert once, 16 auto cancel, 128 high
        // priority (full-screen intent). The RemoteViews passed with the ticker is used as the
        // ticker view.
        this.builder = new Notification.Builder(context).setWhen(notification.when).setShowWhen(z2).setSmallIcon(notification.icon, notification.iconLevel).setContent(notification.contentView).setTicker(notification.tickerText, remoteViews).setSound(notification.sound, notification.audioStreamType).setVibrate(notification.vibrate).setLights(notification.ledARGB, notification.ledOnMS, notification.ledOffMS).setOngoing((notification.flags & 2) != 0).setOnlyAlertOnce((notification.flags & 8) != 0).setAutoCancel((notification.flags & 16) != 0).setDefaults(notification.defaults).setContentTitle(charSequence).setContentText(charSequence2).setSubText(charSequence4).setContentInfo(charSequence3).setContentIntent(pendingIntent).setDeleteIntent(notification.deleteIntent).setFullScreenIntent(pendingIntent2, (notification.flags & 128) != 0).setLargeIcon(bitmap).setNumber(i).setUsesChronometer(z3).setPriority(i4).setProgress(i2, i3, z).setLocalOnly(z4).setGroup(str2).setGroupSummary(z5).setSortKey(str3).setCategory(str).setColor(i5).setVisibility(i6).setPublicVersion(notification2);
        // Copies into a fresh Bundle, so later puts on this.extras leave the caller's bundle
        // unchanged. A null bundle gives empty extras.
        this.extras = new Bundle();
        Bundle bundle = this.extras;
        if (extras2 != null) {
            bundle.putAll(extras2);
        }
        // arrayList must not be null, or iterator() throws NullPointerException.
        Iterator<String> it = arrayList.iterator();
        while (it.hasNext()) {
            this.builder.addPerson(it.next());
        }
        this.contentView = remoteViews2;
        this.bigContentView = remoteViews3;
        this.headsUpContentView = remoteViews4;
        this.groupAlertBehavior = i7;
    }

    @Override // com.solrerio.NotificationBuilderAccessor
    public void onResult(NotificationCompat.Action extras) {
        NotificationCompatHelper.buildAction(this.builder, extras);
    }

    @Override
    public Notification build() {
        // Extras are set at build time, so entries added after construction are included.
        this.builder.setExtras(this.extras);
        Notification build = this.builder.build();
        RemoteViews remoteViews = this.contentView;
        // A null view keeps whatever the builder produced. The same applies to the two checks
        // below.
        if (remoteViews != null) {
            build.contentView = remoteViews;
        }
        RemoteViews remoteViews2 = this.bigContentView;
        if (remoteViews2 != null) {
            build.bigContentView = remoteViews2;
        }
        RemoteViews remoteViews3 = this.headsUpContentView;
        if (remoteViews3 != null) {
            build.headsUpContentView = remoteViews3;
        }
        // 0 keeps all alerts. 2 silences grouped summaries (flag 512). 1 silences grouped
        // non-summary members. Notifications without a group are never silenced.
        int i = this.groupAlertBehavior;
        if (i != 0) {
            if (!(build.getGroup() == null || (build.flags & 512) == 0 || i != 2)) {
                clearAlerts(build);
            }
            if (build.getGroup() != null && (build.flags & 512) == 0 && this.groupAlertBehavior == 1) {
                clearAlerts(build);
            }
        }
        return build;
    }

    @Override // com.solrerio.NotificationBuilderWrapper2
    public Notification.Builder getBuilder() {
        return this.builder;
    }

    // Silences sound and vibration of the given notification.
    public final void clearAlerts(Notification notification) {
        notification.sound = null;
        notification.vibrate = null;
        // Clears default bits 1 (sound) and 2 (vibrate), since -2 is ~1 and -3 is ~2. Default
        // lights are kept.
        notification.defaults &= -2;
        notification.defaults &= -3;
    }
}
