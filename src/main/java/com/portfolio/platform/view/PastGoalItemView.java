package com.portfolio.platform.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.emporioarmani.connected.R;
import com.solrerio.PickerDataHelper;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingSummary;

/**
 * Past goal row with a gradient bar and an icon placed at the progress point.
 */
public class PastGoalItemView extends BasePastGoalItemView {

    public ImageView iconView;
    public GradientRoundCornerProgressBar progressBar;

    public PastGoalItemView(Context context) {
        super(context);
    }

    public PastGoalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PastGoalItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        // Views are looked up from rootView, which must be set by the base initView first.
        progressBar = (GradientRoundCornerProgressBar) rootView.findViewById(R.id.progressGoal);
        progressBar.setStartColorGradient(
                context.getResources().getColor(R.color.Past_Goal_Progress_Bar_Start_Gradient_Color));
        progressBar.setEndColorGradient(
                context.getResources().getColor(R.color.Past_Goal_Progress_Bar_End_Gradient_Color));
        iconView = (ImageView) rootView.findViewById(R.id.iv_icon);
    }

    @Override
    public void onViewDataSet() {
        PickerDataHelper.setOverrideColor(R.color.silverTwo);
    }

    @Override
    public void setViewData(GoalTrackingSummary data) {
        super.setViewData(data);
        progressBar.setProgress(progressPercent);
        RelativeLayout.LayoutParams layoutUtil = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        // Icon offset is progress share of the bar width minus 5 px, e.g. 300 px at 50 percent
        // gives 145; before layout the measured width is 0, so the offset is -5.
        layoutUtil.leftMargin = ((progressBar.getMeasuredWidth() * progressPercent) / 100) - 5;
        iconView.setLayoutParams(layoutUtil);
    }

}
