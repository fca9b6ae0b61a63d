/*
 * Filters each posted notification and turns it into a NotificationInfo holding the title and text
 * from the notification extras, the posting package and that app's label. Injection runs in
 * onCreate, which comes before any notification callback.
 */
package com.portfolio.platform.service;

import android.app.Notification;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.text.TextUtils;

import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.NotificationSource;
import com.portfolio.platform.data.source.HandAnglesRepository;
import com.portfolio.platform.model.NotificationInfo;
import com.solrerio.NotificationRepository;

import javax.inject.Inject;

/**
 * Hears the phone's posted notifications and hands each app notification to the
 * NotificationRepository, which signals it on the watch when an app filter matches.
 */
public class PortfolioNotificationListenerService extends NotificationListenerService {
    public static final String TAG = PortfolioNotificationListenerService.class.getSimpleName();

    /**
     * Field injection needs these fields to be non-private; injectNotificationListenerService
     * fills them in onCreate.
     */
    @Inject
    public PortfolioApp mApp;
    @Inject
    public HandAnglesRepository mHandAnglesRepository;

    @Override
    public void onCreate() {
        super.onCreate();
        PortfolioApp.getInstance().getApplicationComponent().injectNotificationListenerService(this);
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        // Drops null input and the app's own notifications, so the app's own posts never reach the
        // repository.
        if (sbn == null || sbn.getNotification() == null || TextUtils.equals(sbn.getPackageName(), getPackageName())) {
            return;
        }
        // Ongoing notifications (music, navigation, downloads) are not messages for the watch.
        if ((sbn.getNotification().flags & Notification.FLAG_ONGOING_EVENT) != 0) {
            return;
        }
        // extras can be null, and so can the title or the text; each missing piece becomes an
        // empty string.
        Bundle extras = sbn.getNotification().extras;
        CharSequence title = extras != null ? extras.getCharSequence(Notification.EXTRA_TITLE) : null;
        CharSequence text = extras != null ? extras.getCharSequence(Notification.EXTRA_TEXT) : null;
        // Every entry is tagged NotificationSource.OS and carries both the package name and the
        // readable app name.
        NotificationInfo notificationInfo = new NotificationInfo(NotificationSource.OS,
                title != null ? title.toString() : "", text != null ? text.toString() : "",
                sbn.getPackageName(), getAppName(sbn.getPackageName()));
        // Only the package is logged, not the title or the text.
        MFLogger.d(TAG, "onNotificationPosted - package=" + sbn.getPackageName());
        NotificationRepository.getInstance().addNotification(notificationInfo);
    }

    /**
     * Looks up the app's label in PackageManager. It returns an empty string when the package is
     * not installed, for example when the app was removed after posting.
     */
    private String getAppName(String packageName) {
        try {
            PackageManager packageManager = getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return String.valueOf(packageManager.getApplicationLabel(applicationInfo));
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
