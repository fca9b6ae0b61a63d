package com.portfolio.platform.ui.notification;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.DebouncingClickListener;
import com.solrerio.ViewFinder;
import com.portfolio.platform.view.ChooseColorHapticDrawerLayout;

/**
 * Binds the fragment's view fields and click handlers to the inflated layout, and clears them on
 * unbind.
 */
public class NotificationFragment_ViewBinding<T extends NotificationFragment> implements Unbinder {
    public T target;
    public View  color0View;
    public View  color1View;
    public View  color2View;
    public View  color3View;
    public View  vibrationView;
    public View  closeView;

    public NotificationFragment_ViewBinding(final T target, View source) {
        this.target = target;
        // Each lookup is required and throws if the id is missing; the description string names
        // the field in that error.
        target.mSwitch = ViewFinder.findRequiredViewAsType(source, R.id.sc_switch_notification, "field 'mSwitch'", SwitchCompat.class);
        target.mMainPanel = ViewFinder.findRequiredView(source, R.id.ln_list_item, "field 'mMainPanel'");
        target.mRecyclerView = ViewFinder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mDrawerLayout =
                ViewFinder.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayout'", ChooseColorHapticDrawerLayout.class);
        View view;
        view = ViewFinder.findRequiredView(source, R.id.color0, "field 'mColor0' and method 'onClickImageView0'");
        target.mColor0 = ViewFinder.castView(view, R.id.color0, "field 'mColor0'", ImageView.class);
        this.color0View = view;
        // The debouncing listener drops repeated taps, so a quick double tap does not send the
        // same color change twice.
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImageView0();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.color1, "field 'mColor1' and method 'onClickImageView1'");
        target.mColor1 = ViewFinder.castView(view, R.id.color1, "field 'mColor1'", ImageView.class);
        this.color1View = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImageView1();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.color2, "field 'mColor2' and method 'onClickImageView2'");
        target.mColor2 = ViewFinder.castView(view, R.id.color2, "field 'mColor2'", ImageView.class);
        this.color2View = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImageView2();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.color3, "field 'mColor3' and method 'onClickImageView3'");
        target.mColor3 = ViewFinder.castView(view, R.id.color3, "field 'mColor3'", ImageView.class);
        this.color3View = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImageView3();
            }
        });
        view = ViewFinder.findRequiredView(source, R.id.vibration, "field 'mVibrationBtn' and method 'onClickVibration'");
        target.mVibrationBtn = ViewFinder.castView(view, R.id.vibration, "field 'mVibrationBtn'", Button.class);
        this.vibrationView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickVibration();
            }
        });
        // The close button sets no fragment field; it is kept only so its listener can be removed
        // in unbind.
        view = ViewFinder.findRequiredView(source, R.id.btn_close, "method 'close'");
        this.closeView = view;
        view.setOnClickListener(new DebouncingClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice is an error; target is cleared at the end, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Fields are nulled so the fragment holds no views after its view is destroyed; any
        // callback that fires later will hit null.
        target.mSwitch = null;
        target.mMainPanel = null;
        target.mRecyclerView = null;
        target.mDrawerLayout = null;
        target.mColor0 = null;
        target.mColor1 = null;
        target.mColor2 = null;
        target.mColor3 = null;
        target.mVibrationBtn = null;
        // Listeners are removed because they capture the target, and leaving them would keep the
        // fragment reachable through the views.
        color0View.setOnClickListener(null);
        color0View = null;
        color1View.setOnClickListener(null);
        color1View = null;
        color2View.setOnClickListener(null);
        color2View = null;
        color3View.setOnClickListener(null);
        color3View = null;
        vibrationView.setOnClickListener(null);
        vibrationView = null;
        closeView.setOnClickListener(null);
        closeView = null;
        this.target = null;
    }
}
