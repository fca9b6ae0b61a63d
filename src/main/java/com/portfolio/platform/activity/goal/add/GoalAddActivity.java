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

    public static void startForResult(Fragment fragment, String str, String str2, boolean z, int i) {
        Intent intent = new Intent(fragment.getContext(), GoalAddActivity.class);
        intent.putExtra("EXTRA_USER_ID", str);
        intent.putExtra("EXTRA_DEVICE_ID", str2);
        intent.putExtra("EXTRA_FROM_LINK", z);
        fragment.startActivityForResult(intent, i);
    }

    // Resets the presenter with the chosen goal name (0 for none) and shows the detail screen.
    public void showGoalAddDetail(int i) {
        String str = "";
        if (i != 0) {
            str = ResourceHelper.getString(this, i);
        }
        this.presenter.setName(str);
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
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(com.emporioarmani.connected.R.layout.goal_add_activity);
        FossilBrand brand = PortfolioApp.getInstance().getBrand();
        // Both the TB and EA brands use the TB system UI treatment on this screen.
        if (brand == FossilBrand.TB || brand == FossilBrand.EA) {
            applyTbSystemUi();
        }
        String stringExtra = getIntent().getStringExtra("EXTRA_USER_ID");
        String stringExtra2 = getIntent().getStringExtra("EXTRA_DEVICE_ID");
        this.fromLink = getIntent().getBooleanExtra("EXTRA_FROM_LINK", false);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        // Three cases: a fresh start adds the list fragment and prepares an unattached detail
        // fragment; if the detail fragment is on top it is reused; otherwise it is looked up by
        // the tag used when it was added.
        Fragment fragment = supportFragmentManager.findFragmentById(com.evlaria.ble.R.id.content);
        if (fragment == null) {
            addFragmentNoTag(GoalAddFragment.newInstance(), com.evlaria.ble.R.id.content);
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
        PortfolioApp.getInstance().getApplicationComponent().createGoalAddComponent(new GoalAddPresenterModule(this.detailFragment, stringExtra, stringExtra2)).inject(this);
        // Saved state overrides the intent's link flag and refills the presenter, which is newly
        // injected and would otherwise start empty.
        if (bundle != null) {
            this.fromLink = bundle.getBoolean("CURRENT_FROM_LINK");
            this.presenter.setGoalMappingEnabled(this.fromLink);
            this.presenter.setName(bundle.getString("CURRENT_GOAL_NAME"));
            this.presenter.setTargetAndFrequency(bundle.getInt("CURRENT_HOW_OFTEN"), bundle.getInt("CURRENT_HOW_OFTEN_UNIT"));
            this.presenter.setPeriodEnabledField(bundle.getBoolean("CURRENT_FOR_THE_NEXT"));
            this.presenter.setPeriod(bundle.getInt("CURRENT_HOW_LONG"), bundle.getInt("CURRENT_HOW_LONG_UNIT"));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(ContextCompat.getColor(this, com.emporioarmani.connected.R.color.status_color_activity_add_goal));
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // These keys must match the ones read back in onCreate; the values come from the presenter
        // because it holds the form state.
        bundle.putBoolean("CURRENT_FROM_LINK", this.fromLink);
        bundle.putString("CURRENT_GOAL_NAME", this.presenter.getGoalName());
        bundle.putInt("CURRENT_HOW_OFTEN", this.presenter.getGoalTarget());
        bundle.putInt("CURRENT_HOW_OFTEN_UNIT", this.presenter.getFrequencyValue());
        bundle.putBoolean("CURRENT_FOR_THE_NEXT", this.presenter.isPeriodEnabled());
        bundle.putInt("CURRENT_HOW_LONG", this.presenter.getPeriodCount());
        bundle.putInt("CURRENT_HOW_LONG_UNIT", this.presenter.getPeriodTypeValue());
        super.onSaveInstanceState(bundle);
    }

    public static void start(Context context, String str, String str2, boolean z) {
        Intent intent = new Intent(context, GoalAddActivity.class);
        intent.putExtra("EXTRA_USER_ID", str);
        intent.putExtra("EXTRA_DEVICE_ID", str2);
        intent.putExtra("EXTRA_FROM_LINK", z);
        context.startActivity(intent);
    }
}
