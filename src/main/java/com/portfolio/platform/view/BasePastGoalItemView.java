package com.portfolio.platform.view;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.emporioarmani.connected.R;
import com.solrerio.AppDataProvider;
import com.solrerio.GoalTrackingHelper;
import com.solrerio.NumberFormatHelper;
import com.solrerio.PickerDataHelper;
import com.solrerio.ResourceHelper;
import com.solrerio.wearables.fsl.goaltracking.Frequency;
import com.solrerio.wearables.fsl.goaltracking.GoalPhase;
import com.solrerio.wearables.fsl.goaltracking.GoalTracking;
import com.solrerio.wearables.fsl.goaltracking.GoalTrackingSummary;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;

import java.util.List;

/**
 * List row for a past goal: title, target description, "goals met of period" text, and either a
 * perfect-streak banner or three stat columns.
 */
public class BasePastGoalItemView extends LinearLayout {

    public View rootView;

    // Goal properties
    public long goalId;

    public TextView titleText;

    public TextView dayDescriptionText;
    public TextView allDayDescriptionText;

    public LinearLayout statesLayout;

    public TextView valueText1;
    public TextView unitText1;
    public TextView valueText2;
    public TextView unitText2;
    public TextView valueText3;
    public TextView unitText3;
    public RelativeLayout perfectStreakLayout;
    public TextView perfectStreakText;

    public int progressPercent;
    public int goalsMetPercent;
    public GoalSummaryLoadTask loadTask;

    public BasePastGoalItemView(Context context) {
        this(context, null);
    }

    public BasePastGoalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BasePastGoalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated into this view; rootView is the inflate result, i.e. this view itself.
        rootView = inflater.inflate(R.layout.view_past_goal_item, this);

        titleText = rootView.findViewById(R.id.tv_goal_title);
        dayDescriptionText = rootView.findViewById(R.id.tv_goal_description_a_day);
        allDayDescriptionText = rootView.findViewById(R.id.tv_goal_description_all_day);
        statesLayout = rootView.findViewById(R.id.ln_states);

        unitText1 = statesLayout.findViewById(R.id.textViewUnitColumn1);
        unitText2 = statesLayout.findViewById(R.id.textViewUnitColumn2);
        unitText3 = statesLayout.findViewById(R.id.textViewUnitColumn3);
        valueText1 = statesLayout.findViewById(R.id.textViewValueColumn1);
        valueText2 = statesLayout.findViewById(R.id.textViewValueColumn2);
        valueText3 = statesLayout.findViewById(R.id.textViewValueColumn3);

        perfectStreakLayout = rootView.findViewById(R.id.rl_perfect_streak);
        perfectStreakText = perfectStreakLayout.findViewById(R.id.tv_perfect_streak);

        // Selected state lets a marquee-style title scroll if the layout enables it.
        titleText.setSelected(true);

        valueText1.setText("0");
        valueText2.setText("0");
        valueText3.setText("0");

