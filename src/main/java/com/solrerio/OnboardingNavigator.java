package com.solrerio;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.View;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.network.responses.MFResponse;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.SetupUnitsActivity;
import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.view.TicketPunchCircleTextStyle;

/**
 * Units setup screen with three ticket pairs: ft/cm height, lbs/kg weight, mi/km distance. Exactly
 * one ticket per pair is selected, and it mirrors the unit stored on user.
 */
public class OnboardingNavigator extends BaseConnectedActivity implements View.OnClickListener {
    public boolean isFromSignUp;
    public TicketPunchCircleTextStyle ticketCm;
    public TicketPunchCircleTextStyle ticketFt;
    public TicketPunchCircleTextStyle ticketKg;
    public TicketPunchCircleTextStyle ticketKm;
    public TicketPunchCircleTextStyle ticketLbs;
    public TicketPunchCircleTextStyle ticketMi;
    public MFUser user;

    /**
     * Needs user to be set first; onCreate does that. Only IMPERIAL selects ft, lbs and mi; any
     * other unit selects the metric ticket.
     */
    public final void bindViews() {
        this.ticketFt = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_ft);
        this.ticketCm = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_cm);
        this.ticketLbs = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_lbs);
        this.ticketKg = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_kg);
        this.ticketMi = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_mi);
        this.ticketKm = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_km);
        this.ticketFt.setOnClickListener(this);
        this.ticketCm.setOnClickListener(this);
        this.ticketLbs.setOnClickListener(this);
        this.ticketKg.setOnClickListener(this);
        this.ticketMi.setOnClickListener(this);
        this.ticketKm.setOnClickListener(this);
        if (this.user.getUserUnitsHeight() == MFUser.Unit.IMPERIAL) {
            this.ticketFt.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
            this.ticketCm.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
        } else {
            this.ticketFt.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
            this.ticketCm.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
        }
        if (this.user.getUserUnitsWeight() == MFUser.Unit.IMPERIAL) {
            this.ticketLbs.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
            this.ticketKg.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
        } else {
            this.ticketLbs.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
            this.ticketKg.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
        }
        if (this.user.getUserUnitsDistance() == MFUser.Unit.IMPERIAL) {
            this.ticketMi.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
            this.ticketKm.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
        } else {
            this.ticketMi.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
            this.ticketKm.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
        }
        findViewById(R.id.continue_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OnboardingNavigator.this.saveUnitsAndContinue();
            }
        });
    }

    public void applyStatusBarAndTrackScreen() {
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_setup_units));
        AnalyticsTracker.getInstance(this).logScreen("Setup_Unit");
    }

    public static void start(Context context) {
        // Takes the sign-up flag from the static field on ScanDeviceBaseActivity.
        start(context, ScanDeviceBaseActivity.isFromSignUp);
    }

    public static void start(Context context, boolean isFromSignUp) {
        // Launches SetupUnitsActivity, not this class. The extra key must match the one read in
        // onCreate.
        Intent intent = new Intent(context, SetupUnitsActivity.class);
        intent.putExtra("KEY_IS_FROM_SIGN_UP", isFromSignUp);
        context.startActivity(intent);
    }

    /**
     * The profile update result is ignored: both callbacks are empty, and the next screen opens
     * without waiting for it.
     */
    public final void saveUnitsAndContinue() {
        MFProfile.getInstance().updateCurrentUser(this.user, new MFProfile.Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(MFResponse response, int code) {
            }
        });
        FitnessOnboardingSetHeightActivity.launch(this, this.user.getUserUnitsHeight().getValue(), this.user.getUserUnitsWeight().getValue());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_units);
        // Read before bindViews because bindViews and the click handlers dereference user.
        this.user = MFProfile.getInstance().getCurrentUser();
        this.isFromSignUp = getIntent().getBooleanExtra("KEY_IS_FROM_SIGN_UP", false);
        // Records under "keyisinsetupunitscreen" whether this screen was reached from sign-up.
        SharedPreferencesHelper.getInstance().putBoolean("keyisinsetupunitscreen", this.isFromSignUp);
        bindViews();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.MICHAELKORS) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            }
            // Applied only while onboarding is incomplete.
            if (!this.user.isAllOnboardingComplete()) {
                actionBar.setDisplayHomeAsUpEnabled(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the status colour and the screen log repeat each time the
        // screen returns.
        applyStatusBarAndTrackScreen();
    }

    @Override
    public void onBackPressed() {
        // When reached from sign-up, back is ignored, so the flow can only be left through the
        // continue button.
        if (!this.isFromSignUp) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ticket_cm:
                // Tapping the already-selected ticket does nothing. Selecting one deselects its
                // partner and changes only the in-memory user; it is saved in
                // saveUnitsAndContinue.
                if (this.ticketCm.getTicketState() == TicketPunchCircleTextStyle.TicketState.DESELECT) {
                    this.ticketCm.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
                    this.ticketFt.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
                    this.user.setUserUnitsHeight(MFUser.Unit.METRIC);
                    return;
                }
                return;
            case R.id.ticket_ft:
                if (this.ticketFt.getTicketState() == TicketPunchCircleTextStyle.TicketState.DESELECT) {
                    this.ticketFt.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
                    this.ticketCm.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
                    this.user.setUserUnitsHeight(MFUser.Unit.IMPERIAL);
                    return;
                }
                return;
            case R.id.ticket_kg:
                if (this.ticketKg.getTicketState() == TicketPunchCircleTextStyle.TicketState.DESELECT) {
                    this.ticketKg.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
                    this.ticketLbs.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
                    this.user.setUserUnitsWeight(MFUser.Unit.METRIC);
                    return;
                }
                return;
            case R.id.ticket_km:
                if (this.ticketKm.getTicketState() == TicketPunchCircleTextStyle.TicketState.DESELECT) {
                    this.ticketKm.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
                    this.ticketMi.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
                    this.user.setUserUnitsDistance(MFUser.Unit.METRIC);
                    return;
                }
                return;
            case R.id.ticket_lbs:
                if (this.ticketLbs.getTicketState() == TicketPunchCircleTextStyle.TicketState.DESELECT) {
                    this.ticketLbs.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
                    this.ticketKg.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
                    this.user.setUserUnitsWeight(MFUser.Unit.IMPERIAL);
                    return;
                }
                return;
            case R.id.ticket_mi:
                if (this.ticketMi.getTicketState() == TicketPunchCircleTextStyle.TicketState.DESELECT) {
                    this.ticketMi.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
                    this.ticketKm.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
                    this.user.setUserUnitsDistance(MFUser.Unit.IMPERIAL);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
