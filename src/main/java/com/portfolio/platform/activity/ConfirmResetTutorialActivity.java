/*
 * Confirms a tutorial reset: cancel just closes the screen, while reset clears the stored
 * onboarding state through the app's preferences and then closes.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.emporioarmani.connected.R;
import com.portfolio.platform.PortfolioApp;
import com.solrerio.BaseConnectedActivity;

/**
 * Asks before resetting the tutorials: on yes, the onboarding hints show again from their start.
 */
public class ConfirmResetTutorialActivity extends BaseConnectedActivity {

    public static void start(Context context) {
        context.startActivity(new Intent(context, ConfirmResetTutorialActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_reset_tutorial);
        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.bt_reset_tutorial).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cleared before finish, so any screen opened afterwards reads the reset state.
                PortfolioApp.getInstance().getApplicationComponent().getPreferences().clearOnboarding();
                finish();
            }
        });
    }
}
