package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.ElasticScroller;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Pull-to-refresh header showing a fixed layout. All UI callbacks are empty, so it does not react
 * to drag or refresh state.
 */
public class ReleaseToSyncHeader extends LinearLayout implements PtrUIHandler {
    public View container;
    public int resColor;

    public ReleaseToSyncHeader(Context context) {
        super(context);
        initView(context);
    }

    public ReleaseToSyncHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ReleaseToSyncHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        // Inflates through a Calligraphy-wrapped context and attaches the layout to this view.
        // That layout must contain the container view, or every setter below fails.
        this.container = ((LayoutInflater) CalligraphyContextWrapper.wrap(context).getSystemService("layout_inflater")).inflate(R.layout.release_to_sync_header, this).findViewById(R.id.container);
    }

    public int getResColor() {
        return this.resColor;
    }

    /**
     * Takes a resource ID and applies it as a background resource, unlike setTextColor, which
     * takes a color value.
     */
    public void setResColor(int resColor) {
        this.resColor = resColor;
        this.container.setBackgroundResource(resColor);
    }

    public void setTextColor(int color) {
        ((TextView) this.container.findViewById(R.id.tv_release_to_sync)).setTextColor(color);
    }

    public void setup(PtrFrameLayout ptrFrameLayout) {
        // Replaces the frame's position indicator. This method does not register the header as a
        // UI handler.
        ptrFrameLayout.setPtrIndicator(new ElasticScroller());
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout ptrFrameLayout, boolean underTouch, byte status, PtrIndicator ptrIndicator) {
    }

    @Override
    public void onUIReset(PtrFrameLayout ptrFrameLayout) {
    }
}
