/*
 * Implements the view contract by forwarding every user edit to its inherited presenter and
 * drawing whatever the presenter sends back. tvTarget, swPeriod, tvPeriod and btnSave are
 * inherited from GoalFormFragment and bound in onCreateView, so every contract method assumes the
 * view already exists. Name edits and taps on target, period and Save go to the presenter. The
 * presenter answers with show calls, pickers and dialogs, and ends the flow through
 * finishGoalCreation or finishScreen.
 */
package com.solrerio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.PeriodType;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.portfolio.platform.helper.DeviceHelper;

/**
 * Second step of goal creation: the goal's name, how often, and optionally for how long. Save
 * starts the goal through the presenter.
 */
public class GoalAddDetailFragment extends GoalFormFragment<GoalAddDetailPresenterContract> implements GoalAddDetailViewContract {
    /**
     * Bound in onCreateView and null before it.
     */
    public EditText etName;

    /**
     * No arguments are set, so all goal state comes from the presenter.
     */
    public static GoalAddDetailFragment newInstance() {
        return new GoalAddDetailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goal_add_detail, container, false);
        etName = (EditText) view.findViewById(R.id.et_goal_name);
        tvTarget = (TextView) view.findViewById(R.id.tv_goal_target);
        swPeriod = (Switch) view.findViewById(R.id.sw_goal_period);
        tvPeriod = (TextView) view.findViewById(R.id.tv_goal_period);
        btnSave = view.findViewById(R.id.btn_goal_save);
        // The watcher reports the whole current text after each change, not just the edited part.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the presenter echoes the name back through showGoalName, the equality check
                // there keeps setText from firing this watcher again.
                presenter.setGoalName(s.toString());
            }
        });
        tvTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.showTargetSettings();
            }
        });
        // Tapping the period label calls refreshGoalSettings, not showPeriodSettings, so any
        // period picker has to be opened by the presenter.
        tvPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refreshGoalSettings();
            }
        });
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.startGoal();
            }
        });
        return view;
    }

    /**
     * Forwards only the new switch state; this class registers no listener on swPeriod itself.
     */
    @Override
    public void onPeriodSwitched(boolean checked) {
        presenter.updatePeriodEnabled(checked);
    }

    @Override
    public void showGoalName(String goalName) {
        // A null name is compared as an empty string, and setText runs only when the text differs;
        // for example, showing "Read" while the field already holds "Read" does nothing, so the
        // cursor stays put and the watcher is not fired.
        if (!etName.getText().toString().equals(goalName == null ? "" : goalName)) {
            etName.setText(goalName);
        }
    }

    @Override
    public void showTargetAndFrequency(int target, Frequency frequency) {
        // Passes the singular and plural unit arrays and the frequency's value to
        // GoalValuePicker.format, which builds the label text.
        tvTarget.setText(GoalValuePicker.format(target, units(R.array.activity_add_goal_detail_frequency_single_unit), units(R.array.activity_add_goal_detail_frequency_plural_unit), frequency.getValue()));
    }

    @Override
    public void showPeriod(int periodCount, PeriodType periodType) {
        tvPeriod.setText(GoalValuePicker.format(periodCount, units(R.array.activity_add_goal_detail_how_long_single_unit), units(R.array.activity_add_goal_detail_how_long_plural_unit), periodType.getValue()));
    }

    @Override
    public void showTargetSettings(int target, Frequency frequency) {
        // The picker gets only the plural units; the chosen value and unit index go back to the
        // presenter unchanged as target and frequency value.
        GoalValuePicker.show(getContext(), target, units(R.array.activity_add_goal_detail_frequency_plural_unit), frequency.getValue(), new GoalValuePicker.Listener() {
            @Override
            public void onPicked(int value, int unitIndex) {
                presenter.setGoalTargetAndFrequency(value, unitIndex);
            }
        });
    }

    @Override
    public void showPeriodSettings(int periodCount, PeriodType periodType, Frequency frequency) {
        // The frequency parameter is not passed on; only the count and the period type's value
        // seed the picker.
        GoalValuePicker.show(getContext(), periodCount, units(R.array.activity_add_goal_detail_how_long_plural_unit), periodType.getValue(), new GoalValuePicker.Listener() {
            @Override
            public void onPicked(int value, int unitIndex) {
                presenter.setPeriodCountAndType(value, unitIndex);
            }
        });
    }

    @Override
    public void setSaveButtonEnabled(boolean enabled) {
        // The fragment does not decide this state itself; the presenter does.
        btnSave.setEnabled(enabled);
    }

    @Override
    public void showBluetoothRequired() {
        // The error dialogs are given this fragment, not its activity.
        ErrorDialogHelper.showBluetoothClosedDialog(this);
    }

    @Override
    public void showNoInternetConnection() {
        ErrorDialogHelper.showNetworkErrorDialog(this);
    }

    @Override
    public void showResumeGoalPrompt() {
        // Positive resumes the existing goal and negative starts a new one; dismissing the dialog
        // without a choice calls neither.
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.goal_resume_prompt)
                .setPositiveButton(R.string.goal_resume, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.resumeGoal();
                    }
                })
                .setNegativeButton(R.string.goal_start_new, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.createNewGoal();
                    }
                })
                .show();
    }

    @Override
    public void showSetMappingError() {
        ErrorDialogHelper.showSetMappingErrorDialog(this);
    }

    @Override
    public void showSwitchLinkMode(String deviceId, LinkMode linkMode) {
        // The message fills goal_switch_link_mode with the device's name and the link mode's
        // string form; Yes asks the presenter to set goal tracking on the device.
        new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.goal_switch_link_mode, DeviceHelper.getDeviceName(deviceId), linkMode))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.setGoalTracking();
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The goal is already created; only its button stays as it is.
                        finishGoalCreation(false);
                    }
                })
                .show();
    }

    @Override
    public void finishGoalCreation(boolean goalOnboardingNeeded) {
        // getActivity() is null once the fragment is detached, so a late presenter callback does
        // nothing; otherwise the host gets RESULT_OK with no data.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void finishScreen() {
        // Closes without setting a result, unlike finishGoalCreation, so the caller gets
        // RESULT_CANCELED unless a result was set earlier.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Needs an attached context, because getContext() is null after detach.
     */
    public final String[] units(int arrayRes) {
        return ResourceHelper.getStringArray(getContext(), arrayRes);
    }
}
