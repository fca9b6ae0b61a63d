package com.solrerio;

public final class CropImageStyleable {

    /**
     * Attribute ids for CropImageView. The CropImageView_ constants below index into this array,
     * so the entries and the constants must stay in the same order.
     */
    public static final int[] CropImageView = {
            2130968669,
            2130968670,
            2130968822,
            2130968958,
            2130968987,
            2130969274,
            2130969292,
            2130969298
    };

    public static final int CropImageView_aspectRatioX = 0;
    public static final int CropImageView_aspectRatioY = 1;
    public static final int CropImageView_cropShape = 2;
    public static final int CropImageView_fixAspectRatio = 3;
    public static final int CropImageView_guidelines = 4;
    public static final int CropImageView_scaleType = 5;
    public static final int CropImageView_showProgressBar = 6;
    public static final int CropImageView_snapRadius = 7;

}
