package com.solrerio;

/**
 * Stand-in for the state a TypeAdapter2 reports.
 */
public enum AdapterState {
}
