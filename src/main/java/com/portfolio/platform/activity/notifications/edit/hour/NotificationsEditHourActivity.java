package com.portfolio.platform.activity.notifications.edit.hour;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.DeviceViewModel;
import com.solrerio.DrawableUtils;
import com.solrerio.HourNotification;
import com.solrerio.NotificationEditFragment;
import com.solrerio.NotificationSettingsPresenter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.portfolio.platform.PortfolioApp;

import javax.inject.Inject;

/**
 * Hosts the editor for an hour-based notification; setupFragment must run before restoreState,
 * because injection fills the presenter that restoreState writes to.
 */
public class NotificationsEditHourActivity extends BaseConnectedActivity {

    @Inject
    public NotificationSettingsPresenter presenter;

    /**
     * hourNotification is sent as a Parcelable extra, while baseModel is sent as a Serializable
     * one.
     */
    public static void launch(Context context, String deviceId, BaseModel baseModel, HourNotification hourNotification) {
        Intent intent = new Intent(context, NotificationsEditHourActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("EXTRA_BASE_MODEL", baseModel);
        intent.putExtra("EXTRA_HOUR_NOTIFICATION", hourNotification);
        context.startActivity(intent);
    }

    public void setupFragment() {
        NotificationEditFragment notificationEditFragment = (NotificationEditFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        // Only adds the fragment when none survived recreation, so rotation does not stack a
        // duplicate fragment.
        if (notificationEditFragment == null) {
            notificationEditFragment = NotificationEditFragment.newInstance();
            addFragmentNoTag(notificationEditFragment, com.evlaria.ble.R.id.content);
        }

        // Setup presenter
        Intent intent = getIntent();
        String deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        BaseModel model = (BaseModel) intent.getSerializableExtra("EXTRA_BASE_MODEL");
        HourNotification hourNotification = intent.getParcelableExtra("EXTRA_HOUR_NOTIFICATION");
        // The module receives the fragment found or created above, so the presenter drives the
        // fragment that is actually on screen.
        PortfolioApp.getInstance().getApplicationComponent()
                .plus(new DeviceViewModel(notificationEditFragment, deviceId, model, hourNotification))
                .inject(this);
    }

    /**
     * Keys must stay in step with restoreState.
     */
    public void saveState(Bundle outState) {
        outState.putSerializable("CONTACT_STATE", presenter.getContact());
        outState.putBoolean("USE_EMAIL_STATE", presenter.isUseEmail());
        outState.putBoolean("USE_PHONE_STATE", presenter.isUseCall());
        outState.putBoolean("USE_SMS_STATE", presenter.isUseSms());
        outState.putInt("HOUR_STATE", presenter.getHour());
        outState.putBoolean("IS_VIBRATION_ONLY_STATE", presenter.isVibrationEnabled());
    }

    public void restoreState(Bundle savedInstanceState) {
        Contact contact = (Contact) savedInstanceState.getSerializable("CONTACT_STATE");
        presenter.setContact(contact);

        boolean useEmail = savedInstanceState.getBoolean("USE_EMAIL_STATE");
        presenter.setUseEmail(useEmail);

        boolean useCall = savedInstanceState.getBoolean("USE_PHONE_STATE");
        presenter.setUseCall(useCall);

        boolean useSms = savedInstanceState.getBoolean("USE_SMS_STATE");
        presenter.setUseSms(useSms);

        // getInt returns 0 when HOUR_STATE is absent, and that 0 is passed straight to
        // setHourValue.
        int hour = savedInstanceState.getInt("HOUR_STATE");
        presenter.setHourValue(hour);

        boolean vibration = savedInstanceState.getBoolean("IS_VIBRATION_ONLY_STATE");
        presenter.setVibrationEnabled(vibration);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        setupFragment();
        // restoreState assumes a non-null bundle, which is why it is called only here.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        applyBrandStatusBarColor(DrawableUtils.getColor(this, R.color.status_color_activity_notification));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // State is written before super so it lands in the same bundle the framework saves.
        saveState(outState);
        super.onSaveInstanceState(outState);
    }
}
