package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Alarm;

import java.util.List;

/**
 * Fields are final, but the alarms list is stored as passed, not copied, so later changes to it
 * show through.
 */
public class AlarmEntry {
    public final Alarm alarm;
    public final List<Alarm> alarms;
    public final String name;
    public final AlarmSourceType source;

    /**
     * The brief argument is what getName later returns.
     */
    public AlarmEntry(AlarmSourceType alarmSourceType, String brief, List<Alarm> alarms, Alarm alarm) {
        this.source = alarmSourceType;
        this.name = brief;
        this.alarms = alarms;
        this.alarm = alarm;
    }

    public Alarm getAlarm() {
        return this.alarm;
    }

    public AlarmSourceType getSource() {
        return this.source;
    }

    public List<Alarm> getAlarms() {
        return this.alarms;
    }

    public String getName() {
        return this.name;
    }
}
