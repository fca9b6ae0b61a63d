package com.portfolio.platform.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.emporioarmani.connected.R;

public class FitnessOnboarding4Activity extends BaseFitnessOnboarding4Activity {
    public View spaceView;
    public RelativeLayout wrapperLayout;

    /**
     * This matches FitnessOnboarding2Activity, but the mode here is read from the base class's
     * fromSettings flag, not isStartFromSettings.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spaceView = findViewById(R.id.v_space);
        wrapperLayout = (RelativeLayout) findViewById(R.id.rl_wrapper);
        if (fromSettings) {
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
        // The action bar exists only once the layout is inflated, so the back icon must be set
        // after super.setContentView.
        super.setContentView(layoutResID);
        setActionBarIcon(R.drawable.ea_back);
    }

}
