package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.solrerio.ActivityFragmentCommunicator;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.PolicyAcceptanceFragment;
import com.evlaria.frameworks.profile.MFProfile;

/**
 * Hosts the policy acceptance fragment and reacts to its actions. Back is disabled, so the user
 * must accept or sign out.
 */
public class NewPolicyActivity extends BaseConnectedActivity implements ActivityFragmentCommunicator {
    public static void start(Context context, int screenType) {
        Intent intent = new Intent(context, NewPolicyActivity.class);
        intent.putExtra("SCREEN_TYPE", screenType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.emporioarmani.connected.R.layout.activity_single_fragment);
        // On recreation the fragment manager restores the fragment, so adding it again would
        // duplicate it. The intent extras, including SCREEN_TYPE, pass through as fragment
        // arguments.
        if (savedInstanceState == null) {
            Fragment fragment = PolicyAcceptanceFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(com.emporioarmani.connected.R.id.fragment_container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(com.emporioarmani.connected.R.color.status_color_activity_new_policy));
    }

    @Override
    public void onCompleted() {
        // RESULT_OK is reported to the caller once the policy is accepted.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void onAction(int fragmentId) {
        // Action codes: 0 signs out, 1 shows a non-cancelable loading dialog, 2 dismisses it.
        // Other codes are ignored.
        if (fragmentId == 0) {
            signOutWithCallback((MFProfile.Callback) null);
        } else if (fragmentId == 1) {
            showLoadingDialogNotCancelable();
        } else if (fragmentId == 2) {
            dismissLoadingDialog();
        }
    }
}
