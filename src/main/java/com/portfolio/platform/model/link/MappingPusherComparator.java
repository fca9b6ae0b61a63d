package com.portfolio.platform.model.link;

import com.evlaria.frameworks.buttonservice.model.Mapping;

import java.util.Comparator;

/**
 * Orders mappings by the pusher value of their gesture, so equal values count as equal.
 */
public class MappingPusherComparator implements Comparator<Mapping> {
    @Override
    public int compare(Mapping o1, Mapping o2) {
        // Null mappings sort before all others.
        if (o1 == null && o2 == null) {
            return 0;
        }
        if (o1 != null && o2 == null) {
            return 1;
        }
        if (o1 == null && o2 != null) {
            return -1;
        }

        // Assumes getPusherByGesture returns a non-null result for every gesture that reaches
        // here.
        int value1 = PusherConfiguration.getPusherByGesture(o1.getGesture()).getValue();
        int value2 = PusherConfiguration.getPusherByGesture(o2.getGesture()).getValue();
        if (value1 == value2) {
            return 0;
        } else if (value1 > value2) {
            return 1;
        } else {
            return -1;
        }
    }
}
