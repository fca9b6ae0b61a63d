package com.portfolio.platform.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.emporioarmani.connected.R;
import butterknife.internal.Utils;

/**
 * Binds the third-party connect layout's rows, checkmarks and continue button to the activity;
 * unbind() reverses it.
 */
public class BaseThirdPartyConnectActivity_ViewBinding<T extends BaseThirdPartyConnectActivity> implements Unbinder {
    public T target;
    public View continueBtnView;
    public View underArmourView;
    public View evlariaView;
    public View googleFitView;

    public BaseThirdPartyConnectActivity_ViewBinding(final T target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.continue_btn, "field 'continueBtn' and method 'onClick'");
        target.continueBtn = view;
        this.continueBtnView = view;
        // Debounced so one fast double tap cannot start the completion screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_under_armour, "field 'rlUnderArmour' and method 'onUnderArmourClick'");
        target.rlUnderArmour = Utils.castView(view, R.id.rl_under_armour, "field 'rlUnderArmour'", RelativeLayout.class);
        this.underArmourView = view;
        // Debounced so a double tap on the row cannot open the Under Armour login screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onUnderArmourClick(v);
            }
        });
        // Checkmark icons get no listener; showAppChecked changes them once an app is linked.
        target.ivUnderArmourChecked = Utils.findRequiredViewAsType(source, R.id.iv_under_armour_checked, "field 'ivUnderArmourChecked'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_evlaria, "field 'rlEvlaria' and method 'onEvlariaClick'");
        target.rlEvlaria = Utils.castView(view, R.id.rl_evlaria, "field 'rlEvlaria'", RelativeLayout.class);
        this.evlariaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEvlariaClick(v);
            }
        });
        target.ivEvlariaChecked = Utils.findRequiredViewAsType(source, R.id.iv_evlaria_checked, "field 'ivEvlariaChecked'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_google_fit, "field 'rlGoogleFit' and method 'onGoogleFitClick'");
        target.rlGoogleFit = Utils.castView(view, R.id.rl_google_fit, "field 'rlGoogleFit'", RelativeLayout.class);
        this.googleFitView = view;
        // Debounced so a double tap cannot begin two Google Fit connection attempts.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoogleFitClick(v);
            }
        });
        target.ivGoogleFitChecked = Utils.findRequiredViewAsType(source, R.id.iv_google_fit_checked, "field 'ivGoogleFitChecked'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind() finds target null and throws instead of failing on views that were
        // already cleared.
        T target = this.target;
        if (target != null) {
            target.continueBtn = null;
            target.rlUnderArmour = null;
            target.ivUnderArmourChecked = null;
            target.rlEvlaria = null;
            target.ivEvlariaChecked = null;
            target.rlGoogleFit = null;
            target.ivGoogleFitChecked = null;
            // The listeners are removed through the views kept on the binding, because the
            // target's fields have just been set to null.
            this.continueBtnView.setOnClickListener(null);
            this.continueBtnView = null;
            this.underArmourView.setOnClickListener(null);
            this.underArmourView = null;
            this.evlariaView.setOnClickListener(null);
            this.evlariaView = null;
            this.googleFitView.setOnClickListener(null);
            this.googleFitView = null;
            this.target = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
