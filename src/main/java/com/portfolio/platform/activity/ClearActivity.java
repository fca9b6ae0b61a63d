package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AppDataProvider;
import com.solrerio.BaseConnectedActivity;
import com.portfolio.platform.PortfolioApp;

/**
 * Screen for wiping local data. Every method taking a View is a click handler wired up by
 * ClearActivity_ViewBinding.
 */
public class ClearActivity extends BaseConnectedActivity {

    public static void start(Context context) {
        Intent i = new Intent(context, ClearActivity.class);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clear);
        // Attaches the click handlers through the generated ClearActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_clear));
    }

    public void clearGoalTracking(View v) {
        AppDataProvider.getInstance().getGoalTrackingProvider().clearData();
        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    /**
     * Drops and recreates the tables, so all goal tracking rows are lost.
     */
    public void dropCreateGoalTracking(View v) {
        AppDataProvider.getInstance().getGoalTrackingProvider().dropThenCreateTables();
        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    public void dropCreateCountdown(View v) {
        AppDataProvider.getInstance().getCountDownProvider().dropThenCreateTables();
        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    public void clearCountdown(View v) {
        AppDataProvider.getInstance().getCountDownProvider().clearData();
        Toast.makeText(this, "Done", Toast.LENGTH_SHORT).show();
    }

    /**
     * The restart is posted 1.5 s later so the toast can appear first. Repeated clicks each queue
     * another restart.
     */
    public void clearAppData(View v) {
        Toast.makeText(this, "The app is being restarted...", Toast.LENGTH_LONG).show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                PortfolioApp.getInstance().clearDataAndRestart();
            }
        }, 1500);
    }
}
