package com.portfolio.platform.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.OtaEventHandler;
import com.solrerio.ResourceHelper;
import com.solrerio.DrawableUtils;
import com.solrerio.SetVibrationStrengthEvent;
import com.solrerio.SharedPreferencesHelper;
import com.solrerio.VibrationStrengthAdapter;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.model.VibrationStrength;
import com.portfolio.platform.view.DividerItemSettingDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick vibration strength 50, 75 or 100 and sends it to the active device, waiting
 * for a result event.
 */
public class SettingVibrationStrengthActivity extends BaseConnectedActivity implements VibrationStrengthAdapter.OnStrengthSelectedListener {

    public static final String TAG = SettingVibrationStrengthActivity.class.getName();

    public RecyclerView recyclerView;
    public VibrationStrengthAdapter adapter;
    public List<VibrationStrength> strengths;
    public String serialNumber;
    public int vibrationStrength;
    public int selectedPosition = -1;

    // handle setConfig 60s timeout timer
    public boolean waitingForResponse = false;
    public Handler timeoutHandler;
    /**
     * Fires only if no result event has cleared waitingForResponse first; it then shows the
     * mapping error and hides the loading dialog.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (SettingVibrationStrengthActivity.this.waitingForResponse) {
                ErrorOnboardingActivity.startErrorActivity(SettingVibrationStrengthActivity.this,  ErrorOnboardingActivity.Error.ERROR_SET_MAPPING);
                dismissLoadingDialog();
            }
        }
    };

    public static void start(Context context, int vibrationStrength) {
        Intent intent = new Intent(context, SettingVibrationStrengthActivity.class);
        intent.putExtra("VIBRATION_STRENGTH", vibrationStrength);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_vibration_strength);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // With no extra at all, the default is 100. With no extras bundle, the field stays 0,
            // which buildStrengths shows as 75.
            vibrationStrength = bundle.getInt("VIBRATION_STRENGTH", 100);
        }
        serialNumber = PortfolioApp.getInstance().getActiveSerial();
        // With no active device, finish() is called, but setup still runs below because it does
        // not return.
        if (TextUtils.isEmpty(serialNumber)) {
            finish();
        }
        initViews();
        setupRecyclerView();
    }

    public void setupRecyclerView() {
        strengths = new ArrayList<>();
        LinearLayoutManager lm = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(lm);

        // The divider is added only for the AX brand.
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.AX) {
            recyclerView.addItemDecoration(new DividerItemSettingDecoration(DrawableUtils.getDrawable(this, R.drawable.spliter), true, true));
        }
        recyclerView.requestFocus();
    }

    public final void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.rv_vibration_strength);
    }

    /**
     * Overridden so that the title and action bar are set up on every layout change.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setTitle(ResourceHelper.getString(this, R.string.setting_vibration_strength));
        setupActionBar(true, this.getResources().getColor(R.color.actionbar_color_background), this.getResources().getColor(R.color.actionbar_color_title), R.drawable.ic_back_actionbar);
    }


    /**
     * Clears the flag before removing the callback, so a runnable that is already running does
     * nothing.
     */
    public final void cancelTimeout() {
        MFLogger.d(TAG, "Inside " + TAG + ". stopSetConfigTimeOutTimer");

        waitingForResponse = false;
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * Always returns three entries, 50, 75 and 100, in that order; an unknown value marks 75
     * active.
     */
    public final List<VibrationStrength> buildStrengths(int vibrationStrength) {
        List<VibrationStrength> items = new ArrayList<>();
        switch (vibrationStrength) {
            case 50:
                items.add(new VibrationStrength(50, true));
                items.add(new VibrationStrength(75, false));
                items.add(new VibrationStrength(100, false));
                break;
            case 75:
                items.add(new VibrationStrength(50, false));
                items.add(new VibrationStrength(75, true));
                items.add(new VibrationStrength(100, false));
                break;
            case 100:
                items.add(new VibrationStrength(50, false));
                items.add(new VibrationStrength(75, false));
                items.add(new VibrationStrength(100, true));
                break;
            default:
                items.add(new VibrationStrength(50, false));
                items.add(new VibrationStrength(75, true));
                items.add(new VibrationStrength(100, false));
                break;
        }
        return items;
    }

    /**
     * Restarting cancels any earlier timer first, so only one timeout is ever pending. The value
     * is in seconds, so 60 gives 60000 ms.
     */
    public void startTimeout(int second) {
        cancelTimeout();

        waitingForResponse = true;
        MFLogger.d(TAG, "Inside " + TAG + ". startBleCommandTimeOutTimer - " + second + " secs");
        // Posting to the main looper keeps the runnable on the UI thread.
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutHandler.postDelayed(timeoutRunnable, second * 1000L);
    }

    /**
     * The list is rebuilt from the stored strength on each resume, which drops any active flags
     * set in an earlier pass.
     */
    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(getResources().getColor(R.color.color_status_setting));
        adapter = new VibrationStrengthAdapter(this);
        strengths.clear();
        strengths.addAll(buildStrengths(vibrationStrength));
        adapter.setStrengths(strengths);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelTimeout();
    }

    @OtaEventHandler
    public void onDeviceSetVibrationStrengthComplete(SetVibrationStrengthEvent event) {
        dismissLoadingDialog();
        cancelTimeout();
        if (event.getSerial().equalsIgnoreCase(serialNumber)) {
            if (event.isSuccess()) {
                // Uses the position from the last tap; an event with no earlier selection (-1)
                // would throw here.
                VibrationStrength vibrationStrengthSuccess = adapter.getStrengths().get(selectedPosition);
                for (VibrationStrength vibrationStrength : strengths) {
                    // Exactly one entry ends up active: the one whose level matches the confirmed
                    // level.
                    if (vibrationStrength.getVibeStrengthLevel() != vibrationStrengthSuccess.getVibeStrengthLevel()) {
                        vibrationStrength.setActive(false);
                    } else {
                        vibrationStrength.setActive(true);
                    }
                }
                vibrationStrength = vibrationStrengthSuccess.getVibeStrengthLevel();
                // Saved per serial only after the device reports success, so a failed write leaves
                // the stored value unchanged.
                SharedPreferencesHelper.getInstance().setVibrationStrength(serialNumber, vibrationStrength);
            } else {
                ErrorOnboardingActivity.startErrorActivity(this, ErrorOnboardingActivity.Error.ERROR_SET_MAPPING);

            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStrengthSelected(int position) {
        selectedPosition = position;
        try {
            showLoadingDialogNotCancelable();
            VibrationStrength vibrationStrength = strengths.get(position);
            PortfolioApp.getDeviceService().deviceSetVibrationStrength(serialNumber, vibrationStrength.getVibeStrengthLevel());
            // The timeout starts only after the send call returns; if the call throws, the loading
            // dialog stays up with no timer.
            startTimeout(60);
        } catch (Exception ex) {
            ex.printStackTrace();
            MFLogger.e(TAG, "Error Inside " + TAG + ".onItemClick - ex=" + ex.toString());
        }
    }
}
