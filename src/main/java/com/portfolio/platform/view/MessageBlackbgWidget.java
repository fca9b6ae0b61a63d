package com.portfolio.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.AttributeStyleables;
import com.solrerio.DrawableUtils;

/**
 * Message panel whose image, title and subtitle come from XML attributes; any missing one is
 * hidden.
 */
public class MessageBlackbgWidget extends LinearLayout {

    public ImageView imageView;

    public TextView titleView;

    public TextView subTitleView;

    public MessageBlackbgWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_message_bb, this);
        this.imageView = (ImageView) findViewById(R.id.empty_image);
        this.titleView = (TextView) findViewById(R.id.empty_title);
        this.subTitleView = (TextView) findViewById(R.id.empty_sub_title);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AttributeStyleables.MessageBlackbgWidget);
        // Index 0 is the image, 4 the title and 1 the subtitle; -1 marks an absent attribute.
        setImage(typedArray.getResourceId(0, -1));
        setTitle(typedArray.getResourceId(4, -1));
        setSubTitle(typedArray.getResourceId(1, -1));
        // The TypedArray must be recycled only after all values are read.
        typedArray.recycle();
    }

    private void setImage(int drawableId) {
        if (drawableId != -1) {
            Drawable drawable = DrawableUtils.getDrawable(getContext(), drawableId);
            this.imageView.setImageDrawable(drawable);
            // An absent part is GONE, so it takes no layout space.
            this.imageView.setVisibility(View.VISIBLE);
            return;
        }
        this.imageView.setVisibility(View.GONE);
    }

    private void setTitle(int textResId) {
        if (textResId != -1) {
            this.titleView.setText(getResources().getString(textResId));
            this.titleView.setVisibility(View.VISIBLE);
            return;
        }
        this.titleView.setVisibility(View.GONE);
    }

    private void setSubTitle(int textResId) {
        if (textResId != -1) {
            this.subTitleView.setText(getResources().getString(textResId));
            this.subTitleView.setVisibility(View.VISIBLE);
            return;
        }
        this.subTitleView.setVisibility(View.GONE);
    }
}
