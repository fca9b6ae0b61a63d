/*
 * DeviceUtils maps each action range to one of these; NONE covers codes outside those ranges,
 * streamed apps included.
 */
package com.evlaria.frameworks.common.enums;

/**
 * Kind of function a button mapping's action gives the button.
 */
public enum ButtonType {
    NONE, MUSIC, PHOTO, RING_PHONE, GOAL_TRACKING, WATCH_APP
}
