package com.solrerio;

/**
 * With no body, every TaskCallback method must already have an implementation.
 */
public final class ScheduledTask2 implements TaskCallback {
}
