/*
 * A web view screen whose page address is built from the watch serial passed to start.
 */
package com.portfolio.platform.activity;

import android.content.Context;
import android.content.Intent;

import com.emporioarmani.connected.R;
import com.solrerio.ApiConstants;
import com.solrerio.AppInfoUtils;
import com.solrerio.ResourceHelper;

import java.util.Locale;

/**
 * Shows the battery replacement instructions page for one watch.
 */
public class ReplaceBatteryActivity extends BaseWebViewActivity {

    public static void start(Context context, String serial) {
        Intent intent = new Intent(context, ReplaceBatteryActivity.class);
        intent.putExtra("SERIAL", serial);
        // The title is resolved from resources here and travels in the intent with the serial.
        intent.putExtra("title", ResourceHelper.getString(context, R.string.replace_battery_instructions));
        context.startActivity(intent);
    }

    @Override
    public String getUrlToLoad() {
        // Locale.US keeps the formatting independent of the device locale; the app's URL parameter
        // fills the first slot and the serial the second, which is null if the intent lacks it.
        return String.format(Locale.US, ApiConstants.BATTERY_HELP_URL_FORMAT, AppInfoUtils.getUrlParam(this), getIntent().getStringExtra("SERIAL"));
    }
}
