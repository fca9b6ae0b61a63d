package com.portfolio.platform.activity.countdown;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.emporioarmani.connected.R;
import com.solrerio.AnalyticsTracker;
import com.solrerio.AppDataProvider;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.CountDownEnableEvent;
import com.solrerio.CountDownManager;
import com.solrerio.OtaEventHandler;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.enums.FossilBrand;

/**
 * Confirmation screen for deleting the countdown whose client id is in the "COUNT_DOWN_URI" extra.
 */
public class ConfirmDeleteCountDownActivity extends BaseConnectedActivity {
    public String countDownUri;

    public static void start(Context context, String countDownUri) {
        Intent intent = new Intent(context, ConfirmDeleteCountDownActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the activity start from a Context
        // that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("COUNT_DOWN_URI", countDownUri);
        context.startActivity(intent);
    }

    public final void setupClickListeners() {
        findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.bt_delete_countdown).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteCountdown(view);
            }
        });
    }

    public void deleteCountdown(View view) {
        MFLogger.d(logTag, "Inside " + logTag + ".deleteCountdown - uri=" + countDownUri);
        CountDown countdownByClientId = AppDataProvider.getInstance().
                getCountDownProvider().
                getCountDownByClientId(this.countDownUri);
        // When no countdown matches the id, nothing happens and the screen stays open.
        if (countdownByClientId != null) {
            CountDownManager.deleteCountDown(countdownByClientId);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // On the KATESPADE brand this requests FEATURE_NO_TITLE (1) and FLAG_FULLSCREEN (1024).
        // Both must be set before setContentView.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        setContentView(R.layout.activity_confirm_delete_count_down);
        // A restored state wins over the launch intent. The saved key falls back to "" while the
        // intent extra can be null.
        if (bundle != null) {
            this.countDownUri = bundle.getString("COUNT_DOWN_URI", "");
        } else {
            this.countDownUri = getIntent().getStringExtra("COUNT_DOWN_URI");
        }
        setupClickListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.status_color_activity_confirm_delete_count_down));
        AnalyticsTracker.getInstance(this).sendEvent("Countdown_History_Detail_Delete");
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        bundle.putString("COUNT_DOWN_URI", this.countDownUri);
        super.onSaveInstanceState(bundle);
    }

    @OtaEventHandler
    public void onSetCountDownEnable(CountDownEnableEvent countDownEnableEvent) {
        dismissLoadingDialog();
        MFLogger.d(logTag, "Inside: " + logTag + ".onSetCountDownDisable, isSuccess = " + countDownEnableEvent.isSuccess());
        // Only on success is the countdown deleted and marked disabled; on failure the
        // device-connection error screen opens. The loading dialog closes in both cases.
        if (countDownEnableEvent.isSuccess()) {
            CountDown countDownByClientId = AppDataProvider.getInstance()
                    .getCountDownProvider()
                    .getCountDownByClientId(this.countDownUri);
            if (countDownByClientId != null) {
                CountDownManager.deleteCountDown(countDownByClientId);
                CountDownManager.setCountDownEnabled(countDownByClientId.getUri(), false);
            }
            finish();
            return;
        }
        ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_DEVICE_PAIRING_CONNECT);
    }
}
