/*
 * Three enums used by the image loader as kinds. Only their constant names and ordinals exist
 * here, with no fields or methods attached.
 */
package com.solrerio.cloudimagelib;

/**
 * Kinds of device images and of cloud assets the image loader handles.
 */
public class Constants {
    /** The size an image of a device is shown at. */
    public enum DeviceType {
        TYPE_MID, TYPE_LARGE
    }

    /** The calibration pictures of a device. */
    public enum CalibrationType {
        TYPE_SUB_EYE
    }

    /** What a download of a device's assets fetches. */
    public enum DownloadAssetType {
        DEVICE, CALIBRATION
    }
}
