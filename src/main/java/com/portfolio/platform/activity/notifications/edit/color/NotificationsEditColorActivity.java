package com.portfolio.platform.activity.notifications.edit.color;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.emporioarmani.connected.R;
import com.solrerio.BaseConnectedActivity;
import com.solrerio.ModuleProvider;
import com.solrerio.NotificationEditColorFragment;
import com.solrerio.NotificationSettingsPresenter2;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.ColorOption;

import javax.inject.Inject;

/**
 * Hosts the notification colour editor for one device; the fragment and presenter are wired
 * together through the injected module built in onCreate.
 */
public class NotificationsEditColorActivity extends BaseConnectedActivity {

    @Inject
    public NotificationSettingsPresenter2 presenter;

    /**
     * The extra keys written here must match the ones read back in onCreate; baseModel travels as
     * a Serializable extra.
     */
    public static void launch(Context context, String deviceId, BaseModel baseModel) {
        Intent intent = new Intent(context, NotificationsEditColorActivity.class);
        intent.putExtra("EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("EXTRA_BASE_MODEL", baseModel);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);

        // Setup fragment
        NotificationEditColorFragment notificationEditColorFragment = (NotificationEditColorFragment) getSupportFragmentManager().findFragmentById(com.evlaria.ble.R.id.content);
        // After recreation the fragment manager has already restored the fragment, so a new one is
        // added only on first creation to avoid stacking two copies.
        if (notificationEditColorFragment == null) {
            notificationEditColorFragment = NotificationEditColorFragment.newInstance();
            addFragmentNoTag(notificationEditColorFragment, com.evlaria.ble.R.id.content);
        }

        // Setup presenter
        Intent intent = getIntent();
        String deviceId = intent.getStringExtra("EXTRA_DEVICE_ID");
        BaseModel model = (BaseModel) intent.getSerializableExtra("EXTRA_BASE_MODEL");

        // Injection must come after the fragment lookup, because the module is given that exact
        // fragment instance, and before the restore block, which uses the presenter.
        PortfolioApp.getInstance().getApplicationComponent()
                .plus(new ModuleProvider(notificationEditColorFragment, deviceId, model))
                .inject(this);

        // On first launch nothing is restored, so the presenter keeps whatever state the module
        // gave it.
        if (savedInstanceState != null) {
            Contact contact = (Contact) savedInstanceState.getSerializable("CONTACT_STATE");
            presenter.setContact(contact);

            boolean useEmail = savedInstanceState.getBoolean("USE_EMAIL_STATE");
            presenter.setUseEmail(useEmail);

            boolean useCall = savedInstanceState.getBoolean("USE_PHONE_STATE");
            presenter.setUseCall(useCall);

            boolean useSms = savedInstanceState.getBoolean("USE_SMS_STATE");
            presenter.setUseSms(useSms);

            ColorOption colorOption = (ColorOption) savedInstanceState.getSerializable("COLOR_STATE");
            presenter.setColorOption(colorOption);

            boolean vibration = savedInstanceState.getBoolean("IS_VIBRATION_ONLY_STATE");
            presenter.setVibration(vibration);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The keys here must match those read in onCreate; a missing key reads back as null or
        // false.
        outState.putSerializable("CONTACT_STATE", presenter.getContact());
        outState.putBoolean("USE_EMAIL_STATE", presenter.isUseEmail());
        outState.putBoolean("USE_PHONE_STATE", presenter.isUseCall());
        outState.putBoolean("USE_SMS_STATE", presenter.isUseSms());
        outState.putSerializable("COLOR_STATE", presenter.getColorOption());
        outState.putBoolean("IS_VIBRATION_ONLY_STATE", presenter.isVibration());
        super.onSaveInstanceState(outState);
    }
}
