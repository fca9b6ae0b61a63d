package com.solrerio;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;
import com.solrerio.wearables.fsl.contact.EmailAddress;
import com.solrerio.wearables.fsl.contact.PhoneNumber;
import com.solrerio.wearables.fsl.shared.BaseModel;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.data.AppType;
import com.portfolio.platform.data.ColorOption;
import com.portfolio.platform.view.CustomClockView;

import java.util.Arrays;
import java.util.List;

/**
 * Screen for editing one notification filter, either a contact or an app. It forwards user actions
 * to the presenter, and the presenter drives the view back through the NotificationSettingsView
 * methods.
 */
public class NotificationEditFragment extends BaseFragment2 implements NotificationSettingsView, View.OnClickListener, CompoundButton.OnCheckedChangeListener, CustomClockView.OnHourSelectedListener, AlertDialogFragment.DialogListener {
    public static final String TAG = NotificationEditFragment.class.getSimpleName();

    public TextView tvTitle;

    public TextView tvName;

    public ImageView ivIcon;

    public View panelVibrationOnly;

    public CustomClockView hourView;

    public View contactGroup;

    public ImageView ivEmailContact;

    public ImageView ivPhoneContact;

    public ImageView ivSMSContact;

    public TextView tvEmailContact;

    public TextView tvPhoneContact;

    public TextView tvSMSContact;

    public SwitchCompat scEmailContact;

    public SwitchCompat scPhoneContact;

    public SwitchCompat scSMSContact;

    public View loadingView;

    public TextView tvNotReceiving;

    public TextView tvRemove;

    public Context context;


    public EditNotificationPresenter presenter;

    public static NotificationEditFragment newInstance() {
        return new NotificationEditFragment();
    }

    @Override
    public void showModelDetails(BaseModel baseModel) {
        tvRemove.setText(ResourceHelper.getString(context, (baseModel instanceof AppFilter ? R.string.remove_app_detail_activity : R.string.remove_contact_detail_activity)));
    }

    @Override
    public void showModelSummary(BaseModel baseModel) {
        tvTitle.setText(ResourceHelper.getString(context, baseModel instanceof AppFilter ? R.string.edit_app : R.string.notifications_edit_contact));
    }

