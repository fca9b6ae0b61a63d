package com.portfolio.platform.model;

import com.evlaria.frameworks.buttonservice.model.WrapperActivitySync;

public class CustomWrapperActivitySync extends WrapperActivitySync {
    public float mBipedalCountInDecimalType;

    public CustomWrapperActivitySync(long mStartTime,
                                     long mEndTime,
                                     float mBipedalCount,
                                     long mTrackerId,
                                     int uvCourseType, float mBipedalEE, float mRestCalPerMin) {
        // The parent class stores the count as an int, which drops the fraction, e.g. 12.7 becomes
        // 12. The full float is kept here.
        super(mStartTime, mEndTime, (int) mBipedalCount, mTrackerId, uvCourseType, mBipedalEE, mRestCalPerMin);
        mBipedalCountInDecimalType = mBipedalCount;
    }

    public float getmBipedalCountInDecimalType() {
        return mBipedalCountInDecimalType;
    }

    public void setmBipedalCountInDecimalType(float mBipedalCountInDecimalType) {
        this.mBipedalCountInDecimalType = mBipedalCountInDecimalType;
    }
}
