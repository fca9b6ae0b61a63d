/*
 * A Fragment that serves as the view of a ContactNotificationContract presenter for one contact's
 * hour notification. onViewCreated binds the views and click handlers, onResume starts the
 * presenter and asks it for hand angles, and the presenter then fills in the name, hour, vibration
 * and switch states through the show methods. The switch listeners are attached only when
 * prepareViews is called. Taps and the user's switch changes go back to the presenter, while
 * onSettingChanged sets the activity result and close finishes the activity.
 */
package com.portfolio.platform.ui.notification;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.portfolio.platform.activity.ErrorOnboardingActivity;
import com.portfolio.platform.view.CustomClockView;
import com.solrerio.BaseFragment2;
import com.solrerio.ContactNotificationContract;
import com.solrerio.ContactNotificationView;
import com.solrerio.ErrorDialogHelper;

/**
 * The hour notification of one contact: the hour the hands point at, vibration, and which of its
 * calls, messages and emails reach the watch. Leaving saves it.
 */
public class NotificationHourFragment extends BaseFragment2 implements ContactNotificationView, View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, CustomClockView.OnHourSelectedListener {
    public static final String TAG = NotificationHourFragment.class.getSimpleName();

    /**
     * Set through setPresenter. onResume skips its calls while this is null, but it must be set
     * before the first click or switch change reaches the handlers.
     */
    public ContactNotificationContract presenter;
    public TextView nameView;
    public CustomClockView hourView;
    public View vibrationPanel;
    public SwitchCompat emailSwitch;
    public SwitchCompat phoneSwitch;
    public SwitchCompat smsSwitch;

    public static NotificationHourFragment newInstance() {
        return new NotificationHourFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notifications_edit_hour_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameView = view.findViewById(R.id.name);
        hourView = view.findViewById(R.id.hour_view);
        vibrationPanel = view.findViewById(R.id.vibration_only_panel);
        emailSwitch = view.findViewById(R.id.email_switch);
        phoneSwitch = view.findViewById(R.id.phone_switch);
        smsSwitch = view.findViewById(R.id.sms_switch);
        view.findViewById(R.id.left_button).setOnClickListener(this);
        view.findViewById(R.id.remove).setOnClickListener(this);
        vibrationPanel.setOnClickListener(this);
        hourView.setOnTouchListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (presenter != null) {
            // Both calls run on every resume, not only the first.
            presenter.start();
            presenter.getHandAngles();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                // Back is handed to the presenter instead of finishing the activity here.
                presenter.onActivityBackPressed();
                break;
            case R.id.remove:
                // The activity closes right after the presenter is told to remove the contact.
                presenter.onRemoveContact();
                close();
                break;
            case R.id.vibration_only_panel:
                presenter.onOffVibrationClicked();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Only the user's own changes go to the presenter, not the ones shown from it.
        if (!compoundButton.isPressed()) {
            return;
        }
        switch (compoundButton.getId()) {
            case R.id.email_switch:
                presenter.onEmailChecked(checked);
                break;
            case R.id.phone_switch:
                presenter.onCallChecked(checked);
                break;
            case R.id.sms_switch:
                presenter.onSmsChecked(checked);
                break;
        }
    }

    @Override
    public void onHourSelected(int hour) {
        // The hour is forwarded as the clock view reports it, with no range check here.
        presenter.onHourChanged(hour);
    }

    @Override
    public void setPresenter(ContactNotificationContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void prepareViews() {
        // The listeners are attached here rather than in onViewCreated, so switch changes made
        // before this reach no one.
        emailSwitch.setOnCheckedChangeListener(this);
        phoneSwitch.setOnCheckedChangeListener(this);
        smsSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    public void showContactName(String name) {
        nameView.setText(name);
    }

    @Override
    public void showHourSetting(int hour, boolean vibrationOn) {
        hourView.setCurrentHour(hour);
        // Vibration on is shown through the panel's selected state, not a checked state.
        vibrationPanel.setSelected(vibrationOn);
    }

    @Override
    public void showCallSetting(boolean useCall, boolean disabled) {
        phoneSwitch.setChecked(useCall);
        // When disabled, the switch is locked but still shows the stored choice.
        phoneSwitch.setEnabled(!disabled);
    }

    @Override
    public void showSmsSetting(boolean useSms, boolean disabled) {
        smsSwitch.setChecked(useSms);
        smsSwitch.setEnabled(!disabled);
    }

    @Override
    public void showEmailSetting(boolean useEmail, boolean hasEmail) {
        emailSwitch.setChecked(useEmail);
        // Unlike the call and SMS switches, the second flag here enables the switch, so a contact
        // without an email gets a switch that cannot be changed.
        emailSwitch.setEnabled(hasEmail);
    }

    @Override
    public void setVibrationButtonEnabled(boolean enabled) {
        vibrationPanel.setEnabled(enabled);
    }

    @Override
    public void showBluetoothRequired() {
        ErrorDialogHelper.showBluetoothClosedDialog(this);
    }

    @Override
    public void showNotificationAccessRequired() {
        // Opens a separate error activity rather than a dialog.
        ErrorOnboardingActivity.startErrorActivity(getContext(), ErrorOnboardingActivity.Error.ERROR_NOTIFICATION_LISTENER_NOT_ENABLED);
    }

    @Override
    public void onSettingChanged() {
        // RESULT_OK tells the calling activity that a setting changed. The fragment must be
        // attached here, because getActivity is dereferenced.
        getActivity().setResult(android.app.Activity.RESULT_OK);
    }

    @Override
    public void close() {
        // As above, the fragment must be attached when this runs.
        getActivity().finish();
    }
}
