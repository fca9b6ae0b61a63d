package com.evlaria.frameworks.common.enums;

/**
 * Exactly two values, so a switch over them needs no default branch for full coverage.
 */
public enum LinkStatus {
    UNLINKED,
    LINKED
}
