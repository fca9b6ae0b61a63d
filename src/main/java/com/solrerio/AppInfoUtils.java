/*
 * Static helpers over Android's Context, PackageManager and RingtoneManager, each called on its
 * own with no shared state. getUrlParam gives the locale string that the page formats take first.
 * getAppList and getRingtones build the lists the pickers show, while isAppInstalled and the store
 * methods check for apps and open them. The store intents carry FLAG_ACTIVITY_NEW_TASK so they can
 * be started from a context that is not an activity.
 */
package com.solrerio;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;

import com.portfolio.platform.model.Ringtone;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Facts about the phone and its apps that screens pass on: the locale parameter of the support and
 * help pages, the installed apps, the ringtones, and the app's store listing.
 */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /** An app row of the notification lists. */
    public static class AppData {
        public String identifier;
        public String label;
        public Drawable icon;
    }

    /** An installed app as the app pickers list it. */
    public static class AppListItemData {
        public String packageName;
        public String name;
        public String label;
        public String type;
        public Drawable icon;
    }

    /**
     * The locale the web pages are asked for, as language_COUNTRY (e.g. en_US).
     */
    public static String getUrlParam(Context context) {
        // Uses the locale from the resources' configuration and falls back to the JVM default only
        // when that is null. For English in the United States the result is en_US, and a locale
        // with no country still ends in the underscore.
        Locale locale = context.getResources().getConfiguration().locale;
        if (locale == null) {
            locale = Locale.getDefault();
        }
        return locale.getLanguage() + "_" + locale.getCountry();
    }

    /**
     * The apps with a launcher entry, one row per package.
     */
    public static List<AppListItemData> getAppList(Context context) {
        PackageManager packageManager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppListItemData> apps = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        // queryIntentActivities gives one entry per launcher activity, so an app with two launcher
        // activities appears twice in the results. The seen list keeps only its first entry.
        for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
            String packageName = info.activityInfo.packageName;
            if (seen.contains(packageName)) {
                continue;
            }
            seen.add(packageName);
            AppListItemData item = new AppListItemData();
            item.packageName = packageName;
            // The type is the package name, the key getAppFilter compares types against, and the
            // label repeats the name.
            item.type = packageName;
            item.name = String.valueOf(info.activityInfo.applicationInfo.loadLabel(packageManager));
            item.label = item.name;
            item.icon = info.activityInfo.applicationInfo.loadIcon(packageManager);
            apps.add(item);
        }
        return apps;
    }

    /**
     * The phone's ringtones by title, in the order the phone lists them.
     */
    public static ArrayList<Ringtone> getRingtones(Context context) {
        ArrayList<Ringtone> ringtones = new ArrayList<>();
        RingtoneManager manager = new RingtoneManager(context);
        manager.setType(RingtoneManager.TYPE_RINGTONE);
        Cursor cursor = manager.getCursor();
        if (cursor == null) {
            return ringtones;
        }
        try {
            while (cursor.moveToNext()) {
                // The cursor's current position is the row index passed to getRingtoneUri. A row
                // with no uri is kept with a null uri string.
                Uri uri = manager.getRingtoneUri(cursor.getPosition());
                ringtones.add(new Ringtone(cursor.getString(RingtoneManager.TITLE_COLUMN_INDEX), uri == null ? null : uri.toString()));
            }
        } finally {
            // The cursor is closed in finally so it is released even when reading a row throws.
            cursor.close();
        }
        return ringtones;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the app's own page in the store app.
     */
    public static void openStoreListing(Context context) {
        openAppStorePage(context, context.getPackageName());
    }

    /**
     * Opens the package's page in the store app, or in the browser when no store app is there.
     */
    public static void openAppStorePage(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
