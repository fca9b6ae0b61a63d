package com.solrerio;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.portfolio.platform.view.CustomDrawerLayout;
import com.portfolio.platform.view.StatusBarView;

/**
 * Status bar helpers that put a black overlay of chosen alpha under a see-through status bar. The
 * public setters return early below API 19. The lower-level helpers do not check the version.
 */
public class KeyboardUtils {

    /**
     * Prepares the drawer's children first, then adds or recolours the overlay with alpha i.
     */
    public static void setStatusBarForDrawer(Activity activity, CustomDrawerLayout customDrawerLayout, int i) {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        setupDrawerLayout(activity, customDrawerLayout);
        addStatusBarOverlay(activity, i);
    }

    public static void setTransparentStatusBar(Activity activity) {
        // 112 is the overlay alpha on the 0–255 scale, about 44% black (112 / 255 ≈ 0.44).
        setStatusBarAlpha(activity, 112);
    }

    public static void setStatusBarAlpha(Activity activity, int i) {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        setupTransparentStatusBar(activity);
        addStatusBarOverlay(activity, i);
    }

    @TargetApi(19)
    public static void setTransparentWindowFlags(Activity activity) {
        // The return keeps API 21+ from falling through to the last line, which would add back the
        // flag cleared just below.
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().setNavigationBarColor(Color.BLACK);
            return;
        }
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    public static StatusBarView createStatusBarView(Activity activity, int i) {
        StatusBarView statusBarView = new StatusBarView(activity);
        statusBarView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getStatusBarHeight(activity)));
        // i is the alpha, 0 to 255, over pure black.
        statusBarView.setBackgroundColor(Color.argb(i, 0, 0, 0));
        return statusBarView;
    }

    public static void setupDrawerLayout(Activity activity, CustomDrawerLayout customDrawerLayout) {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            activity.getWindow().setNavigationBarColor(Color.BLACK);
        } else {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Expects child 0 to be the content ViewGroup and child 1 the drawer panel; any other
        // layout throws ClassCastException. Only non-LinearLayout content gets its second child
        // pushed down by the status bar height.
        ViewGroup viewGroup = (ViewGroup) customDrawerLayout.getChildAt(0);
        if (!(viewGroup instanceof LinearLayout) && viewGroup.getChildAt(1) != null) {
            viewGroup.getChildAt(1).setPadding(0, getStatusBarHeight(activity), 0, 0);
        }
        ViewGroup drawerView = (ViewGroup) customDrawerLayout.getChildAt(1);
        customDrawerLayout.setFitsSystemWindows(false);
        viewGroup.setFitsSystemWindows(false);
        viewGroup.setClipToPadding(true);
        drawerView.setFitsSystemWindows(false);
    }

    public static void setupTransparentStatusBar(Activity activity) {
        if (Build.VERSION.SDK_INT < 19) {
            return;
        }
        setTransparentWindowFlags(activity);
        setRootFitsSystemWindows(activity);
    }

    public static void addStatusBarOverlay(Activity activity, int i) {
        // Child 0 of the content root is the activity layout and child 1 the overlay. Later calls
        // recolour whatever sits at index 1 instead of adding another view.
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setNavigationBarColor(Color.BLACK);
        }
        if (viewGroup.getChildCount() > 1) {
            viewGroup.getChildAt(1).setBackgroundColor(Color.argb(i, 0, 0, 0));
        } else {
            viewGroup.addView(createStatusBarView(activity, i));
        }
    }

    public static void setRootFitsSystemWindows(Activity activity) {
        // Assumes the content root's first child is a ViewGroup. fitsSystemWindows makes it pad
        // itself for the system bars.
        ViewGroup viewGroup = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup viewGroup2 = (ViewGroup) viewGroup.getChildAt(0);
        viewGroup2.setFitsSystemWindows(true);
        viewGroup2.setClipToPadding(true);
    }

    public static int getStatusBarHeight(Context context) {
        // getIdentifier returns 0 when no such resource exists, and getDimensionPixelSize then
        // throws Resources.NotFoundException.
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimensionPixelSize(identifier);
    }

    /**
     * Hides the soft keyboard from the view that has focus; does nothing when none has.
     */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(View view, Context context) {
        setKeyboardVisible(view, context, false);
    }

    public static void showKeyboard(View view, Context context) {
        setKeyboardVisible(view, context, true);
    }

    /**
     * Shows the soft keyboard for the view, or hides it from the view's window.
     */
    public static void setKeyboardVisible(View view, Context context, boolean visible) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (visible) {
            inputMethodManager.showSoftInput(view, 0);
        } else {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
