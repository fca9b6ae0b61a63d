package com.portfolio.platform.activity.assign;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.solrerio.AssignFeatureModule;
import com.solrerio.AssignFeaturePresenter;
import com.solrerio.BaseConnectedActivity;
import android.support.v4.content.ContextCompat;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.assign.view.AssignFeatureToWatchFragment;

import javax.inject.Inject;

/**
 * Hosts the fragment for linking a feature to a watch, given by serial and optional goal.
 */
public class AssignFeatureToWatchActivity extends BaseConnectedActivity {
    @Inject
    public AssignFeaturePresenter assignFeaturePresenter;

    /**
     * Builds the same extras as startForSerial; the two differ only by name.
     */
    public static void startForSerialLink(Activity activity, String serial, int linkFeature) {
        Bundle bundle = new Bundle();
        bundle.putString("SERIAL", serial);
        bundle.putInt("LINK_FEATURE", linkFeature);
        // The application context is used to build the intent, but the start still goes through
        // the activity.
        Intent intent = new Intent(activity.getApplicationContext(), AssignFeatureToWatchActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startForSerial(Activity activity, String serial, int linkFeature) {
        Bundle bundle = new Bundle();
        bundle.putString("SERIAL", serial);
        bundle.putInt("LINK_FEATURE", linkFeature);
        Intent intent = new Intent(activity.getApplicationContext(), AssignFeatureToWatchActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Only this entry point passes a goal id and returns a result to the calling fragment.
     */
    public static void startForResultWithGoal(Fragment fragment, String serial, int linkFeature, String goalId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("SERIAL", serial);
        bundle.putInt("LINK_FEATURE", linkFeature);
        bundle.putString("GOAL_ID", goalId);
        Intent intent = new Intent(fragment.getContext(), AssignFeatureToWatchActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String goalId;
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.base_activity);
        AssignFeatureToWatchFragment assignFeatureToWatchFragment = (AssignFeatureToWatchFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        if (assignFeatureToWatchFragment == null) {
            // A missing LINK_FEATURE extra reaches the fragment as -1; the fragment is only made
            // when none was restored.
            assignFeatureToWatchFragment = AssignFeatureToWatchFragment.newInstance(getIntent().getIntExtra("LINK_FEATURE", -1));
            addFragmentWithTag(assignFeatureToWatchFragment, AssignFeatureToWatchFragment.TAG);
        }
        String serial = getIntent().getStringExtra("SERIAL");
        // A missing goal id becomes the string "-1", so the module never gets null for it.
        if (getIntent().getStringExtra("GOAL_ID") != null) {
            goalId = getIntent().getStringExtra("GOAL_ID");
        } else {
            goalId = "-1";
        }
        // Injection runs on every creation, after the fragment is found or made, so the module
        // always wraps the live fragment.
        PortfolioApp.getInstance().getApplicationComponent().createAssignFeatureComponent(new AssignFeatureModule(assignFeatureToWatchFragment, serial, goalId)).inject(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(ContextCompat.getColor(this, com.emporioarmani.connected.R.color.status_color_activity_assign_feature_to_watch));
    }
}
