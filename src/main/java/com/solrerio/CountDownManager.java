/*
 * Keeps the user's countdowns and drives the watch for them. Saving goes through AppDataProvider's
 * countdown provider; per-countdown flags for whether it is tracked or enabled live in a private
 * preferences file keyed by prefix plus uri. Only one timed end is pending at a time: endTask and
 * the main-looper handler are static and guarded by the class lock. When the end fires, it reloads
 * the stored countdown, completes it if it is still active, and releases the watch if it was
 * tracked. Answers to start and stop come back as a CountDownEnableEvent posted on the main loop.
 */
package com.solrerio;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.IButtonConnectivity;
import com.evlaria.frameworks.buttonservice.model.animation.HandAnimationEnum;
import com.evlaria.frameworks.buttonservice.model.animation.HandMovementSetting;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.countdown.CountDownStatus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Keeps the user's countdowns: saves them, ends the active one when its time is up, remembers
 * which one is tracked on the watch and shows it there. The watch has no countdown command: the
 * tracked countdown is shown as the sub-eye hand's position (the share of the time gone by).
 */
public class CountDownManager {
    public static final String TAG = "CountDownManager";
    /**
     * Name of the preferences file that holds only the tracked and enabled flags, so reset() can
     * clear it completely.
     */
    private static final String PREFS = "countdown_manager";
    /**
     * Prefix for a countdown's tracked flag; the key is this prefix followed by the uri.
     */
    private static final String KEY_TRACKED = "tracked_";
    private static final String KEY_ENABLED = "enabled_";
    /**
     * Units in milliseconds for the day, hour and minute arithmetic below.
     */
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Created lazily on the main looper, so the end task and the posted answers always run on the
     * main thread.
     */
    private static Handler handler;
    /**
     * The single pending end; arming a new one first cancels this one.
     */
    private static Runnable endTask;

    /** Sends the countdown to the active watch and arms its end; the answer is a CountDownEnableEvent. */
    public static void startCountDown(CountDown countDown) {
        // The watch shows the progress as it stands at the moment of starting; the hand does not
        // advance on its own from here.
        boolean success = showOnWatch(getProgressPercent(countDown));
        // The end is armed only if the watch took the position.
        if (success) {
            scheduleEnd(countDown);
        }
        // Posted even on failure, so a caller that is waiting always gets an event.
        postAnswer(success);
    }

    /** Stops showing the countdown on the active watch; the answer is a CountDownEnableEvent. */
    public static void cancelCountDown() {
        // The pending end is left as it is; this only returns the hands to the time.
        postAnswer(releaseWatch());
    }

    /** Saves the countdown (a new one gets its client id) and arms the end of an active one. */
    public static void updateCountDown(CountDown countDown) {
        // The uri must be set before saving, because the end task later looks the countdown up by
        // it.
        if (TextUtils.isEmpty(countDown.getUri())) {
            countDown.setUri(UUID.randomUUID().toString());
        }
        AppDataProvider.getInstance().getCountDownProvider().saveCountDown(countDown);
        // Saving any active countdown re-arms the single end timer for that countdown and replaces
        // the one for any other.
        if (countDown.getStatus() == CountDownStatus.ACTIVE) {
            scheduleEnd(countDown);
        }
    }

    /** Marks the countdown removed; an active one no longer ends on its own. */
    public static void deleteCountDown(CountDown countDown) {
        // Cancelling clears whichever end is pending.
        if (countDown.getStatus() == CountDownStatus.ACTIVE) {
            cancel();
        }
        // The countdown is saved with status REMOVED instead of being deleted, and its tracked
        // flag is removed.
        countDown.setStatus(CountDownStatus.REMOVED);
        AppDataProvider.getInstance().getCountDownProvider().saveCountDown(countDown);
        prefs(PortfolioApp.getInstance()).edit().remove(KEY_TRACKED + countDown.getUri()).apply();
    }

    /**
     * Stores the flag under "tracked_" plus the uri; a missing key reads as false.
     */
    public static void setTrackedOnWatch(String uri, boolean tracked) {
        prefs(PortfolioApp.getInstance()).edit().putBoolean(KEY_TRACKED + uri, tracked).apply();
    }

    public static boolean isTrackedOnWatch(String uri) {
        return prefs(PortfolioApp.getInstance()).getBoolean(KEY_TRACKED + uri, false);
    }

