package com.solrerio;

/**
 * Stand-in for the load job a ResultDispatcher is told about.
 */
public interface LoadJob {
}
