package com.solrerio;

import java.util.List;

/**
 * Provider of the component list used for registration.
 */
public interface ComponentRegistrar {
    List<ValueChecker<?>> getComponents();
}