    public static void setCountDownEnabled(String uri, boolean enabled) {
        prefs(PortfolioApp.getInstance()).edit().putBoolean(KEY_ENABLED + uri, enabled).apply();
    }

    /** Stops the pending end of the active countdown. */
    public static synchronized void cancel() {
        // The handler may not exist yet if nothing has been armed or posted.
        if (handler != null && endTask != null) {
            handler.removeCallbacks(endTask);
        }
        // Cleared even when no handler exists, so a later cancel has nothing left to remove.
        endTask = null;
    }

    /** Forgets which countdowns are tracked or enabled on the watch, e.g. on logout. */
    public static void reset(Context context) {
        // Clears every tracked and enabled flag in the file. Saved countdowns and a pending end
        // are not touched.
        prefs(context).edit().clear().apply();
    }

    /** Whole length of the countdown in milliseconds, from its creation to its end. */
    public static long getDuration(CountDown countDown) {
        // Negative when the end comes before the creation; getProgressPercent treats that case as
        // finished.
        return countDown.getEndedAt() - countDown.getCreatedAt();
    }

    /** Year, month (0 = January) and day of month of the countdown's end. */
    public static int[] getDateParts(CountDown countDown) {
        Calendar calendar = Calendar.getInstance();
        // Calendar.getInstance() uses the device's time zone, so the date parts are local.
        calendar.setTimeInMillis(countDown.getEndedAt());
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /** Share of the countdown's time gone by, 0 to 100; a completed countdown is at 100. */
    public static int getProgressPercent(CountDown countDown) {
        // Worked example: a 10-day countdown created 2.5 days ago has elapsed/duration = 0.25, so
        // it returns 25.
        long duration = getDuration(countDown);
        long elapsed = System.currentTimeMillis() - countDown.getCreatedAt();
        // A duration of zero or less would divide by zero below, so it counts as finished, the
        // same as a completed or overrun countdown.
        if (countDown.getStatus() == CountDownStatus.COMPLETED || duration <= 0 || elapsed >= duration) {
            return 100;
        }
        // When the clock reads earlier than the creation time, elapsed is negative and the result
        // is 0. Multiplying by 100 before dividing keeps the precision that integer division would
        // lose.
        return elapsed <= 0 ? 0 : (int) (elapsed * 100 / duration);
    }

    /** Time left until the end: days, hours and minutes (all 0 once it has passed). */
    public static int[] getCountDownValues(CountDown countDown) {
        // Clamped at 0, so a past end gives 0 days, 0 hours and 0 minutes rather than negative
        // parts.
        long left = Math.max(0, countDown.getEndedAt() - System.currentTimeMillis());
        // Worked example: 1 day 2 h 30 min left is 95,400,000 ms, which gives {1, 2, 30}.
        return new int[]{(int) (left / DAY), (int) (left % DAY / HOUR), (int) (left % HOUR / MINUTE)};
    }

    /** Calendar days the countdown covers, its first and last day included. */
    public static int getDayCount(CountDown countDown) {
        // Both ends are moved to local midnight. Adding an hour before the division absorbs a
        // 23-hour daylight-saving day: N days minus one hour still gives N. The same day gives (0
        // + HOUR) / DAY = 0, plus 1 = 1 day.
        return (int) ((startOfDay(countDown.getEndedAt()) - startOfDay(countDown.getCreatedAt()) + HOUR) / DAY) + 1;
    }

    /** The preset a name belongs to: 0 birthday, 1 festival, 2 vacation, 3 wedding, 4 a name of the user's own. */
    public static int getCountDownModel(String name, Context context) {
        // Only the four presets are compared, in the current locale's wording, so a name that
        // matches none of them, including the "Event name" text, returns 4.
        for (int i = 0; i < 4; i++) {
            if (getCountDownModelName(i, context).equals(name)) {
                return i;
            }
        }
        return 4;
    }

    /** The name a preset brings (models 0 to 3); model 4, named by the user, shows as "Event name". */
    public static String getCountDownModelName(int model, Context context) {
        // The array index is the model number: 0 birthday through 3 wedding, then 4 for event
        // name.
        int[] names = {R.string.activity_add_count_down_birthday_girl, R.string.activity_add_count_down_festival,
                R.string.activity_add_count_down_vacation, R.string.activity_add_count_down_wedding_bell, R.string.event_name};
        return ResourceHelper.getString(context, names[model]);
    }

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the flag file private to the app.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Local midnight of the day that contains millis.
     */
    private static long startOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Synchronized so two threads cannot each create a handler.
     */
    private static synchronized Handler handler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    /** Answers on a later turn of the main loop, after the caller has shown its waiting dialog. */
    private static void postAnswer(final boolean success) {
        // Posting instead of calling straight away means the event arrives after the caller has
        // returned, on the main thread.
        handler().post(new Runnable() {
            @Override
            public void run() {
                PortfolioApp.postEvent(new CountDownEnableEvent(success));
            }
        });
    }

    /** Ends the countdown at its end time: it becomes completed and leaves the watch. */
    private static synchronized void scheduleEnd(final CountDown countDown) {
        // Only one end can be pending at a time, so arming a countdown replaces any other
        // countdown's end.
        cancel();
        // The runnable keeps the countdown object passed in at arming time, as a fallback for when
        // no stored copy is found.
        endTask = new Runnable() {
            @Override
            public void run() {
                // endTask is cleared under the class lock because cancel() and scheduleEnd() use
                // that same lock.
                synchronized (CountDownManager.class) {
                    endTask = null;
                }
                // The stored copy is reread, so an edit or removal made after arming takes effect;
                // the object captured when arming is used only if none is stored.
                CountDown stored = AppDataProvider.getInstance().getCountDownProvider().getCountDownByClientId(countDown.getUri());
                CountDown ended = stored != null ? stored : countDown;
                // Only a countdown that is still active is completed, so a removed or
                // already-completed one is left alone.
                if (ended.getStatus() == CountDownStatus.ACTIVE) {
                    ended.setStatus(CountDownStatus.COMPLETED);
                    AppDataProvider.getInstance().getCountDownProvider().saveCountDown(ended);
                    // The watch is released only if this countdown was tracked on it; the result
                    // is not reported.
                    if (isTrackedOnWatch(ended.getUri())) {
                        releaseWatch();
                    }
                }
            }
        };
        // An end time that has already passed gives a delay of 0, so the end runs on the next turn
        // of the main loop.
        handler().postDelayed(endTask, Math.max(0, countDown.getEndedAt() - System.currentTimeMillis()));
    }

    /** Moves the sub-eye hand of the active watch to the countdown's progress. */
    private static boolean showOnWatch(int progressPercent) {
        // Without a connection to the button service or an active device serial, nothing is sent
        // and false is returned.
        IButtonConnectivity connectivity = PortfolioApp.getButtonConnectivity();
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        if (connectivity == null || TextUtils.isEmpty(serial)) {
            return false;
        }
        List<HandMovementSetting.HandSetting> hands = new ArrayList<>();
        // Percent becomes degrees on the dial by multiplying before dividing: 25 % gives 25 * 360
        // / 100 = 90°, and 100 % gives a full 360.
        hands.add(new HandMovementSetting.HandSetting(HandAnimationEnum.HandId.SUB_EYE, progressPercent * 360 / 100,
                HandAnimationEnum.Direction.SHORTEST_PATH, HandAnimationEnum.Speed.FULL));
        try {
            // Hand control is taken before the move, so the watch lets the app position the hand.
            connectivity.microAppRequestHandControl(serial);
            connectivity.microAppMoveHand(serial, new HandMovementSetting(HandAnimationEnum.MovingType.POSITION, hands), false);
            return true;
        } catch (Exception e) {
            MFLogger.e(TAG, "showOnWatch - e=" + e);
            return false;
        }
    }

    /** Gives the hands of the active watch back to the time. */
    private static boolean releaseWatch() {
        IButtonConnectivity connectivity = PortfolioApp.getButtonConnectivity();
        String serial = PortfolioApp.getInstance().getActiveDeviceSerial();
        // The same checks as showOnWatch: with no service or active device, nothing is released.
        if (connectivity == null || TextUtils.isEmpty(serial)) {
            return false;
        }
        try {
            // Handing control back lets the watch go back to showing the time.
            connectivity.microAppReleaseHandControl(serial);
            return true;
        } catch (Exception e) {
            MFLogger.e(TAG, "releaseWatch - e=" + e);
            return false;
        }
    }
}
