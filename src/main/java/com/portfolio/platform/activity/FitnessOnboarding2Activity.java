package com.portfolio.platform.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.emporioarmani.connected.R;

/**
 * The layout depends on the entry point. From settings, the screen shows a spacer, a dark
 * background and the alternative toolbar container. During onboarding it shows a transparent
 * background and the normal toolbar.
 */
public class FitnessOnboarding2Activity extends BaseFitnessOnboarding2Activity {
    public View spaceView;
    public RelativeLayout wrapperLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spaceView = findViewById(R.id.v_space);
        wrapperLayout = (RelativeLayout) findViewById(R.id.rl_wrapper);
        if (isStartFromSettings) {
            spaceView.setVisibility(View.VISIBLE);
            wrapperLayout.setBackgroundResource(R.color.blackTwo);
            toolbar.setVisibility(View.INVISIBLE);
            rlContainerToolbar.setVisibility(View.VISIBLE);
        } else {
            spaceView.setVisibility(View.INVISIBLE);
            wrapperLayout.setBackgroundResource(R.color.transparent);
            toolbar.setVisibility(View.VISIBLE);
            rlContainerToolbar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        // The icon is set after super.setContentView, because the action bar views exist only once
        // the layout is inflated.
        super.setContentView(layoutResID);
        setActionBarIcon(R.drawable.ea_back);
    }
}
