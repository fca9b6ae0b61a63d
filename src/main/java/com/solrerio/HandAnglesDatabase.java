/*
 * Contract for reading and writing hand angle settings looked up by product code.
 */
package com.solrerio;

import com.portfolio.platform.data.HandAngles;

/**
 * Store of the hand angle settings, one per product code.
 */
public interface HandAnglesDatabase {
    /**
     * The settings of the product code, or null.
     */
    HandAngles getHandAngles(String productCode);

    void saveHandAngles(HandAngles handAngles);
}
