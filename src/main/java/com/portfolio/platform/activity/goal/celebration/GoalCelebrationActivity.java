package com.portfolio.platform.activity.goal.celebration;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solrerio.BaseConnectedActivity;
import android.support.v4.content.ContextCompat;
import com.solrerio.GoalCelebrationPresenter;
import com.solrerio.GoalCelebrationPresenterModule;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.ui.goal.GoalCelebrationFragment;

import javax.inject.Inject;

/**
 * Celebration screen for the currently active device; the device id is read from the app, not from
 * the intent.
 */
public class GoalCelebrationActivity extends BaseConnectedActivity {
    @Inject
    public GoalCelebrationPresenter presenter;
    public GoalCelebrationFragment fragment;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GoalCelebrationActivity.class));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.emporioarmani.connected.R.layout.base_activity);
        // Unlike the other goal screens, the TB system UI is applied here for every brand.
        applyTbSystemUi();
        String activeDeviceId = PortfolioApp.getInstance().getActiveDeviceId();
        // A restored fragment is kept so the presenter module wraps the instance already attached
        // to the container.
        this.fragment = (GoalCelebrationFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        if (this.fragment == null) {
            this.fragment = GoalCelebrationFragment.newInstance();
            addFragmentNoTag(this.fragment, com.evlaria.ble.R.id.content);
        }
        PortfolioApp.getInstance().getApplicationComponent().createGoalCelebrationComponent(new GoalCelebrationPresenterModule(this.fragment, activeDeviceId)).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(ContextCompat.getColor(this, com.emporioarmani.connected.R.color.color_status_goal));
    }

    /**
     * The intent is built from the activity while the fragment launches it, so the result returns
     * to that fragment.
     */
    public static void startForResult(Fragment fragment, Activity activity, int i) {
        fragment.startActivityForResult(new Intent(activity, GoalCelebrationActivity.class), i);
    }
}
