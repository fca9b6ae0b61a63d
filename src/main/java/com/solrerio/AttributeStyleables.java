/*
 * Gives the custom views one place to read their attribute arrays, the kind that
 * obtainStyledAttributes takes. Each field is the same array object as its R.styleable field,
 * taken when this class is first loaded. The index constants for single attributes stay in
 * R.styleable.
 */
package com.solrerio;

import com.emporioarmani.connected.R;

/**
 * The attribute arrays of the app's custom views, as the resource build generated them.
 */
public final class AttributeStyleables {
    /**
     * Field names match the R.styleable names one to one, so a new custom view's attributes need a
     * line here to be read through this class. Because the arrays are shared, writing into one
     * also changes what R.styleable holds.
     */
    public static final int[] AnimationImageView = R.styleable.AnimationImageView;
    public static final int[] AnnularView = R.styleable.AnnularView;
    public static final int[] BatteryIndicator = R.styleable.BatteryIndicator;
    public static final int[] BatteryIndicatorAsset = R.styleable.BatteryIndicatorAsset;
    public static final int[] ButtonFeatureView = R.styleable.ButtonFeatureView;
    public static final int[] CalendarView = R.styleable.CalendarView;
    public static final int[] CenterDrawableGravityRadioButton = R.styleable.CenterDrawableGravityRadioButton;
    public static final int[] Circle = R.styleable.Circle;
    public static final int[] CircleTextWidget = R.styleable.CircleTextWidget;
    public static final int[] ContactDetailWidget = R.styleable.ContactDetailWidget;
    public static final int[] CustomClockView = R.styleable.CustomClockView;
    public static final int[] EditListItem = R.styleable.EditListItem;
    public static final int[] EmptyMessageWidget = R.styleable.EmptyMessageWidget;
    public static final int[] FlexibleButton = R.styleable.FlexibleButton;
    public static final int[] FossilButton = R.styleable.FossilButton;
    public static final int[] GoalLinearLayout = R.styleable.GoalLinearLayout;
    public static final int[] MessageBlackbgWidget = R.styleable.MessageBlackbgWidget;
    public static final int[] PaddingView = R.styleable.PaddingView;
    public static final int[] ProximityCircleView = R.styleable.ProximityCircleView;
    public static final int[] QBaseBarChart = R.styleable.QBaseBarChart;
    public static final int[] SnappyHorizontalRecyclerView = R.styleable.SnappyHorizontalRecyclerView;
    public static final int[] TitleMessageWidget = R.styleable.TitleMessageWidget;
    public static final int[] TitlePunchCircleWidget = R.styleable.TitlePunchCircleWidget;
    public static final int[] UnderLine = R.styleable.UnderLine;
    public static final int[] UnderlinedTextView = R.styleable.UnderlinedTextView;

    /**
     * The constructor is private, so the class serves only as a holder of static fields.
     */
    private AttributeStyleables() {
    }
}
