package com.portfolio.platform.fragment.sleep;

import android.os.AsyncTask;
import android.os.Handler;

import com.emporioarmani.connected.R;
import com.solrerio.DateHelper2;
import com.solrerio.PickerDataHelper;
import com.solrerio.ResourceHelper;
import com.solrerio.SleepSessionManager;
import com.solrerio.TimeUtils2;
import com.solrerio.wearables.fsl.sleep.MFSleepDay;
import com.solrerio.wearables.fsl.sleep.SleepDistribution;
import com.portfolio.platform.PortfolioApp;
import com.portfolio.platform.enums.FossilBrand;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DailyHistorySleepTask extends AsyncTask<Void, Void, Void> {

    public final DailyHistorySleepFragment fragment;
    public final Date date;
    public final int delay;
    public String dayLabel;
    public int prevAwakeTime;
    public int prevLightTime;
    public int prevDeepTime;
    public int lastWeekMinutes;

    public DailyHistorySleepTask(DailyHistorySleepFragment fragment, Date date, int delay) {
        super();
        this.fragment = fragment;
        this.date = date;
        this.delay = delay;
    }

    @Override
    public Void doInBackground(Void... params) {
        // This runs off the main thread, yet it reads and writes the fragment's total fields,
        // which the main thread also touches.
        MFSleepDay sleepDay = SleepSessionManager.getInstance().getSleepDayFromDB(this.date);
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
        FossilBrand brand = PortfolioApp.getInstance().getFossilBrand();
        if (brand == FossilBrand.KATESPADE) {
            // Some brands get the full lowercase weekday name, others the short form, and the rest
            // the full name.
            this.dayLabel = dayFormat.format(this.date).toLowerCase();
        } else if (brand == FossilBrand.SKAGEN || brand == FossilBrand.PORTFOLIO) {
            dayFormat = new SimpleDateFormat("EEE",
                    Locale.getDefault());
            this.dayLabel = dayFormat.format(this.date);
        } else {
            dayFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
            this.dayLabel = dayFormat.format(this.date);
        }

        Calendar thisWeekStartDate = Calendar.getInstance();
        thisWeekStartDate.setTime(this.date);


        // The old totals are captured before they are overwritten so the counter animation has a
        // start value.
        this.prevAwakeTime = fragment.awakeTime;
        this.prevLightTime = fragment.lightTime;
        this.prevDeepTime = fragment.deepTime;

        // A day with no record resets all three totals to 0.
        if (sleepDay != null) {
            sleepDay.getSleepMinutes();

            SleepDistribution distribution = SleepDistribution.getSleepDistributionByString(
                    sleepDay.getSleepStateDistInMinute());

            fragment.awakeTime = distribution.getAwake();
            fragment.lightTime = distribution.getLight();
            fragment.deepTime = distribution.getDeep();
        } else {
            fragment.awakeTime = 0;
            fragment.lightTime = 0;
            fragment.deepTime = 0;
        }

        // The comparison day is the same weekday one week before the shown date.
        thisWeekStartDate.add(Calendar.DATE, -7);
        Date older7Day = thisWeekStartDate.getTime();
        MFSleepDay sleepDayLastWeek = SleepSessionManager.getInstance().getSleepDayFromDB(older7Day);
        if (sleepDayLastWeek != null) {
            lastWeekMinutes = sleepDayLastWeek.getSleepMinutes();
        }
        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        String dayDiffText;
        // No record, or zero minutes, on that earlier day shows the "didn't sleep" text in place
        // of a duration.
        if (lastWeekMinutes <= 0) {
            String sleepText = ResourceHelper.getString(PortfolioApp.getInstance(),
                    R.string.you_didnt_sleep);
            String format = ResourceHelper.getString(PortfolioApp.getInstance(),
                    R.string.sleep_time_average_by_date);
            Object[] formatArgs = new Object[2];
            formatArgs[0] = "" + dayLabel;
            formatArgs[1] = ResourceHelper.getString(PortfolioApp.getInstance(),
                    R.string.you_didnt_sleep);
            dayDiffText = String.format(format, formatArgs);
            PickerDataHelper
                    .highlightSubstring(this.fragment.tvLastSleepTime, dayDiffText, sleepText,
                            R.color.last_week_sleep_color);
            PortfolioApp.getInstance().getFossilBrand();
        } else {
            String timeText = ResourceHelper.getString(PortfolioApp.getInstance(),
                    R.string.sleep_time_average_by_date);
            Object[] formatArgs = new Object[2];
            formatArgs[0] = "" + dayLabel;
            formatArgs[1] = TimeUtils2.formatSleepDuration(this.lastWeekMinutes);
            dayDiffText = String.format(timeText, formatArgs);
            String sleepText = TimeUtils2.formatSleepDuration(this.lastWeekMinutes);
            PickerDataHelper
                    .highlightSubstring(this.fragment.tvLastSleepTime, dayDiffText, sleepText,
                            R.color.last_week_sleep_color);
            PortfolioApp.getInstance().getFossilBrand();
        }
        // With a delay, the values animate after 100 ms. The shake runs only when every previous
        // total was 0, about one second after the animation delay.
        if (this.delay != 0) {
            new Handler().postDelayed(new ValueUpdateRunnable(this), 100);
            if (this.prevAwakeTime == 0 && this.prevLightTime == 0 && this.prevDeepTime == 0) {
                new Handler().postDelayed(new LayoutShakeRunnable(this), (long) (this.delay + 1000));
            }
        } else {
            this.fragment.tvValue1
                    .setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.value_sleep_fragment));
            this.fragment.tvValue2
                    .setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.value_sleep_fragment));
            this.fragment.tvValue3
                    .setTextColor(PortfolioApp.getInstance().getResources().getColor(R.color.value_sleep_fragment));
            this.fragment.tvValue1.setText(DateHelper2.formatMinutes(this.fragment.awakeTime));
            this.fragment.tvValue2.setText(DateHelper2.formatMinutes(this.fragment.lightTime));
            this.fragment.tvValue3.setText(DateHelper2.formatMinutes(this.fragment.deepTime));
        }
        // For this brand, zero totals are shown as a bare "0" in place of the formatted minutes.
        if (PortfolioApp.getInstance().getFossilBrand() == FossilBrand.DIESEL) {
            if (this.fragment.awakeTime == 0) {
                this.fragment.tvValue1.setText("0");
            }
            if (this.fragment.lightTime == 0.0f) {
                this.fragment.tvValue2.setText("0");
            }
            if (this.fragment.deepTime == 0) {
                this.fragment.tvValue3.setText("0");
            }
        }
    }
}
