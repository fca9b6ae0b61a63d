package com.portfolio.platform.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.emporioarmani.connected.R;
import com.solrerio.AlarmNotificationHandler;
import com.solrerio.AnalyticsTracker;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.ResourceHelper;
import com.evlaria.frameworks.profile.MFProfile;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.service.UserInfoService;
import com.portfolio.platform.view.TicketPunchCircleTextStyle;

/**
 * Lets the user pick height, weight and distance units; each dimension is a pair of mutually
 * exclusive tickets.
 */
public class SettingUnitsActivity extends BaseConnectedActivity implements View.OnClickListener {

    public TicketPunchCircleTextStyle ticketFt, ticketCm, ticketLbs, ticketKg, ticketKm, ticketMi;
    public Resources resources;
    public MFUser user;

    public static void start(Context context) {
        Intent intent = new Intent(context, SettingUnitsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_units);
        setTitle(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.setting_units));
        applyBrandStatusBarColor(getResources().getColor(R.color.color_status_setting));
        resources = getResources();
        // A null current user would make bindTickets throw when it reads the unit values.
        user = MFProfile.getInstance().getCurrentUser();
        setupActionBar(true, resources.getColor(R.color.actionbar_color_background), resources.getColor(R.color.actionbar_color_title), R.drawable.ic_back_actionbar);
        // The back icon is set again through the support action bar after setupActionBar has run.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back_actionbar);
        bindTickets();
    }

    /**
     * Up navigation pushes unit changes through updateUserInfo the same way the back button does.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                UserInfoService.updateUserInfo(this);
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onBackPressed() {
        // Unit changes are only held on the in-memory user until here, where they are pushed on
        // leaving.
        UserInfoService.updateUserInfo(this);
        super.onBackPressed();
    }

    public final void bindTickets() {
        ticketFt = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_ft);
        ticketCm = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_cm);
        ticketLbs = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_lbs);
        ticketKg = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_kg);
        ticketMi = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_mi);
        ticketKm = (TicketPunchCircleTextStyle) findViewById(R.id.ticket_km);

        ticketFt.setOnClickListener(this);
        ticketCm.setOnClickListener(this);
        ticketLbs.setOnClickListener(this);
        ticketKg.setOnClickListener(this);
        ticketMi.setOnClickListener(this);
        ticketKm.setOnClickListener(this);

        // Any unit that is not IMPERIAL, null included, shows the metric ticket as selected.
        if (user.getUserUnitsHeight() == MFUser.Unit.IMPERIAL) {
            ticketFt.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
            ticketCm.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
        } else {
            ticketFt.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
            ticketCm.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
        }

        if (user.getUserUnitsWeight() == MFUser.Unit.IMPERIAL) {
            ticketLbs.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
            ticketKg.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
        } else {
            ticketLbs.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
            ticketKg.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
        }

        if (user.getUserUnitsDistance() == MFUser.Unit.IMPERIAL) {
            ticketMi.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
            ticketKm.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
        } else {
            ticketMi.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
            ticketKm.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.getInstance(this).logScreen("Settings_Units");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ticket_ft:
                if (ticketFt.getTicketState() == TicketPunchCircleTextStyle.TicketState.DESELECT) {
                    ticketFt.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
                    ticketCm.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
                    user.setUserUnitsHeight(MFUser.Unit.IMPERIAL);
                }
                break;
            case R.id.ticket_cm:
                if (ticketCm.getTicketState() == TicketPunchCircleTextStyle.TicketState.DESELECT) {
                    ticketCm.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
                    ticketFt.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
                    user.setUserUnitsHeight(MFUser.Unit.METRIC);
                }
                break;
            case R.id.ticket_lbs:
                if (ticketLbs.getTicketState() == TicketPunchCircleTextStyle.TicketState.DESELECT) {
                    ticketLbs.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
                    ticketKg.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
                    user.setUserUnitsWeight(MFUser.Unit.IMPERIAL);
                }
                break;
            case R.id.ticket_kg:
                if (ticketKg.getTicketState() == TicketPunchCircleTextStyle.TicketState.DESELECT) {
                    ticketKg.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
                    ticketLbs.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
                    user.setUserUnitsWeight(MFUser.Unit.METRIC);
                }
                break;
            case R.id.ticket_mi:
                if (ticketMi.getTicketState() == TicketPunchCircleTextStyle.TicketState.DESELECT) {
                    ticketMi.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
                    ticketKm.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
                    user.setUserUnitsDistance(MFUser.Unit.IMPERIAL);
                }
                break;
            case R.id.ticket_km:
                if (ticketKm.getTicketState() == TicketPunchCircleTextStyle.TicketState.DESELECT) {
                    ticketKm.setTicketState(TicketPunchCircleTextStyle.TicketState.SELECT);
                    ticketMi.setTicketState(TicketPunchCircleTextStyle.TicketState.DESELECT);
                    user.setUserUnitsDistance(MFUser.Unit.METRIC);
                }
                break;
            default:
                break;
        }

        // Runs on every click, including taps that changed nothing, so that alarm notifications
        // reflect the current units.
        AlarmNotificationHandler.updateAllWidgets(PortfolioApp.getInstance());
    }
}
