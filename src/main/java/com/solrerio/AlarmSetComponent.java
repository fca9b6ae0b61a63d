package com.solrerio;

import com.portfolio.platform.activity.alarm.set.AlarmSetActivity;

/**
 * Injection entry point whose single method fills an AlarmSetActivity.
 */
public interface AlarmSetComponent {
    void inject(AlarmSetActivity alarmSetActivity);
}
