package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Alarm;

import java.util.List;

/**
 * Alarm storage operations; lookup and removal use the alarm's uri.
 */
public interface AlarmProvider {
    void addOrUpdateAlarm(Alarm alarm);
    void deleteAlarm(String alarmUri);
    Alarm getNextAlarm();
    Alarm getActiveAlarm();
    Alarm findAlarm(String alarmUri);
    List<Alarm> getActiveAlarms();
    List<Alarm> getAllAlarms();
}
