package com.portfolio.platform.activity;

import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.emporioarmani.connected.R;
import com.solrerio.ConnectDeviceFailEvent;
import com.solrerio.ConnectedDeviceEvent;
import com.solrerio.DeviceConnectionEvent;
import com.solrerio.EvlariaDeviceFoundEvent;
import com.solrerio.OtaEventHandler;
import com.solrerio.ResourceHelper;
import com.solrerio.ScanDeviceBaseActivity;
import com.solrerio.StringUtils;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.helper.DeviceHelper;

/**
 * Brand-specific scan screen: adds an animated three-dot indicator to each of the init, scanning
 * and pairing states shown by the base class.
 */
public class ScanActivity
        extends ScanDeviceBaseActivity {

    public ImageView initStateDots;
    public ImageView scanningStateDots;
    public ImageView pairingStateDots;

    @Override
    public void bindInitViews() {
        super.bindInitViews();
        // Must run before showInitState, which dereferences initStateDots; the base class is
        // expected to bind views before showing a state.
        initStateDots = (ImageView) findViewById(R.id.iv_three_dots_in_init_state);
    }

    @Override
    public void bindPairingViews() {
        super.bindPairingViews();
        pairingStateDots = (ImageView) findViewById(R.id.iv_three_dots_in_pairing_state);
    }

    @Override
    public void bindScanningViews() {
        super.bindScanningViews();
        scanningStateDots = (ImageView) findViewById(R.id.iv_three_dots_in_scanning_state);
    }

    @Override
    public void showInitState() {
        super.showInitState();
        // The view's background must be an AnimationDrawable in the layout, otherwise this cast
        // throws ClassCastException.
        AnimationDrawable animation = (AnimationDrawable) initStateDots.getBackground();
        animation.start();
    }

    @Override
    public void showScanningState() {
        super.showScanningState();
        // Same cast rule as the init state: the background must be an AnimationDrawable.
        AnimationDrawable animation = (AnimationDrawable) scanningStateDots.getBackground();
        animation.start();
    }

    @Override
    public void showPairingState() {
        super.showPairingState();
        // Same cast rule: the pairing dots background must be an AnimationDrawable.
        AnimationDrawable animation = (AnimationDrawable) pairingStateDots.getBackground();
        animation.start();
    }

    @Override
    public void showConnectedState() {
        super.showConnectedState();
        String serial = DeviceHelper.getSerialNumber(PortfolioApp.getInstance().getActiveDevice());
        String text = ResourceHelper.getString(PortfolioApp.getInstance(), R.string.first_things_first_lets_get_you_set_up_tracker);
        // Formats only when the string has exactly one %s and a serial exists; with zero
        // placeholders, or no serial, the raw text is shown so no literal "%s" or "null" reaches
        // the user.
        if (StringUtils.countMatches(text, "%s") == 1 && !TextUtils.isEmpty(serial)) {
            text = String.format(text, new Object[]{serial});
        }
        connectedDescription.setText(text);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View decorView = getWindow().getDecorView().getRootView();

        // Without a decor view there is nothing to listen on, so the margin adjustment is skipped
        // entirely.
        if (decorView == null) return;

        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // The listener can fire before the base class has bound the button, so a null
                // button is ignored.
                if (getStartedButton == null) return;

                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getStartedButton.getLayoutParams();
                if (params == null) return;

                int bottomMargin = 0;

                // SYSTEM_UI_FLAG_VISIBLE means no system UI flags are set, so the navigation bar is
                // showing and the button is lifted above it.
                if (visibility == View.SYSTEM_UI_FLAG_VISIBLE) {
                    // Nav bar is visible
                    bottomMargin = navigationBarHeightOf(ScanActivity.this);
                    // Fallback margin when the navigation bar height is unavailable
                    if (bottomMargin <= 0) bottomMargin = 170;
                }

                // A positive margin is written into the existing params object without calling
                // setLayoutParams, so no new layout pass is requested here; only the zero-margin
                // path below reapplies the params.
                if (bottomMargin > 0) {
                    params.bottomMargin = bottomMargin;
                    return;
                }

                params.bottomMargin = bottomMargin;
                getStartedButton.setLayoutParams(params);
            }
        });
    }

    /**
     * Reads the platform "navigation_bar_height" dimen by name; returns 0 when the resource does
     * not exist, which makes the caller use its fallback of 170 pixels.
     */
    public final int readNavigationBarHeight() {
        Resources resources = this.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * Static accessor used by the anonymous listener in onCreate to reach the instance method.
     */
    public static int navigationBarHeightOf(ScanActivity scanActivity) {
        return scanActivity.readNavigationBarHeight();
    }

    @Override
    @OtaEventHandler
    public void onConnectDeviceFailEvent(ConnectDeviceFailEvent event) {
        super.onConnectDeviceFailEvent(event);
    }

    @Override
    @OtaEventHandler
    public void onConnectedDeviceEvent(ConnectedDeviceEvent event) {
        super.onConnectedDeviceEvent(event);
    }

    @Override
    @OtaEventHandler
    public void onDeviceConnectionStateChanged(DeviceConnectionEvent event) {
        super.onDeviceConnectionStateChanged(event);
    }

    @Override
    @OtaEventHandler
    public void onEvlariaDeviceFound(EvlariaDeviceFoundEvent event) {
        super.onEvlariaDeviceFound(event);
    }

    // Status bar color config
    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume so the status bar colour is restored after returning from
        // another screen.
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_scan_device));
    }
}
