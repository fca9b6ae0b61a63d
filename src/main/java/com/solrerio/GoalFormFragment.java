/*
 * Shares lifecycle and view handling between the goal add and edit screens. The presenter arrives
 * through setPresenter and must be set before onResume, which calls it without a null check.
 */
package com.solrerio;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

/**
 * Base of the goal add and edit screens: a target, a period behind a switch, and save. The switch
 * reports to onPeriodSwitched only while the screen is resumed.
 */
public abstract class GoalFormFragment<P extends BasePresenter> extends BaseFragment2 implements BaseView<P> {
    public P presenter;
    public TextView tvTarget;
    public Switch swPeriod;
    public TextView tvPeriod;
    public View btnSave;

    /**
     * The user turned the period on or off.
     */
    public abstract void onPeriodSwitched(boolean checked);

    @Override
    public void onResume() {
        super.onResume();
        // start() runs before the listener is attached, so a showPeriodEnabled call made during
        // start does not come back through onPeriodSwitched.
        presenter.start();
        swPeriod.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onPeriodSwitched(isChecked);
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is removed before stop(), for the same reason in reverse.
        swPeriod.setOnCheckedChangeListener(null);
        presenter.stop();
    }

    @Override
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public void showLoading() {
        requestActivityUpdate();
    }

    public void hideLoading() {
        requestActivityRefresh();
    }

    public void showPeriodEnabled(boolean periodEnabled) {
        // While the fragment is resumed, setChecked fires the listener and so calls
        // onPeriodSwitched whenever the state actually changes.
        swPeriod.setChecked(periodEnabled);
        // GONE rather than INVISIBLE, so the hidden period label takes no space.
        tvPeriod.setVisibility(periodEnabled ? View.VISIBLE : View.GONE);
    }
}
