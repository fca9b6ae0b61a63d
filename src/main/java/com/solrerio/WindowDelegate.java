package com.solrerio;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Abstracts window and action-bar handling so callers use one API while create() picks the
 * implementation by platform level.
 */
public abstract class WindowDelegate {

    public abstract boolean applyDayNight();

    public abstract <T extends View> T findViewById(int i);

    public abstract ActionBar getSupportActionBar();

    public abstract void onConfigurationChanged(Configuration configuration);

    public abstract void onCreate(Bundle bundle);

    public abstract void onDestroy();

    public abstract void onNightModeChanged();

    public abstract void onPostCreate(Bundle bundle);

    public abstract void onPostResume();

    public abstract void onSaveInstanceState(Bundle bundle);

    public abstract void onStart();

    public abstract void onStop();

    public abstract void setContentView(View view);

    public abstract void setContentView(View view, ViewGroup.LayoutParams layoutParams);

    public abstract void setContentView(int layoutResID);

    public abstract void setTitle(CharSequence charSequence);

    public abstract void setToolbar(Toolbar toolbar);

    /**
     * Shared static state for every delegate; -1 is the initial value.
     */
    public static int localNightMode = -1;
    public static boolean applyingNightMode;

    public static int getLocalNightMode() {
        return WindowDelegate.localNightMode;
    }

    public static boolean isApplyingNightMode() {
        return WindowDelegate.applyingNightMode;
    }

    public static WindowDelegate create(Activity activity, Dispatcher callback) {
        return create(activity, activity.getWindow(), callback);
    }

    public static WindowDelegate create(Dialog dialog, Dispatcher callback) {
        return create(dialog.getContext(), dialog.getWindow(), callback);
    }

    /**
     * Checked from newest to oldest, so the first matching threshold wins; reordering the branches
     * would let older implementations handle newer devices.
     */
    public static WindowDelegate create(Context context, Window window, Dispatcher callback) {
        if (Build.VERSION.SDK_INT >= 24) {
            return new WindowDelegateApi24(context, window, callback);

        } else if (Build.VERSION.SDK_INT >= 23) {
            return new WindowDelegateApi23(context, window, callback);

        } else if (Build.VERSION.SDK_INT >= 14) {
            return new WindowDelegateApi14(context, window, callback);

        } else if (Build.VERSION.SDK_INT >= 11) {
            return new WindowDelegateApi11(context, window, callback);
        } else {
            return new WindowDelegateLegacy(context, window, callback);
        }
    }

    public abstract void addContentView(View view, ViewGroup.LayoutParams layoutParams);

    public abstract MenuInflater getMenuInflater();

    public abstract void invalidateOptionsMenu();

    public abstract boolean requestFeature(int i);

}
