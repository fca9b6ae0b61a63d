package com.portfolio.platform.ui.goal;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.AnalyticsTracker;
import com.solrerio.BaseFragment2;
import com.solrerio.GoalCelebrationPresenter;
import com.solrerio.GoalCelebrationView;
import com.evlaria.frameworks.buttonservice.model.Mapping;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.view.FlexibleButton;

/**
 * Celebration screen shown when a goal is done. The presenter must be set through setPresenter
 * before onResume, because onResume and onPause call it without a null check.
 */
public class GoalCelebrationFragment extends BaseFragment2 implements GoalCelebrationView {

    public static String TAG = GoalCelebrationFragment.class.getSimpleName();
    public RelativeLayout lnRoot;
    public View lnCelebrationButtons;
    public FlexibleButton btnEndGoal;
    public FlexibleButton btnContinute;
    public TextView tvTitle;
    public TextView tvDescription;
    public ImageView imgCancel;
    public GoalCelebrationPresenter presenter;
    public Unbinder unbinder;

    public static GoalCelebrationFragment newInstance() {
        GoalCelebrationFragment goalCelebrationFragment = new GoalCelebrationFragment();
        return goalCelebrationFragment;
    }

    @Override
    public void setCelebrationCompletedUI(String title, String description) {
        MFLogger.d(TAG, "setCelebrationCompletedUI");
        AnalyticsTracker.getInstance(getContext()).logEvent("Goal_Celebration_Complete");
        setTextTitleAndDescription(title, description);
    }

    public void setTextTitleAndDescription(String title, String description) {
        MFLogger.d(TAG, "setTextTitleAndDescription");
        // The views are bound only from onCreateView until unbind, so a call outside that span
        // hits null fields.
        tvTitle.setText(title);
        tvDescription.setText(description);
    }

    public void onCancelClick() {
        getActivity().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_goal_celebration, container, false);
        // This binding is released in onDestroy, and unbind throws if it runs twice for the same
        // binding.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MFLogger.d(TAG, "onDestroy");
        unbinder.unbind();
    }

    public void onEndGoalClick() {
        presenter.endGoal();
    }

    public void onKeepGoingClick() {
        // Keep going finishes with result 101 and no data. End goal goes through the presenter
        // instead.
        finishWithResult(101, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        MFLogger.d(TAG, "onPause");
        presenter.stop();
    }

    @Override
    public void onResume() {
        super.onResume();
        MFLogger.d(TAG, "onResume");
        presenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setPresenter(GoalCelebrationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void finishWithResult(int resultCode, Intent intent) {
        // Does nothing when detached or when the activity is already finishing or destroyed, so a
        // late presenter callback cannot set a second result.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            getActivity().setResult(resultCode, intent);
            getActivity().finish();
        }
    }

    @Override
    public void showSetAnotherFeatureDialog(Mapping mapping) {
        MFLogger.d(TAG, "showSetAnotherFeatureDialog");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("MAPPING", mapping);
        intent.putExtras(bundle);
        // Result 100 carries the Mapping under the key "MAPPING", and the caller must read it with
        // that same key.
        finishWithResult(100, intent);
    }
}
