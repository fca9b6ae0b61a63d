package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Alarm;

/**
 * Each get() returns whatever the module's getAlarm yields.
 */
public final class AlarmFactory implements Factory<Alarm> {
  public final AlarmEntry module;

  public AlarmFactory(AlarmEntry module) {
    this.module = module;
  }

  @Override
  public Alarm get() {
    return module.getAlarm();
  }

  public static Factory<Alarm> create(AlarmEntry module) {
    return new AlarmFactory(module);
  }
}
