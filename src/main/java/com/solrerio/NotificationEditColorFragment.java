/*
 * Shows one contact's or app's notification settings and sends every edit the user makes to a
 * presenter set through setPresenter. onViewCreated binds the views and routes their clicks to
 * onClick, and onResume asks the presenter to start when one is set. The presenter then fills the
 * screen through the show methods. showColorOptions builds one radio button per colour, storing
 * the ColorOption in the button's tag, and the default branch of onClick reads that tag back. The
 * presenter must be set before any click or call to showColorOptions, because both use it without
 * a null check.
 */
package com.solrerio;

import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.evlaria.frameworks.buttonservice.enums.MFDeviceFamily;
import com.portfolio.platform.data.ColorOption;
import com.solrerio.wearables.fsl.appfilter.AppFilter;
import com.solrerio.wearables.fsl.contact.Contact;

import java.util.List;

/**
 * The notification colour editor of one contact or app: its name, its channels (contacts only),
 * vibration only, and the colours the watch can show, the current one checked.
 */
public class NotificationEditColorFragment extends BaseFragment2 implements NotificationEditColorView, View.OnClickListener {
    public static final String TAG = NotificationEditColorFragment.class.getSimpleName();

    /**
     * Assigned only by setPresenter; onResume checks it for null, but onClick and showColorOptions
     * do not.
     */
    public NotificationSettingsPresenterContract presenter;
    public TextView nameView;
    public SwitchCompat emailSwitch;
    public SwitchCompat phoneSwitch;
    public SwitchCompat smsSwitch;
    public CheckBox vibrationOnly;
    public RadioGroup colorGroup;
    /**
     * The last colour passed to showColorOption, kept even when no button matches it.
     */
    public ColorOption colorOption;
    /**
     * Written only by setSettingsChanged in this class.
     */
    public boolean settingsChanged;

    public static NotificationEditColorFragment newInstance() {
        return new NotificationEditColorFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.notifications_edit_color_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        nameView = view.findViewById(R.id.name);
        emailSwitch = view.findViewById(R.id.email_switch);
        phoneSwitch = view.findViewById(R.id.phone_switch);
        smsSwitch = view.findViewById(R.id.sms_switch);
        vibrationOnly = view.findViewById(R.id.cb_vibration_only);
        colorGroup = view.findViewById(R.id.rg_colors);
        // The colour buttons join this listener later, as showColorOptions creates them.
        view.findViewById(R.id.left_button).setOnClickListener(this);
        emailSwitch.setOnClickListener(this);
        phoneSwitch.setOnClickListener(this);
        smsSwitch.setOnClickListener(this);
        vibrationOnly.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Without a presenter nothing is loaded; a later resume starts it once it is set.
        if (presenter != null) {
            presenter.start();
        }
    }

    /** Each edit goes to the presenter, which keeps it when the screen resumes or is recreated. */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                getActivity().onBackPressed();
                break;
            case R.id.email_switch:
                presenter.setUseEmail(emailSwitch.isChecked());
                break;
            case R.id.phone_switch:
                presenter.setUseCall(phoneSwitch.isChecked());
                break;
            case R.id.sms_switch:
                presenter.setUseSms(smsSwitch.isChecked());
                break;
            case R.id.cb_vibration_only:
                presenter.setVibration(vibrationOnly.isChecked());
                break;
            // All other views that use this listener are the colour buttons, so the tag holds the
            // ColorOption that showColorOptions stored.
            default:
                presenter.setColorOption((ColorOption) view.getTag());
                break;
        }
    }

    @Override
    public void setPresenter(NotificationSettingsPresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showContact(Contact contact) {
        nameView.setText(contact.getDisplayName());
    }

    /** An app has no channels to choose. */
    @Override
    public void showAppFilter(AppFilter appFilter) {
        // An app filter with no name is labelled by its type instead.
        nameView.setText(appFilter.getName() != null ? appFilter.getName() : appFilter.getType());
        emailSwitch.setVisibility(View.GONE);
        phoneSwitch.setVisibility(View.GONE);
        smsSwitch.setVisibility(View.GONE);
    }

    @Override
    public void showUseEmail(boolean useEmail) {
        emailSwitch.setChecked(useEmail);
    }

    @Override
    public void showUseCall(boolean useCall) {
        phoneSwitch.setChecked(useCall);
    }

    @Override
    public void showUseSms(boolean useSms) {
        smsSwitch.setChecked(useSms);
    }

    @Override
    public void showVibration(boolean vibration) {
        vibrationOnly.setChecked(vibration);
    }

    @Override
    public void showColorOption(String deviceId, ColorOption colorOption) {
        this.colorOption = colorOption;
        // check() runs only for an id that is among the current buttons. A null colour, a colour
        // this family does not list, or a call before showColorOptions leaves the check unchanged
        // but still stores the colour.
        if (colorOption != null && colorGroup.findViewById(colorOption.getIdColor()) != null) {
            colorGroup.check(colorOption.getIdColor());
        }
    }

    @Override
    public void showColorOptions(List<ColorOption> colorOptions) {
        // A RadioGroup keeps its checked id after its buttons are removed and skips a check() of
        // that same id, so it is cleared first and the colour shown below is checked again.
        colorGroup.clearCheck();
        colorGroup.removeAllViews();
        for (ColorOption option : colorOptions) {
            RadioButton button = new RadioButton(getContext());
            // The button id is the colour's id, so showColorOption can find and check the button
            // by that id; two options with the same id would clash.
            button.setId(option.getIdColor());
            button.setText(ResourceHelper.getString(getContext(), option.getColorTitleResId()));
            // onClick's default branch reads this tag to learn which colour was picked.
            button.setTag(option);
            button.setOnClickListener(this);
            colorGroup.addView(button);
        }
        // The presenter's colour: a recreated fragment starts without one of its own.
        showColorOption(null, presenter.getColorOption());
    }

    /** Vibration only is offered where the family's options hold it. */
    @Override
    public void showDeviceFeature(MFDeviceFamily deviceFamily) {
        // For example, a family whose colour list has no VIBRATION gets the checkbox hidden, so
        // its presenter never receives setVibration from this screen.
        vibrationOnly.setVisibility(ColorOption.getColorOptions(deviceFamily).contains(ColorOption.VIBRATION) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSettingsChanged(boolean changed) {
        this.settingsChanged = changed;
    }
}
