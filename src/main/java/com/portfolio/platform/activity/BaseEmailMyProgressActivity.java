package com.portfolio.platform.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AnalyticsTracker;
import com.solrerio.BaseConnectedActivity;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.service.UserInfoService;

/**
 * Onboarding screen asking whether to email progress; either answer completes registration and
 * goes to pairing.
 */
public class BaseEmailMyProgressActivity extends BaseConnectedActivity {
    public TextView btnNo;
    public TextView btnSure;

    public static void start(Context context) {
        // Opens EmailMyProgressActivity, not this base class.
        context.startActivity(new Intent(context, EmailMyProgressActivity.class));
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email_my_progress);
        // Binding must follow setContentView so btnNo and btnSure exist before listeners are
        // attached.
        ButterKnife.bind((Activity) this);
        this.btnNo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BaseEmailMyProgressActivity.this.declineEmailProgress();
            }
        });
        this.btnSure.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                BaseEmailMyProgressActivity.this.acceptEmailProgress();
            }
        });
    }

    public void onResume() {
        super.onResume();
        // Runs on every resume, so the analytics event is logged again each time the screen
        // returns.
        trackSignUpScreen();
    }

    public void trackSignUpScreen() {
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_email_my_progress));
        AnalyticsTracker.getInstance((Context) this).logEvent("Onboarding_Sign_Up_Email");
    }

    /**
     * Empty so the back button does nothing; the user must choose one of the two options.
     */
    public void onBackPressed() {
    }

    /**
     * Both choices mark registration complete; only the email-progress flag differs.
     */
    public void acceptEmailProgress() {
        MFUser mFUser = MFProfile.getInstance().getCurrentUser();
        mFUser.setIsEmailProgress(true);
        mFUser.setRegistrationComplete(true);
        // The user record is updated before pairing launches.
        UserInfoService.updateUserInfo((Context) this);
        BasePairingOnboardingActivity.launch(this);
    }

    public void declineEmailProgress() {
        MFUser mFUser = MFProfile.getInstance().getCurrentUser();
        mFUser.setIsEmailProgress(false);
        mFUser.setRegistrationComplete(true);
        UserInfoService.updateUserInfo((Context) this);
        BasePairingOnboardingActivity.launch(this);
    }
}
