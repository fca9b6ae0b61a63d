package com.portfolio.platform.fragment.countdown;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.AppDataProvider;
import com.solrerio.BaseFragment;
import com.solrerio.DateHelper2;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import com.solrerio.MonthCountDownPagerFragment;
import com.solrerio.ResourceHelper;
import com.solrerio.TimeUtils2;
import com.solrerio.SharedPreferencesHelper;
import com.solrerio.wearables.fsl.countdown.CountDown;
import com.solrerio.wearables.fsl.countdown.CountDownStatus;
import com.solrerio.wearables.fsl.fitness.SampleDay;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;
import com.portfolio.platform.helper.FitnessHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Shows one countdown's remaining days, hours and minutes under a child pager of history pages,
 * switching between an active and a completed layout by the countdown's status.
 */
public class MonthHistoryCountDownFragment extends BaseFragment implements LazyLoadingViewPagerFragment.OnDateChangeListener {
    public static final String TAG = MonthHistoryCountDownFragment.class.getSimpleName();
    public ImageView ivIcon;
    public CountDown countDown;
    public LinearLayout llWrapper1;
    public LinearLayout llWrapper2;
    public MonthCountDownPagerFragment dayFragment;
    public AsyncTask<Void, Void, Void> loadTask;
    /**
     * Sentinel -1 means no value has arrived yet; onDateChanged keeps the previous value when the
     * extras lack a key.
     */
    public int percentGoalMet = -1;
    public int averageGoals = -1;
    public int bestStreak = -1;
    public View rootView;
    public Date selectedDate;
    public BroadcastReceiver modeChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only broadcasts for the countdown view type are handled here
            if (intent.getIntExtra("flag_view_type", -1) != 1997) {
                return;
            }
            Calendar calendar = Calendar.getInstance();
            // Calendar field constants: 5 is DAY_OF_MONTH, 2 is MONTH (zero-based), 1 is YEAR; the
            // delta is added in days after all three are set.
            calendar.set(5, intent.getIntExtra("day", 0));
            calendar.set(2, intent.getIntExtra("month", 0));
            calendar.set(1, intent.getIntExtra("year", 0));
            calendar.add(5, intent.getIntExtra("delta", 0));
            MonthHistoryCountDownFragment.this.selectedDate = calendar.getTime();
            // Both flags are read but their values are discarded, so they do not affect what gets
            // loaded.
            intent.getBooleanExtra("is_general_mode", false);
            intent.getBooleanExtra("forcegettingfromdatabase", true);
            MonthHistoryCountDownFragment.this.loadDataForDate(MonthHistoryCountDownFragment.this.selectedDate);
        }
    };
    public BroadcastReceiver pageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only page index 3 triggers onPageVisible, which currently does nothing.
            if (intent.getIntExtra("pageIndex", -1) == 3) {
                MonthHistoryCountDownFragment.this.onPageVisible();
            }
        }
    };
    public TextView tvCountDownName;
    public TextView tvEndDate;
    public TextView tvUnit1;
    public TextView tvUnit2;
    public TextView tvValueColumn1;
    public TextView tvValueColumn2;
    public TextView tvUnit3;
    public TextView tvValueColumn3;

    /**
     * The countdown is held in a field rather than arguments; after process death it is recovered
     * from the saved clientId string in onCreateView.
     */
    public static MonthHistoryCountDownFragment newInstance(CountDown countDown) {
        MonthHistoryCountDownFragment fragment = new MonthHistoryCountDownFragment();
        fragment.countDown = countDown;
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Receivers are registered on attach and unregistered in onDetach, so they stay live for
        // the whole attachment, even while the view is gone.
        LocalBroadcastManager.getInstance(context).registerReceiver(this.modeChangeReceiver, new IntentFilter("action.change.mode.graph.activity"));
        LocalBroadcastManager.getInstance(context).registerReceiver(this.pageChangeReceiver, new IntentFilter("action.activity.page.changed"));
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated root view is reused across onCreateView calls, together with
        // setRetainInstance, so binding and initViews run only on first creation.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_month_history_count_down, container, false);
            ButterKnife.bind(this, this.rootView);
            // This reduces to: restore only when there is saved state and no countdown was passed
            // in. The key is the one written by onSaveInstanceState.
            if (!(savedInstanceState == null || this.countDown != null || savedInstanceState == null)) {
                this.countDown = AppDataProvider.getInstance().getCountDownProvider().getCountDownByClientId(savedInstanceState.getString("COUNT_DOWN_URI", ""));
            }
            setRetainInstance(true);
            initViews();
        }
        FragmentManager childFm = getChildFragmentManager();
        // A retained pager fragment gets its listener reset to this instance instead of being
        // recreated; it is added to the holder only when not already added.
        if (this.dayFragment == null) {
            this.dayFragment = MonthCountDownPagerFragment.newInstance(this, this.countDown);
        } else {
            this.dayFragment.setPageListener(this);
        }
        if (!this.dayFragment.isAdded()) {
            FragmentTransaction trans = childFm.beginTransaction();
            trans.add(R.id.day_view_history_holder, this.dayFragment);
            trans.commit();
        }
        // Repeats the status-based visibility because a reused root view skips initViews.
        if (this.countDown.getStatus() == CountDownStatus.COMPLETED) {
            this.llWrapper1.setVisibility(View.GONE);
            this.llWrapper2.setVisibility(View.VISIBLE);
        } else {
            this.llWrapper1.setVisibility(View.VISIBLE);
            this.llWrapper2.setVisibility(View.GONE);
        }
        return this.rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cancelLoadTask();
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.modeChangeReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.pageChangeReceiver);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (this.countDown != null) {
            outState.putString("COUNT_DOWN_URI", this.countDown.getUri());
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Requires ButterKnife binding and a non-null countDown; the three value columns are looked up
     * directly because the binding class does not bind them.
     */
    public final void initViews() {
        this.tvValueColumn1 = (TextView) this.rootView.findViewById(R.id.textViewValueColumn1);
        this.tvValueColumn2 = (TextView) this.rootView.findViewById(R.id.textViewValueColumn2);
        this.tvValueColumn3 = (TextView) this.rootView.findViewById(R.id.textViewValueColumn3);
        this.tvCountDownName.setTypeface(PortfolioApp.getTypeface());
        this.tvCountDownName.setSelected(true);
        this.tvUnit1.setText(ResourceHelper.getString(getContext(), R.string.days));
        this.tvUnit2.setText(ResourceHelper.getString(getContext(), R.string.hours));
        this.tvUnit3.setText(ResourceHelper.getString(getContext(), R.string.minutes));
        if (this.countDown.getStatus() == CountDownStatus.COMPLETED) {
            this.llWrapper1.setVisibility(View.GONE);
            this.llWrapper2.setVisibility(View.VISIBLE);
        } else {
            this.llWrapper1.setVisibility(View.VISIBLE);
            this.llWrapper2.setVisibility(View.GONE);
        }
        setCountDownIcon(this.countDown.getName());
        loadDataForDate(new Date());
    }

    /**
     * Adds a fresh pager on top of whatever is already in the holder; the previous child fragment
     * is not removed.
     */
    public void jumpToEvent() {
        FragmentManager childFm = getChildFragmentManager();
        this.dayFragment = MonthCountDownPagerFragment.newInstance(this, this.countDown);
        FragmentTransaction trans = childFm.beginTransaction();
        trans.add(R.id.day_view_history_holder, this.dayFragment);
        trans.commit();
        MFLogger.d(TAG, "jumpToEvent");
    }

    public void showTodayHistory() {
        FragmentManager childFm = getChildFragmentManager();
        // Pager type 1 is passed through unchanged; the start date is today at the current time of
        // day.
        this.dayFragment = MonthCountDownPagerFragment.newInstanceWithPagerType(this, this.countDown, 1);
        Date today = Calendar.getInstance().getTime();
        this.dayFragment.setStartDate(today);
        FragmentTransaction trans = childFm.beginTransaction();
        trans.add(R.id.day_view_history_holder, this.dayFragment);
        trans.commit();
    }

    public Date getCurrentDate() {
        return this.selectedDate;
    }

    public void onPageVisible() {
    }

    /**
     * Values come from preferences stored elsewhere and default to 0 when absent. Any exception is
     * logged and swallowed, so a failure leaves the previous text.
     */
    public void refreshUI() {
        try {
            int countDay = SharedPreferencesHelper.getInstance().getInt("CURRENT_DAY_COUNTDOWN", 0);
            int countHour = SharedPreferencesHelper.getInstance().getInt("CURRENT_HOUR_COUNTDOWN", 0);
            int countMin = SharedPreferencesHelper.getInstance().getInt("CURRENT_MIN_COUNTDOWN", 0);
            this.tvValueColumn1.setText(String.valueOf(countDay));
            this.tvValueColumn2.setText(String.valueOf(countHour));
            this.tvValueColumn3.setText(String.valueOf(countMin));
            if (this.countDown.getStatus() == CountDownStatus.COMPLETED) {
                this.llWrapper1.setVisibility(View.GONE);
                this.llWrapper2.setVisibility(View.VISIBLE);
            } else {
                this.llWrapper1.setVisibility(View.VISIBLE);
                this.llWrapper2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            MFLogger.d(TAG, "refreshUI: " + e.toString());
        }
    }

    public void loadPreviousMonthSteps(Date dateTime, boolean interactive) {
        Date refDateTime = dateTime;
        // The calendar built here is never used; the background task always reads the month before
        // refDateTime.
        if (!new SimpleDateFormat("yyyyMM").format(refDateTime).equals(new SimpleDateFormat("yyyyMM").format(new Date()))) {
            Calendar now = Calendar.getInstance();
            now.add(2, -1);
        }
        cancelLoadTask();
        this.loadTask = new AsyncTask<Void, Void, Void>() {
            @Override
            public void onPostExecute(Void aVoid) {
            }

            @Override
            public Void doInBackground(Void... voids) {
                double value;
                List<SampleDay> beforeSampleDays = new ArrayList();
                Calendar c = Calendar.getInstance();
                c.setTime(refDateTime);
                c.add(2, -1);
                Calendar start = (Calendar) c.clone();
                start.set(5, 1);
                Calendar end = (Calendar) c.clone();
                // Setting the day to the month's last day plus one rolls the end to the 1st of the
                // following month, e.g. for April: start April 1, end May 1.
                end.set(5, c.getActualMaximum(5) + 1);
                List<SampleDay> list = FitnessHelper.getInstance().getSampleDaysInRange(start, end);
                if (list != null) {
                    beforeSampleDays.addAll(list);
                }
                // Step values are read and dropped; nothing is published back to the UI.
                for (SampleDay item : beforeSampleDays) {
                    value = item.getSteps();
                }
                beforeSampleDays.clear();
                return null;
            }
        };
        this.loadTask.execute(new Void[0]);
    }

    @Override
    public void onDateChanged(Date date, Bundle extras) {
        // Missing keys keep the current values, so extras for a partial update do not reset the
        // statistics.
        this.percentGoalMet = extras.getInt("monthpercentgoalmet", this.percentGoalMet);
        this.averageGoals = extras.getInt("monthaveragegoals", this.averageGoals);
        this.bestStreak = extras.getInt("monthbeststreak", this.bestStreak);
        if (this.countDown != null) {
            loadDataForDate(date);
        }
    }

    /**
     * Cancels any running load first so only the latest date updates the views; onPostExecute is
     * skipped for a cancelled task.
     */
    public void loadDataForDate(Date date) {
        final Date displayDate = date;
        cancelLoadTask();
        this.loadTask = new AsyncTask<Void, Void, Void>() {
            @Override
            public Void doInBackground(Void... voids) {
                // Runs off the main thread, so selectedDate is written from a background thread.
                MonthHistoryCountDownFragment.this.selectedDate = displayDate;
                MonthHistoryCountDownFragment.this.setDateText(DateHelper2.formatDate(displayDate));
                return null;
            }

            @Override
            public void onPostExecute(Void unused) {
                super.onPostExecute(unused);
                MonthHistoryCountDownFragment.this.tvCountDownName.setText(MonthHistoryCountDownFragment.this.countDown.getName());
                // Requires countDown to be non-null; the end date is shown in lower case.
                MonthHistoryCountDownFragment.this.tvEndDate.setText(TimeUtils2.formatLongDate(MonthHistoryCountDownFragment.this.countDown.getEndedAt()).toLowerCase());
                MonthHistoryCountDownFragment.this.refreshUI();
            }
        };
        this.loadTask.execute(new Void[0]);
    }

    /**
     * Synchronized so concurrent callers see a consistent loadTask; cancel(true) may interrupt a
     * running doInBackground.
     */
    public final synchronized void cancelLoadTask() {
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
    }

    /**
     * Matches the name against localized preset titles, so a renamed or differently localized
     * countdown falls back to the custom-event icon.
     */
    public final void setCountDownIcon(String name) {
        if (name.equals(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_add_count_down_birthday_girl))) {
            this.ivIcon.setImageResource(R.drawable.ksthebirthdaygirl_3x);
        } else if (name.equals(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_add_count_down_festival))) {
            this.ivIcon.setImageResource(R.drawable.ksfestive_3x);
        } else if (name.equals(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_add_count_down_vacation))) {
            this.ivIcon.setImageResource(R.drawable.ksvacation_3x);
        } else if (name.equals(ResourceHelper.getString(PortfolioApp.getInstance(), R.string.activity_add_count_down_wedding_bell))) {
            this.ivIcon.setImageResource(R.drawable.ksweddingbells_3x);
        } else {
            this.ivIcon.setImageResource(R.drawable.kscustomevent_3x);
        }
    }

    public void setDateText(String dateText) {
    }
}
