package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.DrawableUtils;
import com.solrerio.AttributeStyleables;
import com.solrerio.ResourceHelper;
import com.portfolio.platform.PortfolioApp;

/**
 * A placeholder with an image, a title and a subtitle, each configured from styled attributes.
 * Parts with no resource are hidden (GONE) rather than left empty.
 */
public class EmptyMessageWidget extends LinearLayout {
    public ImageView imageView;
    public TextView subTitleView;
    public TextView titleView;

    public EmptyMessageWidget(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        LinearLayout.inflate(context, R.layout.view_empty_message, this);
        this.imageView = (ImageView) findViewById(R.id.empty_image);
        this.titleView = (TextView) findViewById(R.id.empty_title);
        this.subTitleView = (TextView) findViewById(R.id.empty_sub_title);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, AttributeStyleables.EmptyMessageWidget);
        // Image, title and subtitle become GONE when their attribute is missing. Font style and
        // colour keep the layout defaults instead.
        setImage(obtainStyledAttributes.getResourceId(0, -1));
        setTitle(obtainStyledAttributes.getResourceId(4, -1));
        setSubTitle(obtainStyledAttributes.getResourceId(1, -1));
        setSubTitleFontStyle(obtainStyledAttributes.getResourceId(2, -1));
        setTextColor(obtainStyledAttributes.getResourceId(3, -1));
        obtainStyledAttributes.recycle();
    }

    private void setImage(int i) {
        if (i != -1) {
            this.imageView.setImageDrawable(DrawableUtils.getDrawable(getContext(), i));
            this.imageView.setVisibility(View.VISIBLE);
            return;
        }
        this.imageView.setVisibility(View.GONE);
    }

    private void setSubTitleFontStyle(int i) {
        if (i != -1) {
            this.subTitleView.setTextAppearance(getContext(), i);
        }
    }

    private void setTextColor(int i) {
        if (i != -1) {
            // The colour comes from a resource ID and is applied to both the title and the
            // subtitle.
            i = getResources().getColor(i);
            this.titleView.setTextColor(i);
            this.subTitleView.setTextColor(i);
        }
    }

    public void setSubTitle(int i) {
        if (i != -1) {
            // Strings are resolved through the application instance instead of this view's
            // context.
            this.subTitleView.setText(ResourceHelper.getString(PortfolioApp.getInstance(), i));
            this.subTitleView.setVisibility(View.VISIBLE);
            return;
        }
        this.subTitleView.setVisibility(View.GONE);
    }

    public void setTitle(int i) {
        if (i != -1) {
            this.titleView.setText(ResourceHelper.getString(PortfolioApp.getInstance(), i));
            this.titleView.setVisibility(View.VISIBLE);
            return;
        }
        this.titleView.setVisibility(View.GONE);
    }
}
