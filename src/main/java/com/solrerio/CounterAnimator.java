/*
 * Text animations for counters and navigation helpers for the drawer. Every number animation goes
 * through one animate() that runs a ValueAnimator from one float to another and writes
 * formatter.format(value) into the TextView on each frame; the public variants differ only in
 * their formatter (grouping, decimals, hours and minutes, a unit with a smaller size). The drawer
 * helpers start an activity and close the drawer, and can report through a DrawerCallback once the
 * drawer has closed.
 */
package com.solrerio;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.emporioarmani.connected.R;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Counts a text view from one value to another (steps, numbers, sleep time, percent, streak,
 * text color), and opens screens from the navigation drawer after it has closed.
 */
public class CounterAnimator {
    /**
     * Relative size of a unit after a number: half the size of the text.
     */
    public static final float UNIT_SIZE = 0.5f;

    /**
     * Told when the drawer is about to show the next screen and when it is hidden again.
     */
    public interface DrawerCallback {
        void onShow();

        void onHide();
    }

    /**
     * Extra flags for a screen opened from the drawer.
     */
    public static class NavigationExtras {
        /**
         * Intent flags, added on top of any already on the intent.
         */
        public int flags;

        public NavigationExtras(int flags) {
            this.flags = flags;
        }
    }

    /**
     * What a counter writes for each value it passes.
     */
    public interface ValueFormatter {
        CharSequence format(float value);
    }

