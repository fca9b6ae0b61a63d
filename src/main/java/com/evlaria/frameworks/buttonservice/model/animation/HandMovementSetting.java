package com.evlaria.frameworks.buttonservice.model.animation;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlaria.ble.setting.sam.HandSettings;
import com.evlaria.frameworks.buttonservice.model.AnimationSetting;
import com.evlaria.frameworks.buttonservice.utils.HandAnimationUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Holds an ordered list of hand moves plus how they run together and the rest time that follows;
 * the list is never null after construction and keeps the caller's order.
 */
public class HandMovementSetting extends AnimationSetting {

    public List<HandSetting> handSettings = new ArrayList<>();
    public HandAnimationEnum.MovingType movingType;
    public int restTime;

    /**
     * Copies the given list so later changes to the caller's list do not alter this setting; a
     * null list leaves it empty and rest time starts at zero.
     */
    public HandMovementSetting(HandAnimationEnum.MovingType movingType, List<HandSetting> handSettings) {
        this.movingType = movingType;
        this.restTime = 0;
        if (handSettings != null) {
            for (HandSetting handSetting : handSettings) {
                this.handSettings.add(handSetting);
            }
        }
    }

    public List<HandSetting> getHandSettings() {
        return handSettings;
    }

    public HandAnimationEnum.MovingType getMovingType() {
        return movingType;
    }

    @Override
    public int getRestTime() {
        return restTime;
    }

    /**
     * Converts each move in list order into the SDK form, so the device sees the same order as
     * this list.
     */
    public List<HandSettings> toSdkHandSettings() {
        List<HandSettings> handSettings = new ArrayList<>();
        for (HandSetting handSetting : this.handSettings) {
            handSettings.add(handSetting.toSDKHandSetting());
        }
        return handSettings;
    }

    public static class HandSetting implements Parcelable {
        public HandAnimationEnum.HandId handId;
        public int degree;
        public HandAnimationEnum.Direction direction;
        public HandAnimationEnum.Speed speed;

        public HandSetting(HandAnimationEnum.HandId handId, int degree, HandAnimationEnum.Direction direction, HandAnimationEnum.Speed speed) {
            this.handId = handId;
            this.degree = degree;
            this.direction = direction;
            this.speed = speed;
        }

        public int getDegree() {
            return degree;
        }

        public HandAnimationEnum.Direction getDirection() {
            return direction;
        }

        public HandAnimationEnum.HandId getHandId() {
            return handId;
        }

        public HandAnimationEnum.Speed getSpeed() {
            return speed;
        }

        public void setDegree(int degree) {
            this.degree = degree;
        }

        public void setDirection(HandAnimationEnum.Direction direction) {
            this.direction = direction;
        }

        public void setHandId(HandAnimationEnum.HandId handId) {
            this.handId = handId;
        }

        public void setSpeed(HandAnimationEnum.Speed speed) {
            this.speed = speed;
        }

        public HandSettings toSDKHandSetting() {
            // Hand, direction and speed are mapped through HandAnimationUtils; degree is passed
            // through unchanged.
            return new HandSettings(HandAnimationUtils.getHandId(handId),
                    degree,
                    HandAnimationUtils.getDirection(direction),
                    HandAnimationUtils.getSpeed(speed));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All four fields are written as ints in this order and must be read back in the same
            // order; a null hand, direction or speed throws here.
            dest.writeInt(handId.getValue());
            dest.writeInt(degree);
            dest.writeInt(direction.getValue());
            dest.writeInt(speed.getValue());
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them.
         */
        public HandSetting(Parcel in) {
            this.handId = HandAnimationEnum.HandId.fromValue(in.readInt());
            this.degree = in.readInt();
            this.direction = HandAnimationEnum.Direction.fromValue(in.readInt());
            this.speed = HandAnimationEnum.Speed.fromValue(in.readInt());
        }

        public static Creator<HandSetting> CREATOR = new Creator<HandSetting>() {
            @Override
            public HandSetting createFromParcel(Parcel source) {
                return new HandSetting(source);
            }

            @Override
            public HandSetting[] newArray(int size) {
                return new HandSetting[size];
            }
        };
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class writes first, so its fields come before the list, moving type and rest
        // time in the parcel.
        super.writeToParcel(dest, flags);
        // The list goes in as an untyped array so it can be read back with readArrayList; moving
        // type must be non-null or this throws.
        dest.writeArray(handSettings.toArray());
        dest.writeInt(movingType.getValue());
        dest.writeInt(restTime);
    }

    public HandMovementSetting(HandAnimationEnum.MovingType movingType, int restTime, List<HandSetting> handSettings) {
        this.movingType = movingType;
        this.restTime = restTime;
        if (handSettings != null) {
            for (HandSetting handSetting : handSettings) {
                this.handSettings.add(handSetting);
            }
        }
    }

    /**
     * Varargs form; a null array leaves the list empty, while null elements are kept as entries.
     */
    public HandMovementSetting(HandAnimationEnum.MovingType movingType, int restTime, HandSetting... handSettings) {
        this.movingType = movingType;
        this.restTime = restTime;
        if (handSettings != null) {
            this.handSettings.addAll(Arrays.asList(handSettings));
        }
    }

    public HandMovementSetting(Parcel in) {
        // Reads list, moving type and rest time in the order writeToParcel writes them, using
        // HandSetting's class loader to rebuild the entries.
        this.handSettings = in.readArrayList(HandSetting.class.getClassLoader());
        this.movingType = HandAnimationEnum.MovingType.fromValue(in.readInt());
        this.restTime = in.readInt();
    }
}
