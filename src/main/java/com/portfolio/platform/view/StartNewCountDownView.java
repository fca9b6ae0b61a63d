package com.portfolio.platform.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.emporioarmani.connected.R;

public class StartNewCountDownView extends StartNewGoalView {

    public TextView titleView;

    public StartNewCountDownView(Context context) {
        super(context);
    }

    public StartNewCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StartNewCountDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs inside StartNewGoalView's constructor, before this class's constructor body. titleView
     * has no initializer, so the value set here survives; adding one would overwrite it.
     */
    @Override
    public void inflateLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_start_new_count_down, this);

        titleView = (TextView) findViewById(R.id.tv_title);
        String fontTitle = getResources().getString(R.string.font_countdown_title);
        // The font path comes from a string resource, and Typeface.createFromAsset throws if that
        // asset is missing.
        setFontFromAsset(titleView, fontTitle);
    }

    public final void setFontFromAsset(TextView textView, String path) {
        Typeface font = Typeface.createFromAsset(textView.getContext().getAssets(), path);
        textView.setTypeface(font);
    }

}
