package com.portfolio.platform.activity.goal.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.solrerio.AnalyticsTracker;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.GoalDetailPresenter;
import com.solrerio.GoalProvider;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.ui.goal.detail.GoalDetailFragment;

import javax.inject.Inject;

/**
 * Shows one past goal, identified by goalTrackingId; the id defaults to 0 when the intent does not
 * carry it.
 */
public class GoalDetailActivity extends BaseConnectedActivity {
    @Inject
    public GoalDetailPresenter presenter;
    public long goalTrackingId;

    public static void start(Context context, long j) {
        Intent intent = new Intent(context, GoalDetailActivity.class);
        intent.putExtra("goalTrackingId", j);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.emporioarmani.connected.R.layout.base_activity);
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.TB) {
            applyTbSystemUi();
        }
        // After recreation the saved id is used instead of the intent extra; the two are written
        // and read under the same key.
        if (bundle == null) {
            this.goalTrackingId = getIntent().getLongExtra("goalTrackingId", 0);
        } else {
            this.goalTrackingId = bundle.getLong("goalTrackingId");
        }
        GoalDetailFragment goalDetailFragment = (GoalDetailFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        if (goalDetailFragment == null) {
            goalDetailFragment = GoalDetailFragment.newInstance();
            addFragmentNoTag(goalDetailFragment, com.evlaria.ble.R.id.content);
        }
        // The presenter is built only once goalTrackingId is set, because GoalProvider receives it
        // at construction.
        initPresenter(goalDetailFragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(com.emporioarmani.connected.R.color.status_color_activity_past_goal_detail));
        AnalyticsTracker.getInstance(this).trackScreen("Goal_History_Detail");
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The id is stored so that a recreated activity can rebuild the presenter for the same
        // goal.
        bundle.putLong("goalTrackingId", this.goalTrackingId);
    }

    /**
     * The active device id is read each time this runs, so a recreated activity binds to whichever
     * device is active at that point.
     */
    public final void initPresenter(GoalDetailFragment goalDetailFragment) {
        String activeDeviceId = PortfolioApp.getInstance().getActiveDeviceId();
        PortfolioApp.getInstance().getApplicationComponent().createGoalDetailComponent(new GoalProvider(goalDetailFragment, this.goalTrackingId, activeDeviceId)).inject(this);
    }
}
