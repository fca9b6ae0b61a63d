/*
 * Wraps one AlarmEntry. get() calls getAlarms() anew each time without caching and passes the
 * result through checkNotNull, so an empty list passes but null fails with the @Provides message.
 */
package com.solrerio;

import com.evlaria.frameworks.buttonservice.model.Alarm;
import java.util.List;

/**
 * Hands out the module's alarm list on each get(); a null from the module fails here.
 */
public final class AlarmEntry_GetAlarmsFactory implements Factory<List<Alarm>> {
    public final AlarmEntry module;

    public AlarmEntry_GetAlarmsFactory(AlarmEntry module) {
        this.module = module;
    }

    @Override
    public List<Alarm> get() {
        return Preconditions3.checkNotNull(module.getAlarms(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<List<Alarm>> create(AlarmEntry module) {
        return new AlarmEntry_GetAlarmsFactory(module);
    }
}
