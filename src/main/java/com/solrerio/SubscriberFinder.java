package com.solrerio;

import java.util.Map;
import java.util.Set;

/**
 * Finds the subscriber and producer methods of an object, keyed by event class. DEFAULT uses
 * SubscriberFinderHelper.
 */
public interface SubscriberFinder {
    SubscriberFinder DEFAULT = new SubscriberFinder() {
        @Override
        public Map<Class<?>, Set<Subscriber>> findSubscriberMethods(Object object) {
            return SubscriberFinderHelper.findAllSubscribers(object);
        }

        @Override
        public Map<Class<?>, Producer> findProducerMethods(Object object) {
            return SubscriberFinderHelper.findAllProducers(object);
        }
    };

    Map<Class<?>, Producer> findProducerMethods(Object obj);

    Map<Class<?>, Set<Subscriber>> findSubscriberMethods(Object obj);
}
