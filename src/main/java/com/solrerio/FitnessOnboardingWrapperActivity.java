package com.solrerio;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.emporioarmani.connected.R;
import com.portfolio.platform.activity.BaseFitnessOnboarding1Activity;

public class FitnessOnboardingWrapperActivity extends BaseFitnessOnboarding1Activity {
    public View spaceView;
    public RelativeLayout wrapperLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are looked up after super.onCreate; findViewById gives null if the layout lacks an
        // id.
        super.onCreate(savedInstanceState);
        this.spaceView = findViewById(R.id.v_space);
        this.wrapperLayout = (RelativeLayout) findViewById(R.id.rl_wrapper);
        // Opened from settings, it shows the spacer, a solid background and the toolbar, and hides
        // the header. Otherwise it shows the header over a transparent background.
        if (this.startedFromSettings) {
            this.spaceView.setVisibility(View.VISIBLE);
            this.wrapperLayout.setBackgroundResource(R.color.blackTwo);
            this.toolbar.setVisibility(View.INVISIBLE);
            this.rlContainerToolbar.setVisibility(View.VISIBLE);
            return;
        }
        this.spaceView.setVisibility(View.INVISIBLE);
        this.wrapperLayout.setBackgroundResource(R.color.transparent);
        this.toolbar.setVisibility(View.VISIBLE);
        this.rlContainerToolbar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Every layout set here gets the back icon after it is inflated.
        super.setContentView(layoutResID);
        setActionBarIcon(R.drawable.ea_back);
    }
}
