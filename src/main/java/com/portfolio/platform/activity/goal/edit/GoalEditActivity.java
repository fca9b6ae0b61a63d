package com.portfolio.platform.activity.goal.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solrerio.BaseConnectedActivity;
import android.support.v4.content.ContextCompat;
import com.solrerio.GoalEditPresenterModule;
import com.solrerio.GoalTrackingPresenter;
import com.evlaria.frameworks.profile.MFProfile;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.ui.goal.edit.GoalEditFragment;

import javax.inject.Inject;

/**
 * Edits an existing goal chosen by the GOAL_ID extra (0 if missing), for the current profile user
 * and the active device.
 */
public class GoalEditActivity extends BaseConnectedActivity {
    @Inject
    public GoalTrackingPresenter presenter;
    public GoalEditFragment fragment;

    /**
     * The caller's bundle is copied into the intent as extras, so it must contain GOAL_ID.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, GoalEditActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startForResult(Fragment fragment2, Bundle bundle, int i) {
        Intent intent = new Intent(fragment2.getContext(), GoalEditActivity.class);
        intent.putExtras(bundle);
        fragment2.startActivityForResult(intent, i);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.emporioarmani.connected.R.layout.base_activity);
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.TB) {
            applyTbSystemUi();
        }
        String userId = MFProfile.getInstance().getCurrentUser().getUserId();
        String activeDeviceId = PortfolioApp.getInstance().getActiveDeviceId();
        // A missing GOAL_ID gives 0, and that value is passed straight to the presenter module.
        long longExtra = getIntent().getLongExtra("GOAL_ID", 0);
        this.fragment = (GoalEditFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        if (this.fragment == null) {
            this.fragment = GoalEditFragment.newInstance();
            addFragmentNoTag(this.fragment, com.evlaria.ble.R.id.content);
        }
        PortfolioApp.getInstance().getApplicationComponent().createGoalEditComponent(new GoalEditPresenterModule(this.fragment, userId, activeDeviceId, longExtra)).inject(this);
        // The presenter is created fresh on each onCreate, so the unsaved edits are put back into
        // it after injection; the goal itself is reloaded from GOAL_ID.
        if (bundle != null) {
            this.presenter.restoreTargetAndFrequency(bundle.getInt("CURRENT_HOW_OFTEN"), bundle.getInt("CURRENT_HOW_OFTEN_UNIT"));
            this.presenter.setPeriodEnabled(bundle.getBoolean("CURRENT_FOR_THE_NEXT"));
            this.presenter.restorePeriodValueAndType(bundle.getInt("CURRENT_HOW_LONG"), bundle.getInt("CURRENT_HOW_LONG_UNIT"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(ContextCompat.getColor(this, com.emporioarmani.connected.R.color.status_color_activity_edit_goal_detail));
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // These keys pair with the restore calls in onCreate; the same key names are used in
        // GoalAddActivity but are stored in a separate bundle.
        bundle.putInt("CURRENT_HOW_OFTEN", this.presenter.getTarget());
        bundle.putInt("CURRENT_HOW_OFTEN_UNIT", this.presenter.getFrequencyValue());
        bundle.putBoolean("CURRENT_FOR_THE_NEXT", this.presenter.isPeriodEnabled());
        bundle.putInt("CURRENT_HOW_LONG", this.presenter.getPeriodValue());
        bundle.putInt("CURRENT_HOW_LONG_UNIT", this.presenter.getPeriodTypeValue());
        super.onSaveInstanceState(bundle);
    }
}
