package com.solrerio;

import com.portfolio.platform.model.SecondTimezone;

import java.util.List;

/**
 * Adds nothing to SecondTimezoneAdapter; it only forwards its constructor arguments.
 */
public class SecondTimezoneAdapter2 extends SecondTimezoneAdapter {
    public SecondTimezoneAdapter2(List<SecondTimezone> list, SecondTimezoneAdapter.SecondTimezoneListener secondTimezoneListener) {
        super(list, secondTimezoneListener);
    }
}
