package com.solrerio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.emporioarmani.connected.R;
import com.solrerio.wearables.fsl.fitness.FitnessSourceType;
import com.solrerio.wearables.fsl.sleep.MFSleepSession;
import com.evlaria.chart.lib.SleepDailyBarChart;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evlaria.chart.models.WrapperSleepStateChange;
import com.evlaria.frameworks.buttonservice.enums.SyncState;
import com.evlaria.frameworks.common.log.MFLogger;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.model.MFSleepSessionExtend;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Base fragment for one day's sleep bar chart; it reloads sessions on sync, download and
 * data-change broadcasts and reports bar selection to a listener.
 */
public abstract class SleepPageContract extends Fragment implements BarClickListener {
    public static final String TAG = SleepPageContract.class.getSimpleName();

    public Date date;

    public int lightSleepColor;
    public int awakeColor;
    public int restfulColor;

    public SleepDailyBarChart barChart;

    public SleepSessionListener listener;

    public AsyncTask<Void, Void, List<MFSleepSession>> loadTask;
    private boolean reloadOnResume;
    public boolean viewPagerScrollEnabled = true;

    public static String getSleepStateJsonFor(SleepPageContract page, MFSleepSession session) {
        return page.getSleepStateJson(session);
    }

    public static void reloadData(SleepPageContract page) {
        page.loadDataStack2();
    }

    public static String getLogTag() {
        return TAG;
    }

