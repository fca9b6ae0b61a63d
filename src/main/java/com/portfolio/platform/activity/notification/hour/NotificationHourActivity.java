package com.portfolio.platform.activity.notification.hour;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.ContactNotificationPresenter;
import com.solrerio.HourNotification;
import com.solrerio.ProviderModule2;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.ui.notification.NotificationHourFragment;

import javax.inject.Inject;

/**
 * Edits hour notification settings for the model and notification passed in the start bundle.
 */
public class NotificationHourActivity extends BaseConnectedActivity {

    @Inject
    public ContactNotificationPresenter presenter;
    public NotificationHourFragment hourFragment;

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, NotificationHourActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        hourFragment = (NotificationHourFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        // Only a newly created fragment is added; one restored after recreation is reused.
        if (hourFragment == null) {
            hourFragment = NotificationHourFragment.newInstance();
            addFragmentNoTag(hourFragment, com.evlaria.ble.R.id.content);
        }
        // getExtras() must be non-null, so start needs a bundle with at least one extra; the
        // device id falls back to an empty string.
        String activeDeviceIdExtra = getIntent().getExtras().getString("ACTIVE_DEVICE_ID_EXTRA", "");
        // The model and hour notification come from the intent and are handed straight to the
        // module, which may receive null.
        BaseModel baseModel = (BaseModel) getIntent().getSerializableExtra("BASE_MODEL");
        HourNotification hourNotification = (HourNotification) getIntent().getParcelableExtra("HOUR_NOTIFICATION");
        PortfolioApp.getInstance().getApplicationComponent().createNotificationHourComponent(
                new ProviderModule2(this, hourFragment, baseModel, hourNotification, activeDeviceIdExtra)
        ).inject(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the first result is checked, and a denial leaves the presenter's flags unchanged.
        if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            switch (requestCode) {
                // The request codes must match those used when asking for permission; other codes
                // are ignored.
                case 1000:
                    presenter.onCallChecked(true);
                    break;
                case 1001:
                    presenter.onSmsChecked(true);
                    break;
            }
        }
    }

}
