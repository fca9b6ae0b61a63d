package com.portfolio.platform.fragment.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.ActivityDayDetailViewpagerFragment;
import com.solrerio.BaseFragment;
import com.solrerio.CounterAnimator;
import com.solrerio.DateHelper2;
import android.support.v4.app.FragmentTransaction;
import com.solrerio.NumberFormatHelper;
import com.solrerio.ResourceHelper;
import com.solrerio.UnitConverter;
import com.solrerio.wearables.fsl.fitness.SampleRaw;
import com.evlaria.frameworks.profile.MFUser;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.enums.LastUpdatedType;
import com.portfolio.platform.helper.FitnessHelper;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Base for a daily activity history screen: three value columns (distance, steps, calories), a
 * date label and a goal line, all filled from the day's samples or from figures pushed in by
 * broadcast. Subclasses can hook onValueTextUpdated after each load.
 */
public abstract class BaseDailyCubicLineHistoryActivityFragment extends BaseFragment
    implements ActivityDayDetailViewpagerFragment.DayChangeListener {
  public TextView tvDateName;
  public TextView tvGoalReached;
  public TextView tvValue1;
  public TextView tvUnit1;
  public TextView tvValue2;
  public TextView tvUnit2;
  public TextView tvValue3;
  public TextView tvUnit3;

  public MFUser.Unit distanceUnit;
  public ActivityDayDetailViewpagerFragment chartFragment;
  public AsyncTask<Void, Void, List<SampleRaw>> loadTask = null;
  public View rootView;
  public float distance;
  public float steps;
  public float calories;
  public float stepGoal;
  public Date goalReachedDate;
  public Date currentDate = new Date();

  /**
   * Only intents whose "flag_view_type" is 1998 are handled; others are ignored. The pushed
   * figures overwrite the fields before any redraw, so the later animation and text use them.
   */
  public BroadcastReceiver modeChangeReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      int flag = intent.getIntExtra("flag_view_type", -1);
      if (flag == 1998) {
        long date = intent.getLongExtra("date", 0);
        currentDate = new Date(date);
        boolean isAveragedMode = intent.getBooleanExtra("is_general_mode", true);
        float distanceAvg = intent.getFloatExtra("distance", 0.f);
        float stepAvg = intent.getFloatExtra("steps", 0.f);
        float calorieAvg = intent.getFloatExtra("calories", 0.f);
        float stepGoad = intent.getFloatExtra("stepGoal", 0.f);
        distance = distanceAvg;
        steps = stepAvg;
        calories = calorieAvg;
        stepGoal = stepGoad;
        boolean isClean = intent.getBooleanExtra("flag_clean", false);
        // A clean request reloads the date and then shows zeros in all three value columns instead
        // of the pushed figures.
        if (isClean) {
          loadDataForDate(currentDate, 0, true);
        } else {
          updateDate(currentDate, isAveragedMode);
          boolean startAnimation = intent.getBooleanExtra("playTextViewAnimation", false);
          if (startAnimation) {
            // The 100 ms delay lets updateDate set the text first; each counter then runs from
            // zero to its target over 500 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
              @Override
              public void run() {
                if (distanceUnit == MFUser.Unit.METRIC) {
                  CounterAnimator.animateFloat(0.0f, UnitConverter.millimetersToMeters(distance), 1, tvValue1, 500);
                } else {
                  CounterAnimator.animateFloat(0.0f, UnitConverter.metersToMiles(distance), 1, tvValue1, 500);
                }
                CounterAnimator.animateInt(0, (int) steps, tvValue2, 500);
                CounterAnimator.animateInt(0, (int) calories, tvValue3, 500);
              }
            }, 100L);
          }
        }
      }
    }
  };

  public BroadcastReceiver pageChangeReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      int type = intent.getIntExtra("pageIndex", -1);
      // Only page index 1 triggers a refresh.
      if (type == 1) {
        refreshData();
      }
    }
  };
  public BroadcastReceiver pageStateReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      int what = intent.getIntExtra("what", -1);
      if (what == 0) {
        int state = intent.getIntExtra("newState", 0);
        // chartFragment is set in onCreateView, so this broadcast must not arrive before the view
        // exists.
        chartFragment.loadPagesIfNeeded(state, true);
      } else if (what == 1) {
        int preFoCusPosition = intent.getIntExtra("preFocused", -1);
        int focusPosition = intent.getIntExtra("focused", -1);
        // A negative index means the extra was absent, so that page is left unchanged.
        if (preFoCusPosition >= 0) {
          chartFragment.setLastPage(preFoCusPosition);
        }
        if (focusPosition >= 0) {
          chartFragment.setCurrentPage(focusPosition);
        }
      }
    }
  };

  public Date getCurrentDate() {
    return currentDate;
  }

  @Override
  public void onAttach(Context context) {
    // Receivers are registered on attach and unregistered in onDetach, so they stay live while the
    // fragment is attached even without a view.
    BaseDailyCubicLineHistoryActivityFragment.super.onAttach(context);
    LocalBroadcastManager.getInstance(context)
        .registerReceiver(modeChangeReceiver, new IntentFilter("action.change.mode.graph.activity"));
    LocalBroadcastManager.getInstance(context)
        .registerReceiver(pageChangeReceiver, new IntentFilter("action.activity.page.changed"));
    LocalBroadcastManager.getInstance(context)
        .registerReceiver(pageStateReceiver, new IntentFilter("DailyViewpagerFragment.action.activity.page.changed"));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.fragment_daily_cubic_line_history, container, false);
    ButterKnife.bind(this, rootView);
    setUnitLabels();
    setRetainInstance(true);
    setupChartFragment();
    return rootView;
  }

  @Override
  public void onDetach() {
    BaseDailyCubicLineHistoryActivityFragment.super.onDetach();
    // Clear the support Fragment's private child fragment manager field.
    try {
      // If the field name is not found, this throws and onDetach stops before the task is
      // cancelled and the receivers are removed.
      Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
      childFragmentManager.setAccessible(true);
      childFragmentManager.set(this, null);
    } catch (NoSuchFieldException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException illegalAccessException) {
      throw new RuntimeException(illegalAccessException);
    }
    // Must follow the reflection block; a pending load would otherwise write into views after
    // detach.
    cancelLoadTask();
    LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(modeChangeReceiver);
    LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(pageChangeReceiver);
    LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(pageStateReceiver);
  }

  @Override
  public void onResume() {
    super.onResume();
    updateUnits();
    // When currentDate is null, today is used, so resume always loads some day.
    if (currentDate == null) {
      currentDate = new Date();
    }
    onDateSelected(currentDate);
  }

  public SimpleDateFormat getDateFormat() {
    // 24-hour clocks give "13:05"; otherwise "1:05PM", later lowercased or uppercased by the
    // caller.
    if (DateFormat.is24HourFormat(PortfolioApp.getInstance().getApplicationContext())) {
      return new SimpleDateFormat("H:mm");
    }
    return new SimpleDateFormat("h:mmaa");
  }

  public void setUnitLabels() {
    ResourceHelper.setText(tvUnit2, R.string.steps);
    ResourceHelper.setText(tvUnit3, R.string.calories);
  }

  public final void updateUnits() {
    // With no current user, distance falls back to imperial (miles).
    MFUser mfUser = MFUser.getCurrentUser(PortfolioApp.getInstance());
    if (mfUser != null) {
      distanceUnit = mfUser.getUserUnitsDistance();
    } else {
      distanceUnit = MFUser.Unit.IMPERIAL;
    }
    if (distanceUnit == MFUser.Unit.METRIC) {
      ResourceHelper.setText(tvUnit1, R.string.kilometers);
    } else {
      ResourceHelper.setText(tvUnit1, R.string.miles);
    }
  }

  public void refreshData() {
    // If the day's details are current, only the counters re-run from zero on the stored figures;
    // otherwise the day is reloaded from samples.
    if (FitnessHelper.getInstance().isUpToDate(LastUpdatedType.ACTIVITY_DAY_DETAILS)) {
      Handler handler = new Handler();
      handler.post(new Runnable() {
        @Override
        public void run() {
          if (distanceUnit == MFUser.Unit.METRIC) {
            CounterAnimator.animateFloat(0.0f, UnitConverter.millimetersToMeters(distance), 1, tvValue1, 500);
          } else {
            CounterAnimator.animateFloat(0.0f, UnitConverter.metersToMiles(distance), 1, tvValue1, 500);
          }
          CounterAnimator.animateInt(0, (int) steps, tvValue2, 500);
          CounterAnimator.animateInt(0, (int) calories, tvValue3, 500);
        }
      });
    } else {
      setDate(currentDate, 0);
    }
  }

  public final void cancelLoadTask() {
    if (loadTask != null) {
      loadTask.cancel(true);
    }
  }

  public void setupChartFragment() {
    // Each call builds a new chart and replaces the one in the holder, so refreshChart discards
    // the old chart state.
    chartFragment = ActivityDayDetailViewpagerFragment.newInstance(this, 192);
    FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
    transaction.replace(R.id.daily_cubic_line_activity_history_holder, chartFragment);
    transaction.commit();
  }

  public void setGoalText(String data) {
    tvGoalReached.setText(data);
  }

  @Override
  public void onDateSelected(Date date) {
    setDate(date, 0);
  }

  public final void updateDate(Date date, boolean isAveragedMode) {
    // Averaged mode reloads from samples; otherwise the pushed figures are shown directly for the
    // given time.
    if (isAveragedMode) {
      setDate(date, 0);
    } else {
      updateValues(date);
    }
  }

  public void onValueTextUpdated(TextView textView) {
  }

  public void setDate(Date date, int dayOffset) {
    loadDataForDate(date, dayOffset, false);
  }

  public void refreshChart() {
    setupChartFragment();
  }

  /**
   * Distance is shown with one decimal in km or miles; steps and calories are rounded to whole
   * numbers. For example, 6000 steps of a 10000 goal shows "60%". A zero stepGoal makes the ratio
   * infinite or NaN.
   */
  public void updateValues(Date date) {
    SimpleDateFormat formatTime = getDateFormat();

    if (distanceUnit == MFUser.Unit.METRIC) {
      tvValue1.setText(NumberFormatHelper.formatWithDecimals(UnitConverter.millimetersToMeters(distance), 1));
    } else {
      tvValue1.setText(NumberFormatHelper.formatWithDecimals(UnitConverter.metersToMiles(distance), 1));
    }
    tvValue2.setText(NumberFormatHelper.formatFloat(NumberFormatHelper.roundToDecimals(steps, 0)));
    tvValue3.setText(NumberFormatHelper.formatFloat(NumberFormatHelper.roundToDecimals(calories, 0)));

    // AX and MJ put the time in the date label and the percentage in the goal label; other brands
    // swap the two.
    if (PortfolioApp.getInstance().getBrand() == FossilBrand.AX || PortfolioApp.getInstance().getBrand() == FossilBrand.MJ) {
      tvDateName.setText(formatTime.format(date).toLowerCase());
      tvGoalReached.setText(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.of_goal),
              Math.round(steps/stepGoal * 100) + "%")
              .toLowerCase());
    } else {
      tvGoalReached.setText(formatTime.format(date).toLowerCase());
      tvDateName.setText(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.of_goal),Math.round(steps/stepGoal * 100) + "%"));
    }
  }

  /**
   * Synchronized so that two callers cannot each start a task and leave one of them untracked. Any
   * running load is cancelled before a new one starts, so only the latest date fills the views.
   */
  public synchronized void loadDataForDate(Date date, int daySelectedViewIndex, boolean isClean) {
    currentDate = date;
    Calendar calendarToday = Calendar.getInstance();
    calendarToday.setTime(new Date());
    SimpleDateFormat simpleDateCompa = new SimpleDateFormat("yyyyMMdd");
    // The date is compared with today as a yyyyMMdd string, so any time within today counts as
    // "today".
    if (simpleDateCompa.format(date).equals(simpleDateCompa.format(calendarToday.getTime()))) {
      ResourceHelper.setText(tvDateName, R.string.today);
    } else {
      String strDate = DateHelper2.formatDate(date);
      tvDateName.setText(strDate);
    }
    // The goal is read on the calling thread and captured for the background task.
    double stepGoalDate = FitnessHelper.getInstance().getStepGoal(date);
    if (!(loadTask == null || loadTask.isCancelled())) {
      loadTask.cancel(true);
      loadTask = null;
    }
    loadTask = new AsyncTask<Void, Void, List<SampleRaw>>() {
      @Override
      protected List<SampleRaw> doInBackground(Void... params) {
        List<SampleRaw> centralizedData =
            FitnessHelper.getInstance().centralizeSamples(FitnessHelper.getInstance().getSamplesForDay(date, true));
        return centralizedData;
      }

      @Override
      protected void onPostExecute(List<SampleRaw> centralizedData) {
        // Clears the finished task's handle path; the totals below are reset so that a day with no
        // samples shows zeros.
        cancelLoadTask();
        distance = 0.f;
        steps = 0.f;
        calories = 0.f;
        goalReachedDate = null;
        float totalStep = 0.f;
        for (int i = 0; i < centralizedData.size(); i++) {
          // For example, with a goal of 5000 and samples of 3000 then 2500, the goal time is the
          // second sample's end time.
          totalStep = (float) ((double) totalStep + centralizedData.get(i).getSteps());
          // Remember the end time of the first sample at which the running total reaches the goal.
          if (totalStep >= stepGoalDate && goalReachedDate == null) {
            goalReachedDate = centralizedData.get(i).getEndTime();
          }
          distance = (float) ((double) distance + centralizedData.get(i).getDistance());
          steps = (float) ((double) steps + centralizedData.get(i).getSteps());
          calories = (float) ((double) calories + (centralizedData.get(i).getCalories()));
        }
        if (goalReachedDate != null) {
          String goalReachedDateTimeString = getDateFormat().format(goalReachedDate);
          if (PortfolioApp.getInstance().getBrand() == FossilBrand.SKAGEN) {
            goalReachedDateTimeString = goalReachedDateTimeString.toUpperCase();
          } else {
            goalReachedDateTimeString = goalReachedDateTimeString.toLowerCase();
          }
          setGoalText(String.format(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.you_reached_your_goal_at),
              goalReachedDateTimeString));
        } else {
          // With no goal time, an estimate is shown for today and a missed-goal message for past
          // days.
          if (DateHelper2.isToday(currentDate)) {
            int estimatedMinutesToReachGoal = FitnessHelper.getInstance()
                .estimateMinutesToReachGoal((int) stepGoalDate, (int) steps);
            setGoalText(String.format(ResourceHelper.getString(PortfolioApp.getInstance(),
                R.string.estimated_walking_in_minute_to_reach_goal), String.valueOf(estimatedMinutesToReachGoal)));
          } else {
            tvGoalReached.setText(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.you_didnt_reach_your_goal));
          }
        }

        // A clean load still computes the totals and goal text but displays zeros.
        if (!isClean) {
          if (distanceUnit == MFUser.Unit.METRIC) {
            tvValue1.setText(
                NumberFormatHelper.formatWithDecimals(UnitConverter.millimetersToMeters(distance), 1));
          } else {
            tvValue1.setText(
                NumberFormatHelper.formatWithDecimals(UnitConverter.metersToMiles(distance), 1));
          }
          tvValue2.setText(NumberFormatHelper.formatFloat(NumberFormatHelper.roundToDecimals(steps, 0)));
          tvValue3.setText(NumberFormatHelper.formatFloat(NumberFormatHelper.roundToDecimals(calories, 0)));
        } else {
          tvValue1.setText("0");
          tvValue2.setText("0");
          tvValue3.setText("0");
        }
        onValueTextUpdated(tvValue1);
        onValueTextUpdated(tvValue2);
        onValueTextUpdated(tvValue3);
      }
    };
    loadTask.execute(new Void[0]);
  }
}
