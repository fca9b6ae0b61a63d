package com.portfolio.platform.service.microapp.enums;

/**
 * Lifecycle state of a micro-app service.
 */
public enum ServiceStatus {
    RUNNING,
    FINISHED,
    NOT_START;

    private ServiceStatus() {

    }
}
