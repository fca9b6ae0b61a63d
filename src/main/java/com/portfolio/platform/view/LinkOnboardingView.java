package com.portfolio.platform.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;

/**
 * Icon plus optional title row; layout children are bound once in init.
 */
public class LinkOnboardingView extends RelativeLayout {

    public ImageView iconView;

    public TextView titleView;

    public LinearLayout wrapperLayout;

    public int resIdIcon;

    public String title;

    public LinkOnboardingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LinkOnboardingView(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        inflate(context, R.layout.link_onboarding_view, this);
        this.iconView = (ImageView) findViewById(R.id.iv_icon);
        this.titleView = (TextView) findViewById(R.id.tv_title);
        this.wrapperLayout = (LinearLayout) findViewById(R.id.ll_wrapper);
    }

    public int getResIdIcon() {
        return this.resIdIcon;
    }

    public String getTitle() {
        return this.title;
    }

    public void setResIdIcon(int drawableRes) {
        this.resIdIcon = drawableRes;
        this.iconView.setImageResource(drawableRes);
    }

    /**
     * An empty or null title leaves the previous text and padding unchanged while the field still
     * updates.
     */
    public void setTitle(String title) {
        this.title = title;
        if (!TextUtils.isEmpty(this.title)) {
            this.titleView.setText(this.title);
            // Left padding is applied only when a title is shown and is never removed afterwards.
            this.wrapperLayout.setPadding(50, 0, 0, 0);
        }
    }
}
