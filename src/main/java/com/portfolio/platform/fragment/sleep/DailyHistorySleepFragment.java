package com.portfolio.platform.fragment.sleep;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.BaseFragment;
import com.solrerio.DailyViewPagerFragment;
import com.solrerio.DateHelper2;
import android.support.v4.app.FragmentTransaction;
import com.solrerio.ResourceHelper;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.fragment.LazyLoadingViewPagerFragment;

import java.lang.reflect.Field;
import java.util.Date;

/**
 * Shows one day's awake, light and deep sleep totals, with a chart of days below them. The three
 * totals live on the fragment so each load task can animate from the previous values to the new
 * ones.
 */
public class DailyHistorySleepFragment
        extends BaseFragment implements LazyLoadingViewPagerFragment.OnDateChangeListener {

    public DailyViewPagerFragment chartFragment;
    public AsyncTask<Void, Void, Void> loadTask;
    public DateChangeListener listener;
    public LinearLayout layoutRoot;
    public TextView tvDateName;
    public TextView tvLastSleepTime;
    public TextView tvValue1;
    public TextView tvUnit1;
    public TextView tvValue2;
    public TextView tvUnit2;
    public TextView tvValue3;
    public TextView tvUnit3;
    public int awakeTime;
    public int lightTime;
    public int deepTime;
    public Date date;
    public View rootView;
    /**
     * Progress broadcasts may carry only some of the three totals; any missing extra keeps the
     * current value. The "duration" extra, defaulting to 500, becomes the animation delay for the
     * reload.
     */
    public BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            awakeTime = intent.getIntExtra("awake_time", awakeTime);
            lightTime = intent.getIntExtra("sleep_light_time", lightTime);
            deepTime = intent.getIntExtra("sleep_deep_time", deepTime);

            int delay = intent.getIntExtra("duration", 500);

            // Before the first onResume or date change there is no date, so the broadcast only
            // updates the stored totals.
            if (null != date) {
                loadSleepData(date, delay);
            }
        }
    };
    public BroadcastReceiver blurReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            tvValue1.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.blur_textview_color_sleep));
            tvValue2.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.blur_textview_color_sleep));
            tvValue3.setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.blur_textview_color_sleep));
        }
    };
    public BroadcastReceiver pageChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A "what" of 0 reports a paging state change and 1 reports a focus change; a missing
            // or other value is ignored.
            int value = intent.getIntExtra("what", -1);
            if (value == 0) {
                int newState = intent.getIntExtra("newState", 0);
                chartFragment.loadPagesIfNeeded(newState, true);
            } else if (value == 1) {
                int prePage = intent.getIntExtra("preFocused", 0);
                int newPage = intent.getIntExtra("focused", 0);
                chartFragment.setLastPage(prePage);
                chartFragment.setCurrentPage(newPage);
            }
        }
    };

    public static DailyHistorySleepFragment newInstance(DateChangeListener listener) {
        DailyHistorySleepFragment fragment = new DailyHistorySleepFragment();
        fragment.setArguments(new Bundle());
        fragment.listener = listener;
        return fragment;
    }

    public final void addChartFragment() {
        // Each call replaces the child in the holder with a new chart fragment, so reloadChart
        // rebuilds the chart rather than refreshing it.
        chartFragment = DailyViewPagerFragment.newInstance(this, 191);
        FragmentTransaction fts = getChildFragmentManager().beginTransaction();
        fts.replace(R.id.daily_activity_history_holder, chartFragment);
        fts.commitAllowingStateLoss();
    }

    public void reloadChart() {
        addChartFragment();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (listener == null) {
            if (getParentFragment() instanceof DateChangeListener) {
                listener = (DateChangeListener) getParentFragment();
            } else if (context instanceof DateChangeListener) {
                listener = (DateChangeListener) context;
            }
        }
        // Receivers are registered against the attach context but unregistered in onDetach through
        // the application instance. This relies on both resolving to the same
        // LocalBroadcastManager.
        LocalBroadcastManager.getInstance(context).registerReceiver(blurReceiver, new IntentFilter("action.blur.textviews"));
        LocalBroadcastManager.getInstance(context).registerReceiver(progressReceiver, new IntentFilter("action.sleep.daily.progress"));
        LocalBroadcastManager.getInstance(context).registerReceiver(pageChangeReceiver, new IntentFilter("DailySleepBarChartViewpagerFragment.action.sleep.page.changed"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The field is checked first because the instance is retained and may already hold a date.
        // A saved value of -1 or 0 means no date was stored.
        if (date == null && savedInstanceState != null) {
            long time = savedInstanceState.getLong("date", -1);
            if (time > 0) {
                date = new Date(time);
            }
        }

        rootView = inflater.inflate(R.layout.fragment_sleep_daily_history, container, false);
        ButterKnife.bind(this, rootView);

        setUnitLabels();
        // With the instance retained, date and the sleep totals survive configuration changes, so
        // the next animation starts from the values already shown.
        setRetainInstance(true);
        addChartFragment();

        return rootView;
    }

    @Override
    public void onDetach() {
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance())
                .unregisterReceiver(progressReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance())
                .unregisterReceiver(blurReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance())
                .unregisterReceiver(pageChangeReceiver);
        super.onDetach();
        // Clear the support fragment's child fragment manager through reflection
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // Cancelling here keeps a pending task from writing into views of a fragment that is no
        // longer attached.
        cancelLoadTask();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no date restored or set yet, the screen opens on the current day. Every resume
        // reloads with no delay.
        if (date == null) {
            date = new Date();
        }
        onDateChanged(date, null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (date != null) {
            outState.putLong("date", date.getTime());
        }
        super.onSaveInstanceState(outState);
    }

    public Date getDate() {
        return date;
    }

    public void setUnitLabels() {
        ResourceHelper.setText(tvUnit1, R.string.awake);
        ResourceHelper.setText(tvUnit2, R.string.light_sleep);
        ResourceHelper.setText(tvUnit3, R.string.restful);

    }

    @Override
    public void onDateChanged(Date date, Bundle bundle) {
        if (date == null) {
            return;
        }
        this.date = date;
        if (listener != null) {
            listener.onDateChanged(this.date);
        }
        // The current date is labelled "last night", since the night's sleep is recorded against
        // the day it ends.
        if (DateHelper2.isToday(date)) {
            ResourceHelper.setText(tvDateName, R.string.last_night);
        } else {
            String dateNameString = DateHelper2.getDateName(date);
            tvDateName.setText(dateNameString);
        }
        // A delay of 0 makes the task set the values directly, with no counter animation.
        loadSleepData(date, 0);
    }

    public void loadSleepData(Date date, int delay) {

        if (date == null) {
            return;
        }
        // Only one load runs at a time; a newer date or progress update replaces the older task.
        cancelLoadTask();
        loadTask = new DailyHistorySleepTask(this, date, delay);
        loadTask.execute();
    }

    public final void cancelLoadTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    public interface DateChangeListener {
        void onDateChanged(Date date);
    }
}
