package com.portfolio.platform.activity;

import android.os.Bundle;

import com.emporioarmani.connected.R;
import com.solrerio.ResourceHelper;

public class WeekStreakActivity extends BaseWeekStreakActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void updateCelebrationContent() {
        // Zero selects the 7-day texts; any other value selects the 3-day texts.
        if (celebrationType != 0) {
            smallContent.setText(ResourceHelper.getString(this, R.string.activity_week_streak_title_3_days));
            description.setText(ResourceHelper.getString(this, R.string.activity_week_streak_description_3_days));
        } else {
            smallContent.setText(ResourceHelper.getString(this, R.string.activity_week_streak_title_7_days));
            description.setText(ResourceHelper.getString(this, R.string.activity_week_streak_description_7_days));
        }
    }
}
