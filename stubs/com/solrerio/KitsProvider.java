package com.solrerio;

import java.util.Collection;

/**
 * Stand-in for a kit made of other kits.
 */
public interface KitsProvider {
    Collection<? extends Kit> getKits();
}