    /**
     * Only the page showing today reacts to sync state, and only a successful sync triggers a
     * reload; other days' data is not changed by a sync.
     */
    public BroadcastReceiver syncReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (DateHelper2.isToday(date)) {
                SyncState syncState = (SyncState) intent.getSerializableExtra("SYNC_STATUS");
                StringBuilder sb = new StringBuilder();
                sb.append("Received syncState=");
                sb.append(syncState);
                MFLogger.i(SleepPageContract.getLogTag(), sb.toString());
                switch (syncState) {
                    case SYNCING_SUCCESS:
                        StringBuilder successLog = new StringBuilder();
                        successLog.append("Inside: ");
                        successLog.append(SleepPageContract.getLogTag());
                        successLog.append(".syncReceiver, SYNCING_SUCCESS, calling loadDataStack()");
                        MFLogger.d(SleepPageContract.getLogTag(), successLog.toString());
                        SleepPageContract.reloadData(SleepPageContract.this);
                        break;
                    default:
                        break;
                }
            }
        }
    };

    public BroadcastReceiver sleepSessionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SleepPageContract.reloadData(SleepPageContract.this);
        }
    };

    public BroadcastReceiver dataChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SleepPageContract.this.loadDataStack2();
        }
    };

    /**
     * Broadcasts only on a real change, so repeated calls with the same value send nothing.
     */
    public void setViewPagerScrollEnabled(boolean enabled) {
        if (this.viewPagerScrollEnabled != enabled) {
            Intent intent = new Intent();
            intent.setAction("action.set.viewpager.scroll.enabled");
            intent.putExtra("VIEWPAGER_SCROLL_ENABLED", enabled);
            // Identifies this page type to whichever receiver handles the scroll-enable action.
            intent.putExtra("fragment_type", 197);
            LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
            this.viewPagerScrollEnabled = enabled;
        }
    }

    /**
     * The sleep chart reports no moves; a press selects and a release clears.
     */
    @Override
    public void onMoved(int index, float x, float y) {
    }

    /**
     * Releasing the bar clears the bar selection and re-enables pager scrolling, which the press
     * had turned off; nothing happens while no listener is set.
     */
    @Override
    public void onReleased(int index) {
        if (this.listener != null) {
            this.listener.onSelectionCleared();
            setViewPagerScrollEnabled(true);
        }
    }

    public void resetChart() {
        this.barChart.reset();
    }

    /**
     * Receivers are registered here and unregistered in onDetach, so they live for the whole
     * attachment, across view recreation.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        LocalBroadcastManager.getInstance(context).registerReceiver(this.syncReceiver, new IntentFilter("action.sync.state"));
        LocalBroadcastManager.getInstance(context).registerReceiver(this.sleepSessionReceiver, new IntentFilter("action.download.sleepsession.success"));
        LocalBroadcastManager.getInstance(context).registerReceiver(this.dataChangedReceiver, new IntentFilter("BaseSleepDailyBarChartFragment.action.sleepsession.data.changed"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_daily_sleep_bar_chart, container, false);
        initViews(root);
        Resources resources = getResources();
        this.restfulColor = resources.getColor(R.color.Graph_Chart_Restful);
        this.lightSleepColor = resources.getColor(R.color.Graph_Chart_Sleep_Light);
        this.awakeColor = resources.getColor(R.color.Graph_Chart_Awake);
        // Not retained, so a configuration change rebuilds the fragment and reloads its data.
        setRetainInstance(false);
        loadDataStack2();
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment never calls back into its former host.
        this.listener = null;
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.syncReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.sleepSessionReceiver);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).unregisterReceiver(this.dataChangedReceiver);
    }

    public Date getDate() {
        return this.date;
    }

    /**
     * Cancels loading so a result is not delivered to a paused page; an unfinished load is
     * started again on resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        this.reloadOnResume = this.loadTask != null && this.loadTask.getStatus() != AsyncTask.Status.FINISHED;
        cancelLoadTask();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.reloadOnResume) {
            this.reloadOnResume = false;
            loadDataStack2();
        }
    }

    /**
     * Cancels any running load first so that only the newest request reaches
     * onSleepSessionsLoaded.
     */
    public final void loadDataStack2() {

        cancelLoadTask();
        StringBuilder sb = new StringBuilder();
        sb.append("Inside: ");
        sb.append(TAG);
        sb.append(".loadDataStack, stopped previous task");
        MFLogger.d(TAG, sb.toString());
        this.loadTask = new AsyncTask<Void, Void, List<MFSleepSession>>() {
            public ActivitySummary2 activitySummary2;
            public int mSessionIndex;

            @Override
            public List<MFSleepSession> doInBackground(Void... params) {
                // With no date set, null is returned and onSleepSessionsLoaded ignores it.
                if (SleepPageContract.this.date != null) {
                    List<MFSleepSession> sessions = SleepSessionManager.getInstance().getSleepSessionsFromDB(SleepPageContract.this.date);
                    if (sessions.size() > 0) {
                        this.mSessionIndex = 0;
                        // Rounds the first session's edited start, in seconds, down to a whole
                        // minute and converts it to milliseconds; for example 3725 s gives 62
                        // minutes, which is 3720000 ms.
                        this.activitySummary2 = new ActivitySummary2(((long) (sessions.get(0).getEditedStartTime() / ((int) TimeUnit.MINUTES.toSeconds(1)))) * 60 * 1000);
                        this.activitySummary2.setFirstSlot(SleepPageContract.this.awakeColor);
                        this.activitySummary2.setSecondSlot(SleepPageContract.this.lightSleepColor);
                        this.activitySummary2.setThirdSlot(SleepPageContract.this.restfulColor);
                        for (MFSleepSession session : sessions) {
                            List stateChanges = (List) new Gson().fromJson(SleepPageContract.getSleepStateJsonFor(SleepPageContract.this, session), new TypeToken<List<WrapperSleepStateChange>>() {
                            }.getType());
                            // Appends an end marker at the session's edited length in minutes so
                            // the last state has a length.
                            stateChanges.add(new WrapperSleepStateChange(-1, session.getEditedSleepMinutes()));
                            // Each session gets its own index, starting at 0, which later
                            // identifies the session a clicked bar belongs to.
                            List<ActivitySample> samples = ActivitySample.createSamples(stateChanges, this.mSessionIndex, session.getEditedStartTime());
                            this.activitySummary2.addItems(samples);
                            this.mSessionIndex++;
                            session.getEditedSleepMinutes();
                        }
                    }
                    StringBuilder loadedLog = new StringBuilder();
                    loadedLog.append("Inside: ");
                    loadedLog.append(SleepPageContract.getLogTag());
                    loadedLog.append(".loadDataStack, doInBackground(), sleepSessions size: ");
                    loadedLog.append(sessions.size());
                    loadedLog.append(", mSessionIndex: ");
                    loadedLog.append(this.mSessionIndex);
                    MFLogger.d(SleepPageContract.getLogTag(), loadedLog.toString());
                    return sessions;
                }
                StringBuilder noDateLog = new StringBuilder();
                noDateLog.append("Inside: ");
                noDateLog.append(SleepPageContract.getLogTag());
                noDateLog.append(".loadDataStack, doInBackground(), return null");
                MFLogger.d(SleepPageContract.getLogTag(), noDateLog.toString());
                return null;
            }

            @Override
            public void onPostExecute(List<MFSleepSession> sessions) {
                SleepPageContract.this.onSleepSessionsLoaded(sessions, this.activitySummary2, this.mSessionIndex);
            }
        };
        this.loadTask.execute(new Void[0]);
    }

    /**
     * Shifts the recorded state changes onto the edited time range and returns them as JSON; state
     * indexes are minutes from the edited start.
     */
    public final String getMergedSleepStateJson(MFSleepSession session) {
        long realStartTime = session.getRealStartTime();
        long realEndTime = session.getRealEndTime();
        long editedStartTime = session.getEditedStartTime();
        long editedEndTime = session.getEditedEndTime();
        // The edited range lies entirely before or entirely after the recorded range
        if (!((editedStartTime < realStartTime && editedEndTime < realStartTime) || (realEndTime < editedStartTime && realEndTime < editedEndTime))) {
            List<WrapperSleepStateChange> sleepStateChanges = MFSleepSessionExtend.getSleepStateChanges(session);
            ArrayList mergedChanges = new ArrayList();
            mergedChanges.add(new WrapperSleepStateChange(1, 0));
            // Offsets are in seconds and are divided by 60 to get minutes. For example, recorded
            // start 600 s after edited start gives startOffset = 600, shifting every index by 10.
            int startOffset = (int) (realStartTime - editedStartTime);
            int endOffset = (int) (realEndTime - editedEndTime);
            // The edit begins earlier and ends later, so states are shifted forward and any beyond
            // the edited length are dropped.
            if (startOffset >= 0 && endOffset >= 0) {
                for (WrapperSleepStateChange change : sleepStateChanges) {
                    int index = change.getIndex() + (startOffset / 60);
                    if (index >= session.getEditedSleepMinutes()) {
                        break;
                    }
                    mergedChanges.add(new WrapperSleepStateChange(change.getState(), index));
                }
            } else if (startOffset >= 0 && endOffset < 0) {
                for (WrapperSleepStateChange change : sleepStateChanges) {
                    mergedChanges.add(new WrapperSleepStateChange(change.getState(), change.getIndex() + (startOffset / 60)));
                }
                mergedChanges.add(new WrapperSleepStateChange(1, session.getEditedSleepMinutes() - ((-endOffset) / 60)));
            } else if (startOffset < 0 && endOffset >= 0) {
                for (WrapperSleepStateChange change : sleepStateChanges) {
                    int index = change.getIndex() + (startOffset / 60);
                    if (index >= session.getEditedSleepMinutes()) {
                        break;
                    } else if (change.getIndex() > ((-startOffset) / 60)) {
                        mergedChanges.add(new WrapperSleepStateChange(change.getState(), index));
                    }
                }
            } else if (startOffset < 0 && endOffset < 0) {
                for (WrapperSleepStateChange change : sleepStateChanges) {
                    if (change.getIndex() > ((-startOffset) / 60)) {
                        mergedChanges.add(new WrapperSleepStateChange(change.getState(), change.getIndex() + (startOffset / 60)));
                    }
                }
                mergedChanges.add(new WrapperSleepStateChange(1, session.getEditedSleepMinutes() - ((-endOffset) / 60)));
            }
            return new Gson().toJson(mergedChanges);
        }

        StringBuilder sb = new StringBuilder();
        sb.append("Inside ");
        sb.append(TAG);
        sb.append(".getSleepStateMergeFormRealAndEditAutoDetect - state 1");
        MFLogger.d(TAG, sb.toString());
        ArrayList singleState = new ArrayList();
        singleState.add(new WrapperSleepStateChange(1, session.getEditedSleepMinutes()));
        return new Gson().toJson(singleState);
    }

    /**
     * cancel(true) may interrupt the background thread; onPostExecute does not run for a cancelled
     * task.
     */
    public final void cancelLoadTask() {
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
    }

    public void initViews(View view) {
        this.barChart = (SleepDailyBarChart) view.findViewById(R.id.sbcSleepChart);
        this.barChart.setOnBarClickedListener(this);
    }

    /**
     * A null list means no date and leaves the chart untouched. An empty list sends zero times,
     * but clears the chart only for today.
     */
    public void onSleepSessionsLoaded(List<MFSleepSession> sessions, ActivitySummary2 summary, int sessionCount) {
        if (sessions == null) {
            return;
        }
        if (sessions.size() > 0) {
            showSleepChart(summary, sessionCount);
            broadcastSleepTimes(summary);
            return;
        }
        if (DateHelper2.isToday(this.date)) {
            resetChart();
        }
        broadcastSleepTimes(new ActivitySummary2(0L));
    }

    public void showSleepChart(ActivitySummary2 summary, int sessionCount) {
        this.barChart.setSessionNumber(sessionCount);
        this.barChart.setSleepBarModel(summary);
    }

    public void broadcastSleepTimes(ActivitySummary2 summary) {
        Intent intent = new Intent("action.ui.fragment.update.time");
        // The summary times are in milliseconds and are sent as whole minutes.
        intent.putExtra("awake_time", summary.getFirstCategoryDuration() / 60000L);
        intent.putExtra("sleep_light_time", summary.getSecondCategoryDuration() / 60000L);
        intent.putExtra("sleep_deep_time", summary.getThirdCategoryDuration() / 60000L);
        LocalBroadcastManager.getInstance(PortfolioApp.getInstance()).sendBroadcast(intent);
    }

    public void setListener(SleepSessionListener sleepSessionListener) {
        this.listener = sleepSessionListener;
    }

    /**
     * Converts the bar's minute offsets into absolute milliseconds from its base time, then
     * disables pager scrolling while a session is selected.
     */
    @Override
    public void onPressed(int index, float x, float y) {
        ActivitySample activitySample = this.barChart.getData().get(index);
        long start = activitySample.getBaseTime() + activitySample.getStartMinute() * 60000L;
        long end = activitySample.getBaseTime() + activitySample.getEndMinute() * 60000L;
        if (this.listener != null) {
            this.listener.onSessionSelected(activitySample.getSessionIndex(), start, end);
            setViewPagerScrollEnabled(false);
        }
    }

    /**
     * Sessions entered by the user have no recorded states, so a single state at minute 0 is used.
     */
    public final String getSleepStateJson(MFSleepSession session) {
        ArrayList states = new ArrayList();
        if (session.getSource() == FitnessSourceType.User.ordinal()) {
            states.add(new WrapperSleepStateChange(1, 0));
            return new Gson().toJson(states);
        }
        return getMergedSleepStateJson(session);
    }

    public interface SleepSessionListener {
        void onSelectionCleared();

        void onSessionSelected(int sessionIndex, long startTime, long endTime);
    }
}
