/*
 * A Fragment for the goal edit screen that acts as the view half of an IGoalTrackingPresenter.
 * Taps only forward to the presenter: the target and period labels ask it to refresh, Save passes
 * the period switch state, and End goal ends the goal. The presenter answers through the show
 * methods, which fill the text views or open value pickers and dialogs. Picker results go back
 * through onValuesChanged tagged with the picker type, and dialog buttons lead to further
 * presenter calls or close the activity. tvTarget, swPeriod, tvPeriod and btnSave are inherited
 * from GoalFormFragment but bound here, and the inherited presenter must be set before any tap.
 */
package com.portfolio.platform.ui.goal.edit;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.DateHelper2;
import com.solrerio.ErrorDialogHelper;
import com.solrerio.GoalFormFragment;
import com.solrerio.GoalValuePicker;
import com.solrerio.IGoalTrackingPresenter;
import com.solrerio.IGoalTrackingView;
import com.solrerio.ResourceHelper;
import com.evlaria.frameworks.buttonservice.model.LinkMode;
import com.portfolio.platform.enums.FossilBrand;

import java.util.Arrays;
import java.util.Date;

/**
 * Edits an existing goal: how often, and optionally for how long. Save writes the changes through
 * the presenter; End goal ends it.
 */
public class GoalEditFragment extends GoalFormFragment<IGoalTrackingPresenter> implements IGoalTrackingView {
    public TextView tvName;
    public TextView tvActiveCount;
    public TextView tvEndDate;

    public static GoalEditFragment newInstance() {
        return new GoalEditFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are looked up once here, and every show method relies on onCreateView having run
        // first.
        View view = inflater.inflate(R.layout.fragment_goal_edit, container, false);
        tvName = (TextView) view.findViewById(R.id.tv_goal_name);
        tvActiveCount = (TextView) view.findViewById(R.id.tv_goal_active_count);
        tvTarget = (TextView) view.findViewById(R.id.tv_goal_target);
        swPeriod = (Switch) view.findViewById(R.id.sw_goal_period);
        tvPeriod = (TextView) view.findViewById(R.id.tv_goal_period);
        tvEndDate = (TextView) view.findViewById(R.id.tv_goal_end_date);
        tvTarget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens only if the presenter calls back showValuePicker; this tap does
                // not open it.
                presenter.refreshTargetValue();
            }
        });
        tvPeriod.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.refreshPeriodValue();
            }
        });
        btnSave = view.findViewById(R.id.btn_goal_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save sends only the switch state, because the picked values have already reached
                // the presenter through onValuesChanged.
                presenter.onPeriodEnabledChanged(swPeriod.isChecked());
            }
        });
        view.findViewById(R.id.btn_goal_end).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.endGoal();
            }
        });
        return view;
    }

    @Override
    public void onPeriodSwitched(boolean checked) {
        // Hides the period label when the switch is off, then tells the presenter about the new
        // state.
        tvPeriod.setVisibility(checked ? View.VISIBLE : View.GONE);
        presenter.onPeriodToggled(checked);
    }

    @Override
    public void finish() {
        // getActivity is null once the fragment is detached, so a late callback then does nothing.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onChange() {
        // Save is enabled on the first change, and nothing in this class turns it off again.
        btnSave.setEnabled(true);
    }

    @Override
    public void showGoalInfo(String goalName, boolean periodEnabled) {
        tvName.setText(goalName);
    }

    @Override
    public void showActiveCount(int labelRes, int count) {
        // The count and the label are joined with a space, so a count of 3 with a label reading
        // days shows as 3 days.
        tvActiveCount.setText(count + " " + getString(labelRes));
    }

    @Override
    public void showDate(Date periodEndDate) {
        // A null end date clears the field instead of leaving an earlier date on screen.
        tvEndDate.setText(periodEndDate == null ? "" : DateHelper2.formatDate(periodEndDate));
    }

    @Override
    public void showTargetText(String text) {
        tvTarget.setText(text);
    }

    @Override
    public void showPeriodText(String text) {
        tvPeriod.setText(text);
    }

    /**
     * Picker 0 chooses the target and its frequency; picker 1 the period and its type. A weekly
     * goal cannot last days, so its period list starts at weeks and the presenter shifts the
     * index back.
     */
    @Override
    public void showValuePicker(final int pickerType, int value, int periodTypeValue, int frequencyValue) {
        if (pickerType == 0) {
            String[] units = ResourceHelper.getStringArray(getContext(), R.array.activity_add_goal_detail_frequency_plural_unit);
            GoalValuePicker.show(getContext(), value, units, frequencyValue, new GoalValuePicker.Listener() {
                @Override
                public void onPicked(int value, int unitIndex) {
                    // The chosen unit index goes in the frequency slot, and the period slot is 0.
                    presenter.onValuesChanged(value, 0, unitIndex, pickerType);
                }
            });
        } else {
            String[] units = ResourceHelper.getStringArray(getContext(), R.array.activity_add_goal_detail_how_long_plural_unit);
            int index = periodTypeValue;
            // Example: on a weekly goal with periodTypeValue 2, the list drops its first entry and
            // the picker opens at index 1, which is the same unit as index 2 in the full list.
            if (presenter.isWeeklyFrequency()) {
                units = Arrays.copyOfRange(units, 1, units.length);
                index = periodTypeValue - 1;
            }
            GoalValuePicker.show(getContext(), value, units, index, new GoalValuePicker.Listener() {
                @Override
                public void onPicked(int value, int unitIndex) {
                    // The index is sent as the picker reports it, counted in the shortened list's
                    // positions, and lands in the period slot with frequency 0.
                    presenter.onValuesChanged(value, unitIndex, 0, pickerType);
                }
            });
        }
    }

    @Override
    public void showPeriodTypeRequired() {
        // OK sends the user back to the period picker through refreshPeriodValue; the dialog has
        // no cancel button.
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.goal_period_type_required)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.refreshPeriodValue();
                    }
                })
                .show();
    }

    @Override
    public void showFrequencyChangedDialog() {
        // Only OK calls createNewGoalTracking; Cancel just dismisses the dialog.
        new AlertDialog.Builder(getContext())
                .setMessage(R.string.goal_frequency_changed)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        presenter.createNewGoalTracking();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void showMappingError() {
        ErrorDialogHelper.showSetMappingErrorDialog(this);
    }

    @Override
    public void showSwitchLinkModeDialog(String deviceName, LinkMode linkMode, final long goalId) {
        // Yes maps the goal with the method that matches the brand's custom-link support; No
        // closes the screen without mapping. goalId is final so the click handler can use it.
        new AlertDialog.Builder(getContext())
                .setMessage(getString(R.string.goal_switch_link_mode, deviceName, linkMode))
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (FossilBrand.isSupportedCustomLinkFeature()) {
                            presenter.setGoalMappingToSlimDevice(goalId);
                        } else {
                            presenter.setGoalMappingToSamOrTrackerDevice(goalId);
                        }
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }
}
