package com.portfolio.platform.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.emporioarmani.connected.R;

public class FitnessOnboarding3Activity extends BaseFitnessOnboarding3Activity {
    public View spaceView;
    public RelativeLayout wrapperLayout;

    /**
     * Every dot in the base text becomes a comma, for example "10.000" becomes "10,000". Any
     * decimal point would change as well.
     */
    @Override
    public String formatStepGoal(int value) {
        return super.formatStepGoal(value).replace(".", ",");
    }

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
        super.setContentView(layoutResID);
        setActionBarIcon(R.drawable.ea_back);
    }

}
