package com.portfolio.platform.response.goalTracking;

import android.text.TextUtils;

import com.solrerio.DateHelper2;

import java.io.Serializable;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class MFGoalPhaseParse implements Serializable {

    /**
     * start and end are epoch seconds. A missing startDay is always derived from start in the
     * device's default time zone. endDay is derived only when end is non-zero, because 0 marks an
     * open phase, which keeps a null or empty endDay.
     */
    public MFGoalPhaseParse(long start, long end, String startDay, String endDay) {
        this.startAt = start;
        this.endAt = end;
        this.startDay = startDay;
        this.endDay = endDay;
        long scale = TimeUnit.SECONDS.toMillis(1L);
        if (TextUtils.isEmpty(startDay)) {
            Calendar startCal = Calendar.getInstance();
            // The value is multiplied by 1000 to get milliseconds. For example, 1500000000 becomes
            // 1500000000000.
            startCal.setTimeInMillis(start * scale);
            this.startDay = DateHelper2.toDayString(startCal.getTime());
        }
        if (TextUtils.isEmpty(endDay) && end != 0) {
            Calendar endCal = Calendar.getInstance();
            endCal.setTimeInMillis(end * scale);
            this.endDay = DateHelper2.toDayString(endCal.getTime());
        }
    }

    public long startAt;

    public long endAt;

    public String startDay;

    public String endDay;

    public long getEndAt() {
        return endAt;
    }

    public String getEndDay() {
        return endDay;
    }


    public long getStartAt() {
        return startAt;
    }

    public String getStartDay() {
        return startDay;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public void setEndDay(String endDay) {
        this.endDay = endDay;
    }

    public void setStartAt(long startAt) {
        this.startAt = startAt;
    }

    public void setStartDay(String startDay) {
        this.startDay = startDay;
    }
}
