package com.solrerio;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.emporioarmani.connected.R;
import com.portfolio.platform.PortfolioApp;

public class SleepSessionDialogHelper {
    public static void showDeleteSleepSessionDialog(BaseActivity activity, DialogInterface.OnClickListener listener) {
        // Cancel only dismisses; the listener runs only on Delete.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.add_alarm_sleep_delete_sleep_session_dialog_title));
        builder.setMessage(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.add_alarm_sleep_delete_sleep_session_dialog_content));
        builder.setNegativeButton(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.cancel), null);
        builder.setPositiveButton(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.delete), listener);
        builder.show();
    }

    // Intentionally does nothing.
    public static void showSleepSessionDialog(Context context, int firstValue, int secondValue, int thirdValue) {}
}
