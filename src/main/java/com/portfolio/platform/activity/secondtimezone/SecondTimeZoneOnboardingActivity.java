package com.portfolio.platform.activity.secondtimezone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrerio.BaseConnectedActivity;
import com.solrerio.DrawableUtils;
import com.evlaria.frameworks.common.enums.Gesture;

/**
 * Intro screen launched for result; the caller tells close, skip and start apart by result code.
 */
public class SecondTimeZoneOnboardingActivity extends BaseConnectedActivity implements View.OnClickListener {

    public ImageView closeButton;
    public TextView skipButton;
    public View startButton;

    public static void start(Activity startOnActivity, int requestCode) {
        Intent starterIntent = new Intent(startOnActivity, SecondTimeZoneOnboardingActivity.class);
        startOnActivity.startActivityForResult(starterIntent, requestCode);
    }

    public final void initViews() {
        closeButton = (ImageView) findViewById(com.emporioarmani.connected.R.id.ib_close);
        skipButton = (TextView) findViewById(com.emporioarmani.connected.R.id.tv_skip);
        startButton = findViewById(com.emporioarmani.connected.R.id.bt_set_start_second_time_zone);
    }

    public void initUi() {
        applyBrandStatusBarColor(DrawableUtils.getColor(this, com.emporioarmani.connected.R.color.status_color_activity_second_timezone));

    }

    public final void bindListeners() {
        closeButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        startButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case com.emporioarmani.connected.R.id.ib_close:
                // Close reports RESULT_CANCELED (0).
                setResult(RESULT_CANCELED);
                finish();
                break;
            case com.emporioarmani.connected.R.id.tv_skip:
                // Skip reports RESULT_OK (-1), then leaves through onBackPressed instead of
                // finish.
                setResult(RESULT_OK);
                onBackPressed();
                break;
            case com.emporioarmani.connected.R.id.bt_set_start_second_time_zone:
                // Start reports 1, distinct from both RESULT_OK and RESULT_CANCELED, so the caller
                // can tell it apart.
                setResult(1);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The gesture extra is parsed but its result is discarded; a missing extra falls back to
        // NONE.
        Gesture.fromInt(intent.getIntExtra("key_gesture", Gesture.NONE.getValue()));
        setContentView(com.emporioarmani.connected.R.layout.activity_second_time_zone_onboarding);
        initViews();
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar colour is reapplied on every resume rather than only at creation.
        initUi();
    }
}
