package com.portfolio.platform.activity.secondtimezone;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.solrerio.GetSecondTimezoneEvent;
import com.solrerio.OtaEventHandler;
import com.solrerio.SecondTimeZoneBaseActivity;
import com.solrerio.SecondTimezoneEvent;
import com.evlaria.frameworks.common.log.MFLogger;

/**
 * Dashboard variant that overlays a blocking loading layer while second time zone requests run.
 */
public class SecondTimeZoneDashboardActivity extends SecondTimeZoneBaseActivity {

    public ProgressBar loadingProgressBar;

    public RelativeLayout loadingLayout;

    @Override
    public void dismissProgress()
    {
        try {
            // Both views come from findViewById in onCreate; if the layout lacks them, progress
            // calls do nothing.
            if (loadingLayout == null || loadingProgressBar == null)
            {
                return;
            }
            loadingLayout.setVisibility(View.GONE);
            loadingProgressBar.setVisibility(View.GONE);
            // Making the overlay non-clickable again lets touches reach the list beneath.
            loadingLayout.setClickable(false);
            loadingLayout.setEnabled(false);
            recyclerView.setEnabled(true);
        } catch (Exception e) {
            MFLogger.d(TAG, e.toString());
        }
    }

    @Override
    public void showProgress()
    {
        if (loadingLayout == null || loadingProgressBar == null)
        {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        loadingProgressBar.setVisibility(View.VISIBLE);
        // The list is disabled and the overlay made clickable so taps are absorbed while loading.
        recyclerView.setEnabled(false);
        loadingLayout.setClickable(true);
        loadingLayout.setEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingLayout = (RelativeLayout) findViewById(com.emporioarmani.connected.R.id.rl_wrapper_loading);
        loadingProgressBar = (ProgressBar) findViewById(com.emporioarmani.connected.R.id.pb_loading);
    }

    @Override
    @OtaEventHandler
    public void onGetSecondTimezoneComplete(GetSecondTimezoneEvent event) {
        super.onGetSecondTimezoneComplete(event);
    }

    @Override
    @OtaEventHandler
    public void onSetSecondTimezoneComplete(SecondTimezoneEvent event) {
        super.onSetSecondTimezoneComplete(event);
    }
}