    /**
     * Returns the running animator so a caller can cancel it.
     */
    public static ValueAnimator animate(float from, float to, final TextView textView, long duration,
                                        final ValueFormatter formatter) {
        // The animation always runs over floats; integer callers round inside their formatter.
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        // ValueAnimator.setDuration rejects a negative duration, so a negative value is clamped to
        // 0.
        animator.setDuration(Math.max(duration, 0));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value comes back boxed as a Float, matching ofFloat.
                textView.setText(formatter.format((Float) animation.getAnimatedValue()));
            }
        });
        // The start value is written before start(), so the view never shows stale text before the
        // first frame.
        textView.setText(formatter.format(from));
        animator.start();
        return animator;
    }

    /**
     * Steps, with grouping: 12345 shows as "12,345".
     */
    public static void animateCount(int from, int to, TextView textView, long duration) {
        // Ints are widened to floats here, so rounding gives back the whole steps between from and
        // to.
        animate(from, to, textView, duration, new ValueFormatter() {
            @Override
            public CharSequence format(float value) {
                // Locale.US fixes the comma as the grouping sign on every device.
                return NumberFormat.getIntegerInstance(Locale.US).format(Math.round(value));
            }
        });
    }

    /**
     * The same output as animateCount.
     */
    public static void animateSteps(int from, int to, TextView textView, long duration) {
        animateCount(from, to, textView, duration);
    }

    /**
     * The same as animateCount; a second overload below takes a unit size.
     */
    public static void animateCounter(int from, int to, TextView textView, long duration) {
        animateCount(from, to, textView, duration);
    }

    /**
     * A whole number without grouping.
     */
    public static void animateInt(int from, int to, TextView textView, long duration) {
        // Grouping is not applied: 12345 stays "12345".
        animate(from, to, textView, duration, new ValueFormatter() {
            @Override
            public CharSequence format(float value) {
                // Math.round on a float returns an int, so no ".0" appears.
                return String.valueOf(Math.round(value));
            }
        });
    }

    /**
     * A number with the given count of decimals: 2.345 with 1 shows as "2.3".
     */
    public static void animateFloat(float from, float to, final int decimals, TextView textView, long duration) {
        animate(from, to, textView, duration, new ValueFormatter() {
            @Override
            public CharSequence format(float value) {
                // The format string is built from decimals: for 1 it is "%.1f". Locale.US makes
                // the decimal sign a point.
                return String.format(Locale.US, "%." + decimals + "f", value);
            }
        });
    }

    /**
     * Sleep minutes as "7h 30m", the unit letters at unitSize of the text.
     */
    public static void animate(int from, int to, TextView textView, long duration, float unitSize) {
        animate(from, to, textView, duration, unitSize, true);
    }

    /**
     * from and to are minutes; the number shown at each step is split into hours and minutes by
     * formatSleepTime.
     */
    public static void animate(int from, int to, TextView textView, long duration, final float unitSize,
                               final boolean smallUnits) {
        animate((float) from, (float) to, textView, duration, new ValueFormatter() {
            @Override
            public CharSequence format(float value) {
                // Rounded to whole minutes before splitting.
                return formatSleepTime(Math.round(value), unitSize, smallUnits);
            }
        });
    }

    /**
     * The same as the unitSize overload, with small units on.
     */
    public static void animateValue(int from, int to, TextView textView, long duration, float unitSize) {
        animate(from, to, textView, duration, unitSize, true);
    }

    public static void animateSleepTime(int from, int to, TextView textView, long duration, float unitSize) {
        animate(from, to, textView, duration, unitSize, true);
    }

    public static void animateCounter(int from, int to, TextView textView, long duration, float unitSize,
                                      boolean smallUnits) {
        animate(from, to, textView, duration, unitSize, smallUnits);
    }

    public static void animateCounterWithFactor(int from, int to, TextView textView, long duration, float unitSize) {
        animate(from, to, textView, duration, unitSize, true);
    }

    /**
     * Worked example: 450 gives "7h 30m". Minutes are not zero-padded: 425 gives "7h 5m".
     */
    public static CharSequence formatSleepTime(int minutes, float unitSize, boolean smallUnits) {
        // Integer division gives the whole hours, and the remainder below gives the minutes.
        String hours = String.valueOf(minutes / 60);
        String rest = String.valueOf(minutes % 60);
        SpannableString text = new SpannableString(hours + "h " + rest + "m");
        if (smallUnits) {
            // This span covers only the "h", which sits right after the hour digits.
            text.setSpan(new RelativeSizeSpan(unitSize), hours.length(), hours.length() + 1, 0);
            // The last character is always the "m".
            text.setSpan(new RelativeSizeSpan(unitSize), text.length() - 1, text.length(), 0);
        }
        return text;
    }

    /**
     * "80%", the sign at half size.
     */
    public static void animatePercent(int from, int to, TextView textView, long duration) {
        // The span covers the "%" only.
        animateWithUnit(from, to, textView, duration, "%", true);
    }

    /**
     * The same text with the sign at full size.
     */
    public static void animatePlainPercent(int from, int to, TextView textView, long duration) {
        animateWithUnit(from, to, textView, duration, "%", false);
    }

    /**
     * "5 days", the unit at half size.
     */
    public static void animateStreak(int from, int to, TextView textView, long duration) {
        // The leading space is part of the unit, so the span shrinks it too; the word comes from
        // R.string.days in the view's context.
        animateWithUnit(from, to, textView, duration, " " + textView.getContext().getString(R.string.days), true);
    }

    /**
     * The same text with the unit at full size.
     */
    public static void animatePlainStreak(int from, int to, TextView textView, long duration) {
        animateWithUnit(from, to, textView, duration, " " + textView.getContext().getString(R.string.days), false);
    }

    /**
     * The unit is appended unchanged after the rounded number.
     */
    public static void animateWithUnit(int from, int to, TextView textView, long duration, final String unit,
                                       final boolean smallUnit) {
        animate(from, to, textView, duration, new ValueFormatter() {
            @Override
            public CharSequence format(float value) {
                String number = String.valueOf(Math.round(value));
                // Worked example: 80 with "%" gives "80%", where the number is characters 0–1 and
                // the unit starts at index 2.
                SpannableString text = new SpannableString(number + unit);
                if (smallUnit) {
                    // The span runs from the end of the number to the end of the text, so only the
                    // unit is shrunk.
                    text.setSpan(new RelativeSizeSpan(UNIT_SIZE), number.length(), text.length(), 0);
                }
                return text;
            }
        });
    }

    /**
     * Colors are ARGB ints.
     */
    public static void animateTextColor(int fromColor, int toColor, final TextView textView, long duration) {
        // ArgbEvaluator blends each channel separately, so the colors in between are mixtures of
        // the two ends.
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        // Negative durations are clamped to 0, as in animate().
        animator.setDuration(Math.max(duration, 0));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                textView.setTextColor((Integer) animation.getAnimatedValue());
            }
        });
        // The start color is set at once, before the first frame.
        textView.setTextColor(fromColor);
        animator.start();
    }

    /**
     * Closes the drawer, then opens the screen; the callback hides the drawer's content once
     * it has closed.
     */
    public static void startActivityFromDrawer(final Activity activity, final Class<?> type,
                                               final DrawerLayout drawerLayout, final DrawerCallback callback) {
        // onShow always runs first, before any screen is started.
        if (callback != null) {
            callback.onShow();
        }
        // With no drawer, or a drawer that is already closed, the screen starts at once and onHide
        // follows immediately, because no close event will come.
        if (drawerLayout == null || !drawerLayout.isDrawerOpen(Gravity.START)) {
            activity.startActivity(new Intent(activity, type));
            if (callback != null) {
                callback.onHide();
            }
            return;
        }
        // The listener is added before closeDrawer so the close event is not missed.
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerClosed(View drawerView) {
                // The listener removes itself, so it reacts to this one close only.
                drawerLayout.removeDrawerListener(this);
                if (callback != null) {
                    callback.onHide();
                }
            }
        });
        // The new screen is started before the drawer is asked to close; onHide waits for the
        // close to finish.
        activity.startActivity(new Intent(activity, type));
        drawerLayout.closeDrawer(Gravity.START);
    }

    /**
     * The same as startActivityFromDrawer.
     */
    public static void openActivityFromDrawer(Activity activity, Class<?> type, DrawerLayout drawerLayout,
                                              DrawerCallback callback) {
        startActivityFromDrawer(activity, type, drawerLayout, callback);
    }

    /**
     * No bundle of extras.
     */
    public static void startActivity(Activity activity, Class<?> type, DrawerLayout drawerLayout,
                                     NavigationExtras navigationExtras) {
        startActivity(activity, type, drawerLayout, navigationExtras, null);
    }

    /**
     * Unlike startActivityFromDrawer, this reports nothing and does not wait for the drawer.
     */
    public static void startActivity(Activity activity, Class<?> type, DrawerLayout drawerLayout,
                                     NavigationExtras navigationExtras, Bundle extras) {
        Intent intent = new Intent(activity, type);
        // Flags and extras are optional; null skips each one.
        if (navigationExtras != null) {
            intent.addFlags(navigationExtras.flags);
        }
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
        // The drawer is closed after the screen has started; without a drawer there is nothing to
        // close.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * Leaves the screen for the one below it.
     */
    public static void goBack(Activity activity) {
        // Only finishes the current activity, so whatever screen is below it shows again.
        activity.finish();
    }
}
