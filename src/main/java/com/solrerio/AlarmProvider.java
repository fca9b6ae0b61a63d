package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Alarm;

import java.util.List;

/**
 * Alarm storage operations; lookup and removal use the alarm's string id.
 */
public interface AlarmProvider {
    void saveAlarm(Alarm alarm);
    Alarm getDefaultAlarm();
    Alarm findAlarm(String id);
    Alarm getLatestAlarm();
    List<Alarm> getAlarms();
    List<Alarm> getSupportedAlarms();
    void removeAlarm(String id);
}
