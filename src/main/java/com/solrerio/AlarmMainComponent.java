/*
 * Callers must run inject before the activity reads any injected field.
 */
package com.solrerio;

import com.portfolio.platform.activity.alarm.main.AlarmMainActivity;

/**
 * Injection entry point whose single method fills an AlarmMainActivity.
 */
public interface AlarmMainComponent {
    void inject(AlarmMainActivity alarmMainActivity);
}
