package com.portfolio.platform.constants;

/**
 * The two halves of a 12-hour clock.
 */
public enum UnitDay {
    AM,
    PM
}
