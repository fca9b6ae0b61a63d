package com.portfolio.platform.ui.onboarding;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.emporioarmani.connected.R;
import com.solrerio.ActivityGoalHelper;
import com.solrerio.BaseFragment2;
import com.solrerio.DrawerHelper;
import com.solrerio.FitnessOnboardingSetHeightPresenter;
import com.solrerio.FitnessOnboardingSetHeightView;
import com.solrerio.Pair2;
import com.solrerio.ResourceHelper;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.activity.BaseFitnessOnboarding2Activity;
import com.portfolio.platform.activity.onboarding.FitnessOnboardingSetHeightContract$HeightFormatter;
import com.portfolio.platform.view.NumberPickerLarge;

/**
 * Height picker screen used both in onboarding and when editing the height from settings; the
 * "IS_START_FROM_SETTINGS" argument chooses the layout.
 */
public class FitnessOnboardingSetHeightFragment extends BaseFragment2 implements FitnessOnboardingSetHeightView {

    public ViewGroup rlContainerToolbar;

    public ViewGroup rlWrapper;

    public TextView mTitleTv;

    public NumberPickerLarge mNumberPickerOne;

    public NumberPickerLarge mNumberPickerTwo;

    public TextView mContinueBtn;

    public FitnessOnboardingSetHeightPresenter presenter;

    public Unbinder binding;

    public final void setupToolbar(View view) {
        TextView titleTv = view.findViewById(com.facebook.R.id.title);
        titleTv.setText("");
        ImageView leftBtn = view.findViewById(R.id.left_button);
        leftBtn.setImageResource(R.drawable.ea_back);
        rlWrapper.setBackgroundResource(R.color.transparent);
    }

    public void cancel() {
        getActivity().finish();
    }

    /**
     * Settings path: stores the picked pair, reports RESULT_OK so the caller can refresh its
     * height text, and closes without moving on to the next step.
     */
    public void save() {
        presenter.setHeight(
                mNumberPickerOne.getValue(),
                mNumberPickerTwo.getValue());
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    public void back() {
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter must already be set, because the unit decides which layout is inflated;
        // the imperial layout gives two pickers, the metric one gives only the first in use.
        View view = inflater.inflate(
                presenter.isImperialUnit() ? R.layout.activity_fitness_onboarding1 :
                        R.layout.activity_fitness_onboarding1_metric, container, false);
        // Binding has to run before setupViews, which reads rlContainerToolbar, rlWrapper,
        // mTitleTv and mContinueBtn.
        binding = ButterKnife.bind(this, view);
        setupViews(view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding here nulls the view fields, so nothing may touch the pickers after onDestroy.
        binding.unbind();
    }

    public final void setupViews(View view) {
        View toolBar = view.findViewById(R.id.toolbar);
        Bundle bundle = getArguments();
        // With no arguments, setupToolbar is given the toolbar view rather than the root view, so
        // the title and back button are looked up inside the toolbar only.
        if (bundle != null) {
            boolean isFromSetting = bundle.getBoolean("IS_START_FROM_SETTINGS", false);
            // From settings the onboarding toolbar and Continue button are hidden, leaving the
            // save and cancel bar as the only way to leave the screen.
            if (isFromSetting) {
                toolBar.setVisibility(View.INVISIBLE);
                rlContainerToolbar.setVisibility(View.VISIBLE);
                mTitleTv.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.edit_your_height));
                mContinueBtn.setVisibility(View.INVISIBLE);
                //set background wrapper
                rlWrapper.setBackgroundResource(R.color.blackTwo);
            } else {
                setupToolbar(view);
            }
        } else {
            setupToolbar(toolBar);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            DrawerHelper.applyStatusBar(getActivity());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Loading the height after the view exists lets the presenter call setHeightValues on
        // pickers that are already bound.
        presenter.loadHeight();
    }

    /**
     * Onboarding path: the height is stored before the next step starts, and that step receives
     * the unit value.
     */
    public void moveToNextScreen() {
        presenter.setHeight(
                mNumberPickerOne.getValue(),
                mNumberPickerTwo.getValue());
        // getUnit() is read after setHeight, so the unit passed on is whatever the presenter holds
        // at that moment.
        BaseFitnessOnboarding2Activity.launch(getActivity(), presenter.getUnit().getValue());
    }

    @Override
    public void setPresenter(FitnessOnboardingSetHeightPresenter presenter) {
        this.presenter = presenter;
    }

    public static FitnessOnboardingSetHeightFragment newInstance(Bundle bundle) {
        FitnessOnboardingSetHeightFragment fragment = new FitnessOnboardingSetHeightFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setHeightValues(int cm, boolean isImperial) {
        if (isImperial) {
            // feet on the first picker, inches on the second
            Pair2 result = ActivityGoalHelper.cmToFeetAndInches(cm);
            // Feet range from 1 to 8 and inches from 0 to 11; the helper's split of cm has to land
            // inside these ranges.
            mNumberPickerOne.setMinValue(1);
            mNumberPickerOne.setMaxValue(8);
            mNumberPickerOne.setValue((Integer) result.first);
            mNumberPickerOne.setFormatter(new FitnessOnboardingSetHeightContract$HeightFormatter(0));
            mNumberPickerTwo.setMinValue(0);
            mNumberPickerTwo.setMaxValue(11);
            mNumberPickerTwo.setValue((Integer) result.second);
            mNumberPickerTwo.setFormatter(new FitnessOnboardingSetHeightContract$HeightFormatter(1));
        } else {
            // Metric uses only the first picker, showing whole centimetres from 1 to 300; the
            // second picker keeps its own value and is still passed to setHeight.
            mNumberPickerOne.setMinValue(1);
            mNumberPickerOne.setMaxValue(300);
            mNumberPickerOne.setValue(cm);
        }
    }
}