    /**
     * The vibration-only choice is shown only for families whose color options include vibration.
     */
    @Override
    public void showDeviceType(MFDeviceFamily deviceFamily) {
        panelVibrationOnly.setVisibility(ColorOption.getColorOptions(deviceFamily).contains(ColorOption.VIBRATION) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setAllEnabled(boolean isEnabled) {
        scEmailContact.setChecked(isEnabled);
    }

    @Override
    public void setSwitchChecked(boolean isChecked) {
        // The SMS switch shows as on only while both SMS permissions are still granted. A revoked
        // permission therefore renders as off even if the stored setting is on.
        scSMSContact.setChecked(isChecked && PermissionUtils.hasPermissions(context, Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS));
    }

    @Override
    public void setRefreshing(boolean isChecked) {
        // The phone switch stays off without READ_PHONE_STATE, whatever the presenter reports as
        // checked.
        scPhoneContact.setChecked(isChecked && PermissionUtils.hasPermissions(context, Manifest.permission.READ_PHONE_STATE));
    }

    @Override
    public void finish() {
        getActivity().onBackPressed();
    }

    @Override
    public void setLoadingEnabled(boolean isLoading) {
        loadingView.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
        setLoadingEnabled(true);
    }

    @Override
    public void hideLoading() {
        setLoadingEnabled(false);
    }

    @Override
    public void setButtonEnabled(boolean isEnabled) {
        MFLogger.d(TAG, "showIsVibrationOnly: isVibrationOnly = " + isEnabled);
        // Vibration-only and the hour clock are shown as mutually exclusive. Whichever one is
        // inactive is dimmed to 0.4 alpha.
        panelVibrationOnly.setAlpha(isEnabled ? 1.0f : 0.4f);
        hourView.setAlpha(isEnabled ? 0.4f : 1.0f);
        // The selected state doubles as the vibration-only flag. The vibration_only_panel click
        // handler reads it back to toggle the value.
        panelVibrationOnly.setSelected(isEnabled);
    }

    @Override
    public void showMessage(int message) {
        MFLogger.d(TAG, "showHour: hour = " + message);
        hourView.setCurrentHour(message);
    }

    @Override
    public void onHourSelected(int message) {
        presenter.setHour(message);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Only react to presses made by the user. The setChecked calls from the presenter and from
        // the permission checks also fire this listener, and without this guard they would feed
        // back into the presenter.
        if (!compoundButton.isPressed()) {
            return;
        }
        switch (compoundButton.getId()) {
            case R.id.email_switch:
                presenter.setUseEmail(checked);
                break;
            case R.id.phone_switch:
                // Turning phone or SMS on first has to pass a permission check. Turning them off
                // goes straight to the presenter.
                if (checked) {
                    enableUsePhone();
                } else {
                    presenter.setUseCall(false);
                }
                break;
            case R.id.sms_switch:
                if (checked) {
                    enableUseSms();
                } else {
                    presenter.setUseSms(false);
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                finish();
                break;
            case R.id.right_button:
                presenter.saveContact();
                break;
            case R.id.vibration_only_panel:
                // Sends the inverse of the current selected state. The panel itself only changes
                // once the presenter calls setButtonEnabled.
                presenter.setPlayVibration(!panelVibrationOnly.isSelected());
                break;
            case R.id.not_receiving:
                presenter.refreshView();
                break;
            case R.id.remove:
                presenter.remove();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MFLogger.d(TAG, "onCreateView - R.layout.notifications_edit_hour_fragment");
        final View view = inflater.inflate(R.layout.notifications_edit_hour_fragment, container, false);
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Presenter work is bound to the resumed period, so stop here mirrors the start call in
        // onResume.
        presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached here so that later ResourceHelper and permission calls have a context. Every view
        // method assumes onViewCreated has already run.
        context = getContext();
        tvTitle = view.findViewById(com.facebook.R.id.title);
        TextView btnCancel = view.findViewById(R.id.left_button);
        TextView btnSave = view.findViewById(R.id.right_button);
        tvName = view.findViewById(R.id.name);
        ivIcon = view.findViewById(R.id.app_icon);
        hourView = view.findViewById(R.id.hour_view);
        panelVibrationOnly = view.findViewById(R.id.vibration_only_panel);
        TextView tvVibrationOnly = view.findViewById(R.id.tv_vibration_only);
        contactGroup = view.findViewById(R.id.contact_group);
        ivEmailContact = view.findViewById(R.id.email_image);
        ivPhoneContact = view.findViewById(R.id.phone_image);
        ivSMSContact = view.findViewById(R.id.sms_image);
        tvEmailContact = view.findViewById(R.id.email_text);
        tvPhoneContact = view.findViewById(R.id.phone_text);
        tvSMSContact = view.findViewById(R.id.sms_text);
        scEmailContact = view.findViewById(R.id.email_switch);
        scPhoneContact = view.findViewById(R.id.phone_switch);
        scSMSContact = view.findViewById(R.id.sms_switch);
        // The loading indicator is bound to the view with id vibration_strength.
        loadingView = view.findViewById(R.id.vibration_strength);
        tvNotReceiving = view.findViewById(R.id.not_receiving);
        tvRemove = view.findViewById(R.id.remove);
        btnCancel.setText(ResourceHelper.getString(context, R.string.cancel).toUpperCase());
        btnSave.setText(ResourceHelper.getString(context, R.string.save).toUpperCase());
        ((TextView) view.findViewById(R.id.left_button)).setText(ResourceHelper.getString(context, R.string.cancel));
        btnCancel.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        // These switch listeners fire on programmatic changes as well. onCheckedChanged filters
        // out those changes with isPressed.
        scEmailContact.setOnCheckedChangeListener(this);
        scPhoneContact.setOnCheckedChangeListener(this);
        scSMSContact.setOnCheckedChangeListener(this);
        hourView.setOnTouchListener(this);
        panelVibrationOnly.setOnClickListener(this);
        tvNotReceiving.setOnClickListener(this);
        tvRemove.setOnClickListener(this);
    }

    @Override
    public void setPresenter(EditNotificationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showEmpty() {
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(R.layout.fragment_error_bluetooth_closed);
        builder.addClickableView(R.id.bt_settings);
        builder.addClickableView(R.id.iv_close);
        builder.addClickableView(R.id.bt_ok);
        builder.show(getChildFragmentManager(), "ERROR_BLUETOOTH_CLOSED");
    }

    @Override
    public void showContact(Contact contact) {
        MFLogger.d(TAG, "showContact: contact = " + contact.getDisplayName());
        contactGroup.setVisibility(View.VISIBLE);
        ivIcon.setVisibility(View.GONE);
        tvName.setText(contact.getDisplayName());
        tvNotReceiving.setText((ResourceHelper.getString(context, R.string.content_email_contact_activity)));
        List<EmailAddress> emailAddresses = contact.getEmailAddresses();
        List<PhoneNumber> phoneNumbers = contact.getPhoneNumbers();
        final int grayColor = DrawableUtils.getColor(context, R.color.white_40);
        final int whiteColor = DrawableUtils.getColor(context, R.color.white);
        // Null and empty lists are both treated as having no address, which greys out the row and
        // hides its switch.
        final boolean hasEmail = emailAddresses != null && !emailAddresses.isEmpty();
        final boolean hasPhone = phoneNumbers != null && !phoneNumbers.isEmpty();
        if (hasEmail) {
            ivEmailContact.clearColorFilter();
            tvEmailContact.setTextColor(whiteColor);
            scEmailContact.setVisibility(View.VISIBLE);
        } else {
            ivEmailContact.setColorFilter(grayColor);
            tvEmailContact.setTextColor(grayColor);
            scEmailContact.setVisibility(View.GONE);
        }
        // Phone and SMS both depend on the contact having at least one phone number, so they are
        // enabled or disabled together.
        if (hasPhone) {
            ivPhoneContact.clearColorFilter();
            tvPhoneContact.setAlpha(1.0f);
            scPhoneContact.setVisibility(View.VISIBLE);
            ivSMSContact.clearColorFilter();
            tvSMSContact.setAlpha(1.0f);
            scSMSContact.setVisibility(View.VISIBLE);
        } else {
            ivPhoneContact.setColorFilter(grayColor);
            tvPhoneContact.setAlpha(0.4f);
            scPhoneContact.setVisibility(View.GONE);
            ivSMSContact.setColorFilter(grayColor);
            tvSMSContact.setAlpha(0.4f);
            scSMSContact.setVisibility(View.GONE);
        }
    }

    @Override
    public void showAppFilter(AppFilter appFilter) {
        MFLogger.d(TAG, "showAppFilter: appFilter = " + appFilter.getName());
        contactGroup.setVisibility(View.GONE);
        ivIcon.setVisibility(View.VISIBLE);
        tvName.setText(appFilter.getName());
        tvNotReceiving.setText(ResourceHelper.getString(context, R.string.my_app_remind_content));

        Drawable icon = null;
        // ALL_CALLS and ALL_SMS are pseudo-types that use bundled icons. Any other type is treated
        // as a package name and looked up in the PackageManager.
        if (appFilter.getType().equalsIgnoreCase(AppType.ALL_CALLS.name())){
            icon = DrawableUtils.getDrawable(PortfolioApp.getInstance(), R.drawable.sign_phone_icon);
        } else if (appFilter.getType().equalsIgnoreCase(AppType.ALL_SMS.name())){
            icon = DrawableUtils.getDrawable(PortfolioApp.getInstance(), R.drawable.sign_message_icon);
        } else {
            try {
                icon = PortfolioApp.getInstance().getPackageManager().getApplicationIcon(appFilter.getType());
            } catch (PackageManager.NameNotFoundException e) {
                // When the package is not installed, icon stays null, and setImageDrawable(null)
                // clears the image.
                Log.d(TAG, "Error when get icon of package name=" + appFilter.getType());
            }
        }
        ivIcon.setImageDrawable(icon);
    }

    @Override
    public void showModel(BaseModel baseModel) {
        // The reminder layout differs for apps and contacts. In both cases the dialog has a single
        // ok button.
        int resId = baseModel instanceof AppFilter ? R.layout.enable_app_notification_reminder_fragment : R.layout.enable_email_notification_reminder_fragment;
        AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(resId);
        builder.addClickableView(R.id.ok);
        builder.show(getChildFragmentManager(), "NOTIFICATION_REMINDER");
    }

    /**
     * Request code 1 matches the requestPermissions call for the call dialog, so this method runs
     * again once the permission is granted.
     */
    @OnPermissionGranted(1)
    private void enableUsePhone() {
        // From Android P on, call notifications also need READ_CALL_LOG. Earlier versions need
        // only READ_PHONE_STATE.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            if (PermissionUtils.hasPermissions(context, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG)) {
                scPhoneContact.setChecked(true);
                presenter.setUseCall(true);
            } else {
                // Resets the switch to off because the permission is missing. The user then sees
                // an explanation dialog whose ok button leads to onDialogResult.
                scPhoneContact.setChecked(false);
                ErrorDialogHelper.showNotificationPermissionDialog(this, "CALL_NOTIFICATION_PERMISSION");
            }
        } else {
            String[] perms = {Manifest.permission.READ_PHONE_STATE};
            if (PermissionUtils.hasPermissions(context, perms)) {
                scPhoneContact.setChecked(true);
                presenter.setUseCall(true);
            } else {
                scPhoneContact.setChecked(false);
                ErrorDialogHelper.showNotificationPermissionDialog(this, "CALL_NOTIFICATION_PERMISSION");
            }
        }
    }

    /**
     * Request code 2 matches the requestPermissions call for SMS, so this method reruns on grant
     * and re-checks the permissions.
     */
    @OnPermissionGranted(2)
    private void enableUseSms() {
        // SMS is enabled only when both READ_SMS and RECEIVE_SMS are held.
        String[] perms = {Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
        if (PermissionUtils.hasPermissions(context, perms)) {
            scSMSContact.setChecked(true);
            presenter.setUseSms(true);
        } else {
            scSMSContact.setChecked(false);
            ErrorDialogHelper.showNotificationPermissionDialog(this, "SMS_NOTIFICATION_PERMISSION");
        }
    }

    @Override
    public void onDialogFragmentResult(String tag, int result, Intent data) {
        // Open the settings if a permission can no longer be requested, otherwise ask for it.
        switch (tag) {
            case "CALL_NOTIFICATION_PERMISSION":
                if (result == R.id.ok) {
                    // Despite its name, hasPhoneState is true when READ_PHONE_STATE is permanently
                    // denied, not when it is granted.
                    boolean hasPhoneState = PermissionUtils.isPermanentlyDenied(this, Manifest.permission.READ_PHONE_STATE);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        boolean hasCallLog = PermissionUtils.isPermanentlyDenied(this, Manifest.permission.READ_CALL_LOG);
                        // If either permission is permanently denied, a runtime request would not
                        // show a prompt, so the user is sent to app settings instead.
                        if (hasPhoneState || hasCallLog) {
                            notifyParentActivity();
                        } else {
                            PermissionUtils.requestPermissions(this, 1, Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG);
                        }
                    } else {
                        if (hasPhoneState) {
                            notifyParentActivity();
                        } else {
                            PermissionUtils.requestPermissions(this, 1, Manifest.permission.READ_PHONE_STATE);
                        }
                    }
                }
                break;
            case "SMS_NOTIFICATION_PERMISSION":
                if (result == R.id.ok) {
                    String[] perms = {Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS};
                    if (PermissionUtils.isAnyPermanentlyDenied(this, Arrays.asList(perms))) {
                        notifyParentActivity();
                    } else {
                        PermissionUtils.requestPermissions(this, 2, perms);
                    }
                }
                break;
            case "ERROR_BLUETOOTH_CLOSED":
                switch (result) {
                    case R.id.bt_ok:
                        // bt_ok asks the system to turn Bluetooth on, while bt_settings opens the
                        // Bluetooth settings screen. Closing the dialog does nothing.
                        startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
                        break;
                    case R.id.bt_settings:
                        startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                        break;
                    default:
                        break;
                }
                break;
        }
    }
}
