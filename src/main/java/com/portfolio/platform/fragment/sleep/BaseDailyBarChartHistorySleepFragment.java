package com.portfolio.platform.fragment.sleep;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.emporioarmani.connected.R;
import com.solrerio.ActivitySleepViewpagerFragment;
import com.solrerio.BaseFragment;
import com.solrerio.CounterAnimator;
import com.solrerio.DateHelper2;
import com.solrerio.ResourceHelper;
import com.solrerio.SleepSessionManager;
import com.solrerio.TimeUtils2;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;
import com.portfolio.platform.enums.LastUpdatedType;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

/**
 * Shows one selected day of sleep as awake, light and deep minutes, with a child chart fragment.
 * It reacts to broadcasts registered in onAttach and unregistered in onDetach.
 */
public abstract class BaseDailyBarChartHistorySleepFragment extends BaseFragment implements ActivitySleepViewpagerFragment.SleepPageListener {

    public TextView tvDateName;
    public TextView tvSleepDurationTotal;
    public RelativeLayout rlSleepDurationTotal;
    public TextView tvSleepDuration;
    public TextView tvSleepDurationDetail;
    public TextView tvValue1;
    public TextView tvUnit1;
    public TextView tvValue2;
    public TextView tvUnit2;
    public TextView tvValue3;
    public TextView tvUnit3;
    public View rootView;
    public AsyncTask<Void, Void, MFSleepDay> loadTask;
    public Date selectedDate;
    public int sessionCount;
    public long totalSleep;
    public ActivitySleepViewpagerFragment chartFragment;
    public DailyHistorySleepFragment.DateChangeListener listener;
    public long awakeDuration;
    public long lightDuration;
    public long deepDuration;
    /**
     * Broadcast receivers
     */
    // time changed
    public BroadcastReceiver timeUpdateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            updateDate(selectedDate);
        }
    };
    // page changed
    public BroadcastReceiver pageChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final int pageIndex = intent.getIntExtra("pageIndex", -1);
            // The values animate only when page index 1 becomes visible. A missing extra defaults
            // to -1 and is ignored.
            if (pageIndex == 1) {
                animateSleepValues();
            }
        }
    };
    // daily viewpager page changed
    public BroadcastReceiver sleepDataReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            int what = intent.getIntExtra("what", -1);
            // what 0 carries a scroll state, and what 1 carries the previous and new focused
            // pages. Any other value, including a missing extra (-1), is ignored.
            if (what == 0) {
                // new page state
                int newState = intent.getIntExtra("newState", 0);
                chartFragment.loadPagesIfNeeded(newState, true);
            } else if (what == 1) {
                // page selected
                int preFocused = intent.getIntExtra("preFocused", 0);
                int focused = intent.getIntExtra("focused", 0);
                chartFragment.setLastPage(preFocused);
                chartFragment.setCurrentPage(focused);
            }
        }
    };

    /**
     * init view
     */

    public final void addChartFragment() {
        chartFragment = ActivitySleepViewpagerFragment.newInstance(this);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.daily_sleep_history_holder, chartFragment);
        transaction.commitAllowingStateLoss();
    }

    public void addEditSleepSession(View view) {
        // The date check is evaluated, but no action follows from it.
        DateHelper2.isToday(selectedDate).booleanValue();
    }

    public final void loadSleepData(final Date date) {
        // Only the latest date's load may finish. A task that is still running for an older date
        // is cancelled first, so its result does not overwrite the newer one.
        cancelLoadTask();

        loadTask = new AsyncTask<Void, Void, MFSleepDay>() {
            @Override
            public MFSleepDay doInBackground(Void... params) {
                // A null date yields null, which onPostExecute shows as 0/0/0 and the no-data
                // text.
                if (date == null) {
                    return null;
                }
                List<MFSleepSession> listSession = SleepSessionManager.getInstance().getSleepSessionsFromDB(date);
                // Written from the background thread and read elsewhere without synchronization. A
                // null session list would throw here and abort the load.
                sessionCount = listSession.size();
                return SleepSessionManager.getInstance().getSleepDayFromDB(date);
            }

            @Override
            public void onPostExecute(MFSleepDay mfSleepDay) {
                if (mfSleepDay != null) {
                    String sleepDistance = mfSleepDay.getSleepStateDistInMinute();
                    SleepDistribution sleepDistribution = SleepDistribution.getSleepDistributionByString(sleepDistance);
                    setSleepDurations(sleepDistribution.getAwake(), sleepDistribution.getLight(),
                            sleepDistribution.getDeep());
                } else {
                    setSleepDurations(0, 0, 0);
                }
                // After every load the per-session detail is hidden again, so a detail from the
                // previous day never stays on screen.
                setSleepInfoVisibility(false);
                onSleepDataLoaded();
            }
        };
        loadTask.execute();
    }

    public void onSleepDataLoaded() {

    }

    @Override
    public void onSleepDataRefresh() {
        setSleepInfoVisibility(false);
    }

    public void initChart() {
        addChartFragment();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 101 with RESULT_OK reloads the day and broadcasts the change so other sleep
        // screens refresh.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            loadSleepData(selectedDate);

            // notify sleep session changed
            notifySleepSessionChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // init broadcast receivers
        // page changed
        LocalBroadcastManager.getInstance(context).registerReceiver(pageChangedReceiver,
                new IntentFilter("action.sleep.page.changed"));
        // time changed
        IntentFilter timeFilter = new IntentFilter("action.ui.fragment.update.time");
        LocalBroadcastManager.getInstance(context).registerReceiver(timeUpdateReceiver, timeFilter);
        // daily viewpager page changed
        IntentFilter sleepDataFilter = new IntentFilter("DailyViewpagerFragment.action.sleep.page.changed");
        LocalBroadcastManager.getInstance(context).registerReceiver(sleepDataReceiver, sleepDataFilter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sleep_daily_bar_chart_history, container, false);
        ButterKnife.bind(this, rootView);
        // The instance is retained across configuration changes. This is why onDetach has to drop
        // the child manager and unregister the receivers.
        setRetainInstance(true);
        addChartFragment();
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // Clears the support library's private child manager field by reflection, so a
            // re-attached retained instance does not reuse a stale child manager. A renamed field
            // surfaces as a RuntimeException, not a silent skip.
            Field field = Fragment.class.getDeclaredField("mChildFragmentManager");
            field.setAccessible(true);
            field.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // Runs after super.onDetach(). Cancelling here stops onPostExecute from writing durations
        // into views of a detached fragment.
        cancelLoadTask();
        listener = null;
        // The receivers were registered with the attach-time context. They are removed through the
        // application instance here, so both calls must resolve to the same local broadcast
        // manager.
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(pageChangedReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(timeUpdateReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(sleepDataReceiver);
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    /**
     * Notify that the sleep sessions changed
     */

    public final void notifySleepSessionChanged() {
        Intent intent = new Intent("BaseSleepDailyBarChartFragment.action.sleepsession.data.changed");
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    public void animateSleepValues() {
        // The counters animate only once per update. Resetting the flag means returning to the
        // page does not replay the animation until new data marks it as updated again.
        if (SleepSessionManager.getInstance().isLastUpdatedChanged(LastUpdatedType.SLEEP_DAY_DETAILS)) {
            CounterAnimator.animate(0, (int) awakeDuration, tvValue1, 500, 0.5F);
            CounterAnimator.animate(0, (int) lightDuration, tvValue2, 500, 0.5F);
            CounterAnimator.animate(0, (int) deepDuration, tvValue3, 500, 0.5F);
            SleepSessionManager.getInstance().refreshLastUpdated(LastUpdatedType.SLEEP_DAY_DETAILS);
        }
    }

    public final void cancelLoadTask() {
        if (loadTask != null) {
            loadTask.cancel(true);
        }
    }

    private void updateDate(final Date date) {
        loadSleepData(date);
    }

    @Override
    public void onDateChanged(Date date, Bundle data) {
        selectedDate = date;
        if (listener != null) {
            listener.onDateChanged(selectedDate);
        }

        // Today's date shows the "last night" label instead of the formatted date.
        if (DateHelper2.isToday(date)) {
            ResourceHelper.setText(tvDateName, R.string.last_night);
        } else {
            String dateString = DateHelper2.formatDate(date);
            tvDateName.setText(dateString);
        }

        loadSleepData(selectedDate);
    }

    /**
     * false shows the daily summary, and true shows the selected session's detail. On AX the date
     * label stays visible in detail mode.
     */
    public void setSleepInfoVisibility(boolean isClicked) {
        if (!isClicked) {
            tvDateName.setVisibility(View.VISIBLE);
            rlSleepDurationTotal.setVisibility(View.VISIBLE);
            tvSleepDuration.setVisibility(View.INVISIBLE);
            tvSleepDurationDetail.setVisibility(View.INVISIBLE);
        } else {
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.AX) {
                tvDateName.setVisibility(View.VISIBLE);
                tvSleepDuration.setVisibility(View.INVISIBLE);
            } else {
                tvDateName.setVisibility(View.INVISIBLE);
                tvSleepDuration.setVisibility(View.VISIBLE);
            }
            rlSleepDurationTotal.setVisibility(View.INVISIBLE);
            tvSleepDurationDetail.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSessionSelected(int stateIndex, long startTime, long endTime) {
        // Milliseconds to whole minutes, truncated. For example, 5,430,000 ms becomes 90 minutes.
        long duration = (endTime - startTime) / (60 * 1000);
        String startTimeString;
        String endTimeString;
        if (!DateFormat.is24HourFormat(PortfolioApp.getInstance().getApplicationContext())) {
            startTimeString = TimeUtils2.formatTime12h(startTime);
            endTimeString = TimeUtils2.formatTime12h(endTime);
        } else {
            startTimeString = TimeUtils2.formatTime24h(startTime);
            endTimeString = TimeUtils2.formatTime24h(endTime);
        }
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.KATESPADE ||
                PortfolioApp.getInstance().getBrand() == FossilBrand.DIESEL) {
            // For these brands, "10:30 PM" becomes "10:30pm".
            startTimeString = startTimeString.replace(" ", "").toLowerCase();
            endTimeString = endTimeString.replace(" ", "").toLowerCase();
        }
        // Any stateIndex other than 0 to 2 keeps the restful text.
        int detailStringId = R.string.sleep_detail_text_restful;
        switch (stateIndex) {
            case 0:
                detailStringId = R.string.sleep_detail_text_awake;
                break;
            case 1:
                detailStringId = R.string.sleep_detail_text_light;
                break;
            case 2:
                detailStringId = R.string.sleep_detail_text_restful;
                break;
        }
        String detailString =
                String.format(ResourceHelper.getString(PortfolioApp.getInstance(), detailStringId), startTimeString,
                        endTimeString);
        tvSleepDuration.setText(DateHelper2.formatDuration((int) duration));
        tvSleepDurationDetail.setText(detailString);
        setSleepInfoVisibility(true);
    }

    public void setSleepDurations(long awakeDuration, long lightDuration, long deepDuration) {
        this.awakeDuration = awakeDuration;
        this.lightDuration = lightDuration;
        this.deepDuration = deepDuration;
        // Awake time counts toward the total. For example, awake 10, light 200 and deep 90 gives a
        // total of 300 minutes.
        this.totalSleep = awakeDuration + deepDuration + lightDuration;

        // A total of zero or less shows the no-data string instead of a formatted duration. The
        // three columns are still filled.
        if (totalSleep <= 0) {
            ResourceHelper.setText(tvSleepDurationTotal, R.string.sync_no_data);
        } else {
            // The int cast truncates totals above Integer.MAX_VALUE minutes.
            SpannableString totalSleepFormat = DateHelper2.formatDuration((int) totalSleep, 0.5f, true);
            if (PortfolioApp.getInstance().getBrand() == FossilBrand.DIESEL) {
                tvSleepDurationTotal.setText(totalSleepFormat.toString().toLowerCase());
            } else {
                tvSleepDurationTotal.setText(totalSleepFormat);
            }
        }
        tvValue1.setText(DateHelper2.formatDuration((int) awakeDuration));
        tvValue2.setText(DateHelper2.formatDuration((int) lightDuration));
        tvValue3.setText(DateHelper2.formatDuration((int) deepDuration));
        if (PortfolioApp.getInstance().getBrand() == FossilBrand.DIESEL) {
            // Diesel shows a bare "0" in place of the formatted zero duration.
            if (awakeDuration == 0) {
                tvValue1.setText("0");
            }
            if (lightDuration == 0) {
                tvValue2.setText("0");
            }
            if (deepDuration == 0) {
                tvValue3.setText("0");
            }
        }
    }

}
