package com.solrerio;

/**
 * One key per package name, shared across threads through a concurrent map.
 */
public final class VersionCacheProvider {
    public static final java.util.concurrent.ConcurrentHashMap<java.lang.String, com.bumptech.glide.load.Key> cacheMap = new java.util.concurrent.ConcurrentHashMap<>();

    public static com.bumptech.glide.load.Key getCache(android.content.Context context) {
        java.lang.String packageName = context.getPackageName();
        com.bumptech.glide.load.Key key = cacheMap.get(packageName);
        if (key != null) {
            return key;
        }
        // Two threads may each build a key. putIfAbsent keeps the first one stored, and both
        // callers get that one.
        com.bumptech.glide.load.Key createVersionCache = createVersionCache(context);
        com.bumptech.glide.load.Key putIfAbsent = cacheMap.putIfAbsent(packageName, createVersionCache);
        return putIfAbsent == null ? createVersionCache : putIfAbsent;
    }

    public static com.bumptech.glide.load.Key createVersionCache(android.content.Context context) {
        android.content.pm.PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (android.content.pm.PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        // Without package info, a random UUID is used. That key then stays fixed for this process
        // through the map.
        return new com.solrerio.StringSignature(packageInfo != null ? java.lang.String.valueOf(packageInfo.versionCode) : java.util.UUID.randomUUID().toString());
    }
}