        unitText1.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.past_goal_view_item_goals_met));
        unitText2.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.past_goal_view_item_avg));
        unitText3.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.past_goal_view_item_best_streak));
    }

    public void setGoalId(long goalId) {
        this.goalId = goalId;
        loadGoalSummary(goalId);
    }

    /**
     * Single-load guard like loadGoalSummary's, but reuses the stored goalId and does not repeat a
     * finished load.
     */
    public void loadCurrentGoalSummary() {
        if (loadTask == null || loadTask.isCancelled()) {
            loadTask = new GoalSummaryLoadTask();
            loadTask.execute(goalId);
        }
    }

    public void setViewData(GoalTrackingSummary summary) {
        if (null == summary) {
            return;
        }

        GoalTracking goalTracking = summary.getGoalTracking();
        if (null == goalTracking) {
            return;
        }

        Context context = titleText.getContext();

        titleText.setText(goalTracking.getName());
        // set first description
        String[] units = ResourceHelper.getStringArray(PortfolioApp.getInstance(), R.array.activity_add_goal_detail_frequency_single_unit);
        String[] plurals = ResourceHelper.getStringArray(PortfolioApp.getInstance(), R.array.activity_add_goal_detail_frequency_plural_unit);
        Frequency frequency = goalTracking.getFrequency();
        String unit = "";
        // UNKNOWN frequency leaves the unit empty, giving e.g. "3 ". Index 0 is daily, any other
        // known frequency uses index 1.
        if (frequency != Frequency.UNKNOWN) {
            // Plural only above one: target 1 uses the singular form, target 0 uses the singular
            // form too.
            if (goalTracking.getTarget() > 1) {
                unit = plurals[frequency == Frequency.DAILY ? 0 : 1];
            } else {
                unit = units[frequency == Frequency.DAILY ? 0 : 1];
            }
        }
        String description = new StringBuilder()
                .append(goalTracking.getTarget())
                .append(" ")
                .append(unit).toString();
        dayDescriptionText.setText(description);

        // display description for 'You passed goal'
        int passedDuration;
        List<GoalPhase> goalPhases = AppDataProvider.getInstance().getGoalTrackingProvider()
                .getGoalPhases(goalTracking.getId());
        // Daily and weekly goals count distinct days or weeks from the phases; other frequencies
        // fall back to the summary's total duration.
        if (goalTracking.getFrequency() == Frequency.DAILY) {
            passedDuration = GoalTrackingHelper.countDistinctDays(goalPhases);
        } else if (goalTracking.getFrequency() == Frequency.WEEKLY) {
            passedDuration = GoalTrackingHelper.countDistinctWeeks(goalPhases);
        } else {
            passedDuration = summary.getTotalDuration();
        }
        int frequencyDays = GoalTrackingHelper.getFrequencyDays(goalTracking);
        // Period is the passed span when there is no frequency length or the goal has run past it.
        // Example: frequencyDays 7, passed 9 gives 9; passed 4 gives 7.
        int period = frequencyDays == 0 || passedDuration > frequencyDays ? passedDuration : frequencyDays;
        // Keeps the divisions below from dividing by zero.
        period = Math.max(1, period);

        // Example: 3 goals met over a period of 7 gives 42 (integer division). A non-positive
        // total duration forces 0.
        progressPercent = summary.getTotalDuration() <= 0 ? 0 : (summary.getGoalsMet() * 100 / period);

        String frequencyUnit = getFrequencyUnit(goalTracking.getFrequency(), summary.getGoalsMet(),
                passedDuration, period);
        String passedDurationDescription = formatPassedDuration(summary.getGoalsMet(), period, frequencyUnit);
        // Same ratio as progressPercent but without the total-duration check.
        goalsMetPercent = summary.getGoalsMet() * 100 / period;
        allDayDescriptionText.setText(passedDurationDescription);

        // Perfect streak needs every period unit met and the passed span to equal the whole
        // period, so a goal that ran short of its frequency length does not qualify.
        if (progressPercent == 100 && passedDuration == period && passedDuration > 0) {
            perfectStreakLayout.setVisibility(View.VISIBLE);
            statesLayout.setVisibility(View.GONE);
            String perfectStreakMessage = ResourceHelper.getString(context, R.string.past_goal_view_item_perfect_streak);
            perfectStreakText.setText(perfectStreakMessage);
        } else {
            perfectStreakLayout.setVisibility(View.GONE);
            statesLayout.setVisibility(View.VISIBLE);

            double average = summary.getAverage();
            String goalsMetStr = String.format(ResourceHelper.getString(context, R.string.past_goal_view_item_goals_met_value), progressPercent);
            // Called before the column texts are set, so subclasses cannot see the new values
            // here.
            onViewDataSet();
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.AX) {
                valueText1.setText(goalsMetStr);
            } else {
                valueText1.setText(PickerDataHelper.createLastLetterSpan(goalsMetStr));
            }
            // Average is formatted with one decimal.
            valueText2.setText(NumberFormatHelper.formatWithDecimals((float) average, 1));
            valueText3.setText(PickerDataHelper.createBestStreakSpan(context, goalTracking.getFrequency(), summary.getBestStreak(), true));
        }

        invalidate();
    }

    public void onViewDataSet() {
        // implement in sub class if need
    }

    /**
     * The unit follows the passed span only; goalsMet and allDays do not affect it. Other
     * frequencies get an empty unit.
     */
    public String getFrequencyUnit(Frequency frequency, int goalsMet, int days, int allDays) {
        String unit = "";
        if (frequency == Frequency.DAILY) {
            unit = ResourceHelper.getString(PortfolioApp.getInstance(),
                    (days > 1 ? R.string.days : R.string.day));
        } else if (frequency == Frequency.WEEKLY) {
            unit = ResourceHelper.getString(PortfolioApp.getInstance(),
                    (days > 1 ? R.string.weeks : R.string.week));
        }
        return unit;
    }

    public String formatPassedDuration(int passed, int total, String unit) {
        PortfolioApp app = PortfolioApp.getInstance();
        // With no period, or more passed than total, the text omits the total.
        String desc = (total == 0 || passed > total) ?
                String.format(ResourceHelper.getString(app, R.string.past_goal_view_item_passed_duration_without_period), passed, unit) :
                String.format(ResourceHelper.getString(app, R.string.past_goal_view_item_passed_duration), passed, total, unit);
        return desc;
    }

    public final void loadGoalSummary(long goalId) {
        if (loadTask == null || loadTask.isCancelled()
                || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
            loadTask = new GoalSummaryLoadTask();
            loadTask.execute(goalId);
        }
    }

    /**
     * Loads the summary off the UI thread and binds it in onPostExecute; a missing id yields null,
     * which is ignored.
     */
    public class GoalSummaryLoadTask extends AsyncTask<Long, Void, GoalTrackingSummary> {

        @Override
        public GoalTrackingSummary doInBackground(Long... params) {
            if (params.length > 0) {
                Long goalId = params[0];
                return AppDataProvider.getInstance().getGoalTrackingProvider()
                        .getGoalTrackingSummary(goalId);
            }
            return null;
        }

        @Override
        public void onPostExecute(GoalTrackingSummary summary) {
            setViewData(summary);
        }
    }
}
