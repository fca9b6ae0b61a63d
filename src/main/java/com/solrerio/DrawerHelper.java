/*
 * Prepares a window so content runs under the status bar while a DrawerLayout paints the bar's
 * colour. applyStatusBar changes the window flags and the system UI flags. setupDrawer calls it
 * first and then hands the colour to the drawer.
 */
package com.solrerio;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styling of the screens that sit under the side drawer: the content draws behind a
 * transparent status bar, and the drawer paints the bar's background.
 */
public final class DrawerHelper {
    private DrawerHelper() {
    }

    public static void applyStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag is cleared, because with it set the window's status bar colour is
        // not used.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Transparent lets whatever is drawn behind the bar show through, which here is the
        // drawer's background colour.
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView = window.getDecorView();
        // OR keeps the flags already set and adds layout-fullscreen, so content lays out beneath
        // the status bar.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /**
     * Styles the status bar and has the drawer paint its background in the given colour.
     */
    public static void setupDrawer(Activity activity, DrawerLayout drawerLayout, int statusBarColor) {
        applyStatusBar(activity);
        drawerLayout.setStatusBarBackgroundColor(statusBarColor);
    }
}
