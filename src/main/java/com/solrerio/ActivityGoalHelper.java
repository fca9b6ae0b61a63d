/*
 * Static helpers only; the private constructor prevents instances. The celebration, pending and
 * format flags all live in one private SharedPreferences file reached through the app singleton.
 * Writes use apply(), so each new value is visible to the next read in this process while the disk
 * write finishes in the background. The remaining methods are stateless conversions and lookups.
 */
package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;

import com.google.android.gms.fitness.Fitness;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.FailedDownloadRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Goal celebrations the dashboard has shown, version and unit arithmetic, and small resource and
 * screen readings the screens share.
 */
public final class ActivityGoalHelper {
    /**
     * Every key below lives in this one file, told apart by its prefix.
     */
    private static final String PREFS = "activity_goal_helper";
    private static final String KEY_CELEBRATED = "celebrated_";
    private static final String KEY_PENDING = "pending_";
    private static final String KEY_SHORT_FORMAT = "short_relative_time";

    public static final double GRAMS_PER_OUNCE = 28.349523125d;
    public static final double CM_PER_INCH = 2.54d;

    private ActivityGoalHelper() {
    }

    private static SharedPreferences prefs() {
        return PortfolioApp.getInstance().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- celebrations: a goal type (191 sleep, 192 activity, 193 goal tracking, 200 steps), a day and a goal ----

    private static String celebrationKey(int type, String date, String goalId) {
        // For example, type 200, date "X" and a null goal id give "celebrated_200_X_". A null goal
        // id and an empty one share the same key.
        return KEY_CELEBRATED + type + "_" + date + "_" + (goalId == null ? "" : goalId);
    }

    public static boolean isGoalCelebrated(int type, String date, String goalId) {
        return prefs().getBoolean(celebrationKey(type, date, goalId), false);
    }

    public static void setGoalCelebrated(int type, String date, String goalId) {
        prefs().edit().putBoolean(celebrationKey(type, date, goalId), true).apply();
    }

    /** Data of the type came in that may reach a goal, to be checked when its screen shows. */
    public static boolean isDataPending(int type) {
        // False until setCelebrationPending has stored true for that type.
        return prefs().getBoolean(KEY_PENDING + type, false);
    }

    public static void setCelebrationPending(int type, boolean pending) {
        prefs().edit().putBoolean(KEY_PENDING + type, pending).apply();
    }

    public static boolean isShortFormatEnabled() {
        return prefs().getBoolean(KEY_SHORT_FORMAT, false);
    }

    // ---- versions ----

    /**
     * Compares dotted versions part by part as numbers ("1.10.0" is after "1.9.2"); a missing part
     * counts as 0 and an empty or null version is before any other. Text after the digits of a
     * part ("3-beta") is ignored.
     */
    public static int compareVersions(String a, String b) {
        // String.split drops trailing empty parts, so "1.2." splits like "1.2".
        String[] partsA = a == null ? new String[0] : a.trim().split("\\.");
        String[] partsB = b == null ? new String[0] : b.trim().split("\\.");
        boolean emptyA = a == null || a.trim().isEmpty();
        boolean emptyB = b == null || b.trim().isEmpty();
        if (emptyA || emptyB) {
            // Two empty versions are equal; otherwise the empty one sorts first.
            return emptyA == emptyB ? 0 : (emptyA ? -1 : 1);
        }
        // The shorter version is padded with zeros, so "1.2" and "1.2.0" compare as equal. For
        // "1.10.0" against "1.9.2", 10 beats 9 at the second part and the result is 1.
        int length = Math.max(partsA.length, partsB.length);
        for (int i = 0; i < length; i++) {
            int partA = i < partsA.length ? leadingNumber(partsA[i]) : 0;
            int partB = i < partsB.length ? leadingNumber(partsB[i]) : 0;
            if (partA != partB) {
                return partA < partB ? -1 : 1;
            }
        }
        return 0;
    }

    private static int leadingNumber(String part) {
        int value = 0;
        // Stops at the first non-digit, so "3-beta" gives 3, and "beta" or an empty part (as in
        // "1..2") gives 0.
        for (int i = 0; i < part.length() && Character.isDigit(part.charAt(i)); i++) {
            value = value * 10 + (part.charAt(i) - '0');
        }
        return value;
    }

    // ---- units ----

    public static int gramsToOunces(int grams) {
        // Rounds to the nearest ounce. For example, 100 g is 3.53 oz, which gives 4.
        return (int) Math.round(grams / GRAMS_PER_OUNCE);
    }

    /** Whole feet and the inches left over, rounded to the nearest inch (12 rounds up to a foot). */
    public static Pair2<Integer, Integer> cmToFeetAndInches(int cm) {
        // Rounding to whole inches before splitting means a leftover never reaches 12. For
        // example, 180 cm is 70.87 in, rounded to 71, giving 5 ft 11 in; 182 cm rounds to 72 in,
        // giving 6 ft 0 in.
        int inches = (int) Math.round(cm / CM_PER_INCH);
        return new Pair2<>(inches / 12, inches % 12);
    }

    // ---- failed downloads ----

    /**
     * Joins failed download ranges of the same type that overlap or touch (a range starting on or
     * before the day the previous one ends), so each range is downloaded once.
     */
    public static List<FailedDownloadRequest> mergeRequests(List<FailedDownloadRequest> requests) {
        // Sorting a copy leaves the caller's list in its order. The request objects are shared,
        // though, and the first of each merged run has its end widened in place.
        List<FailedDownloadRequest> sorted = new ArrayList<>(requests);
        Collections.sort(sorted, new Comparator<FailedDownloadRequest>() {
            @Override
            public int compare(FailedDownloadRequest a, FailedDownloadRequest b) {
                if (a.getType() != b.getType()) {
                    return a.getType() < b.getType() ? -1 : 1;
                }
                return a.getFrom().compareTo(b.getFrom());
            }
        });
        List<FailedDownloadRequest> merged = new ArrayList<>();
        for (FailedDownloadRequest request : sorted) {
            FailedDownloadRequest last = merged.isEmpty() ? null : merged.get(merged.size() - 1);
            // Ranges of different types never merge, because the sort groups each type together.
            // For example, days 1–5, 5–8 and 10–12 of one type give 1–8 and 10–12. An empty list
            // gives an empty list.
            if (last != null && last.getType() == request.getType() && request.getFrom().compareTo(last.getTo()) <= 0) {
                // A range that lies inside the previous one (2–3 after 1–8) leaves that range
                // unchanged.
                if (request.getTo().compareTo(last.getTo()) > 0) {
                    last.setTo(request.getTo());
                }
            } else {
                merged.add(request);
            }
        }
        return merged;
    }

    /** A client for Google Fit that tells the callbacks when it has connected; the caller connects it. */
    public static GoogleApiClient buildGoogleFitClient(Context context, GoogleApiClient.ConnectionCallbacks callbacks) {
        // Only the history, sessions and recording APIs are added, so the client serves just
        // those. build() does not connect it.
        return new GoogleApiClient.Builder(context).addApi(Fitness.HISTORY_API).addApi(Fitness.SESSIONS_API).addApi(Fitness.RECORDING_API)
                .addConnectionCallbacks(callbacks).build();
    }

    // ---- resources and screen ----

    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    /** The colour as "#RRGGBB", the form the watch settings store. */
    public static String getColorString(int colorResId) {
        int color = getColor(PortfolioApp.getInstance(), colorResId);
        // Masking drops the alpha byte, and %06X pads to six upper-case hex digits. For example,
        // 0xFF00A0FF gives "#00A0FF".
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /** A dimen resource holding a plain float (an alpha or a fraction). */
    public static float getDimensionFloat(Context context, int dimenResId) {
        TypedValue value = new TypedValue();
        // References are resolved, and getFloat reads the raw value as a float, so the resource
        // must be stored as a float item, not as a dimension with units.
        context.getResources().getValue(dimenResId, value, true);
        return value.getFloat();
    }

    public static int getScreenWidth(Context context) {
        // Pixels of the current display metrics, which change with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
