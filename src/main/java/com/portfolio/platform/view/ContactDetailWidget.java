package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.ResourceHelper;
import com.solrerio.AttributeStyleables;
import com.portfolio.platform.PortfolioApp;

public class ContactDetailWidget extends LinearLayout implements View.OnClickListener {
    public ImageView iconView;
    public RelativeLayout switchLayout;
    public SwitchCompat switchView;
    public TextView titleView;

    public ContactDetailWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_contact_detail, this);
        this.titleView = (TextView) findViewById(R.id.contact_detail_title);
        this.switchView = (SwitchCompat) findViewById(R.id.setting_switch);
        this.switchLayout = (RelativeLayout) findViewById(R.id.ll_wrapper_switch);
        this.iconView = (ImageView) findViewById(R.id.contact_detail_icon);
        // Index 1 is the title and 0 the icon, following the ContactDetailWidget styleable order;
        // -1 means not set.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttributeStyleables.ContactDetailWidget);
        int titleId = typedArray.getResourceId(1, -1);
        int iconResId = typedArray.getResourceId(0, -1);
        if (this.titleView != null && titleId != -1) {
            // The string is resolved through the application context rather than the one passed
            // in.
            setTitle(ResourceHelper.getString(PortfolioApp.getInstance(), titleId));
        }
        if (!(this.iconView == null || iconResId == -1)) {
            this.iconView.setImageResource(iconResId);
        }
        // Tapping anywhere on the row toggles the switch, not only the switch itself.
        setOnClickListener(this);
        typedArray.recycle();
    }

    /**
     * Removing the row click listener stops whole-row taps from toggling the switch.
     */
    public void disable() {
        this.switchView.setEnabled(false);
        setOnClickListener(null);
    }

    public ImageView getImageIcon() {
        return this.iconView;
    }

    public RelativeLayout getLayoutSwitch() {
        return this.switchLayout;
    }

    public SwitchCompat getSwitchView() {
        return this.switchView;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    /**
     * Flips the switch so the whole row acts as one toggle.
     */
    public void onClick(View v) {
        if (this.switchView.isChecked()) {
            this.switchView.setChecked(false);
        } else {
            this.switchView.setChecked(true);
        }
    }

    public void setChecked(boolean checked) {
        this.switchView.setChecked(checked);
    }

    public void setImageIcon(int resId) {
        this.iconView.setImageResource(resId);
    }

    public void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            // An empty or null title is GONE and frees its space.
            this.titleView.setVisibility(View.GONE);
            return;
        }
        this.titleView.setText(title);
        this.titleView.setVisibility(View.VISIBLE);
    }
}
