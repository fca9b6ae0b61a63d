package com.portfolio.platform.activity.goal.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solrerio.BaseConnectedActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.FragmentManager;
import com.solrerio.GoalAddDetailFragment;
import com.solrerio.GoalAddDetailPresenter;
import com.solrerio.GoalAddFragment;
import com.solrerio.GoalAddPresenterModule;
import com.solrerio.ResourceHelper;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;

import javax.inject.Inject;

/**
 * Two-step goal creation: a goal list screen first, then a detail screen added on top once a goal
 * is chosen.
 */
public class GoalAddActivity extends BaseConnectedActivity {
    @Inject
    public GoalAddDetailPresenter presenter;
    public GoalAddDetailFragment detailFragment;
    public boolean fromLink;

    public static void startForResult(Fragment fragment, String userId, String deviceId, boolean isFromLink, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), GoalAddActivity.class);
        intent.putExtra("EXTRA_USER_ID", userId);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("EXTRA_FROM_LINK", isFromLink);
        fragment.startActivityForResult(intent, requestCode);
    }

    // Resets the presenter with the chosen goal name (0 for none) and shows the detail screen.
    public void showGoalAddDetail(int goalNameResId) {
        String goalName = "";
        if (goalNameResId != 0) {
            goalName = ResourceHelper.getString(this, goalNameResId);
        }
        this.presenter.setName(goalName);
        this.presenter.setTargetAndFrequency(0, 0);
        this.presenter.setPeriodEnabledField(false);
        this.presenter.setPeriod(0, 0);
        Bundle bundle = new Bundle();
        // The link flag is handed to the detail fragment through its arguments, so it must be set
        // before the fragment is added.
        bundle.putBoolean("LinkFragment_ARGUMENT_FROM_LINK", this.fromLink);
        this.detailFragment.setArguments(bundle);
        addFragmentToContainer(this.detailFragment, "GoalAddDetailFragment", com.evlaria.ble.R.id.content);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.goal_add_activity);
        FossilBrand brand = PortfolioApp.getInstance().getBrand();
        // Both the TB and EA brands use the TB system UI treatment on this screen.
        if (brand == FossilBrand.TB || brand == FossilBrand.EA) {
            applyTbSystemUi();
        }
        String userId = getIntent().getStringExtra("EXTRA_USER_ID");
        String deviceId = getIntent().getStringExtra("EXTRA_DEVICE_ID");
        this.fromLink = getIntent().getBooleanExtra("EXTRA_FROM_LINK", false);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Three cases: a fresh start adds the list fragment and prepares an unattached detail
        // fragment; if the detail fragment is on top it is reused; otherwise it is looked up by
        // the tag used when it was added.
        Fragment fragment = supportFragmentManager.findFragmentById(com.evlaria.ble.R.id.content);
        if (fragment == null) {
            addFragmentToContainer(GoalAddFragment.newInstance(), "GoalAddFragment", com.evlaria.ble.R.id.content);
            this.detailFragment = GoalAddDetailFragment.newInstance();
        } else if (fragment instanceof GoalAddDetailFragment) {
            this.detailFragment = (GoalAddDetailFragment) fragment;
        } else {
            this.detailFragment = (GoalAddDetailFragment) supportFragmentManager.findFragmentByTag("GoalAddDetailFragment");
        }
        // The tag lookup returns null when the detail screen was never opened before recreation,
        // so a new one is created for the presenter module.
        if (this.detailFragment == null) {
            this.detailFragment = GoalAddDetailFragment.newInstance();
        }
        PortfolioApp.getInstance().getApplicationComponent().createGoalAddComponent(new GoalAddPresenterModule(this.detailFragment, userId, deviceId)).inject(this);
        // Saved state overrides the intent's link flag and refills the presenter, which is newly
        // injected and would otherwise start empty.
        if (savedInstanceState != null) {
            this.fromLink = savedInstanceState.getBoolean("CURRENT_FROM_LINK");
            this.presenter.setGoalMappingEnabled(this.fromLink);
            this.presenter.setName(savedInstanceState.getString("CURRENT_GOAL_NAME"));
            this.presenter.setTargetAndFrequency(savedInstanceState.getInt("CURRENT_HOW_OFTEN"), savedInstanceState.getInt("CURRENT_HOW_OFTEN_UNIT"));
            this.presenter.setPeriodEnabledField(savedInstanceState.getBoolean("CURRENT_FOR_THE_NEXT"));
            this.presenter.setPeriod(savedInstanceState.getInt("CURRENT_HOW_LONG"), savedInstanceState.getInt("CURRENT_HOW_LONG_UNIT"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(ContextCompat.getColor(this, com.emporioarmani.connected.R.color.status_color_activity_add_goal));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // These keys must match the ones read back in onCreate; the values come from the presenter
        // because it holds the form state.
        outState.putBoolean("CURRENT_FROM_LINK", this.fromLink);
        outState.putString("CURRENT_GOAL_NAME", this.presenter.getGoalName());
        outState.putInt("CURRENT_HOW_OFTEN", this.presenter.getGoalTarget());
        outState.putInt("CURRENT_HOW_OFTEN_UNIT", this.presenter.getFrequencyValue());
        outState.putBoolean("CURRENT_FOR_THE_NEXT", this.presenter.isPeriodEnabled());
        outState.putInt("CURRENT_HOW_LONG", this.presenter.getPeriodCount());
        outState.putInt("CURRENT_HOW_LONG_UNIT", this.presenter.getPeriodTypeValue());
        super.onSaveInstanceState(outState);
    }

    public static void start(Context context, String userId, String deviceId, boolean isFromLink) {
        Intent intent = new Intent(context, GoalAddActivity.class);
        intent.putExtra("EXTRA_USER_ID", userId);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("EXTRA_FROM_LINK", isFromLink);
        context.startActivity(intent);
    }
}
