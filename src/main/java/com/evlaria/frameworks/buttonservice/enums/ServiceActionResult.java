package com.evlaria.frameworks.buttonservice.enums;

/**
 * Outcome of a requested service action, including the still-processing case.
 */
public enum ServiceActionResult {
    SUCCEEDED(),
    FAILED(),
    PROCESSING(),
    UNALLOWED_ACTION(),
    INTERNAL_ERROR()
}
