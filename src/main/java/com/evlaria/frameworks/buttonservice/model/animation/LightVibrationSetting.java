package com.evlaria.frameworks.buttonservice.model.animation;

import android.os.Parcel;

import com.evlaria.ble.setting.qmotion.QMotionEnum;
import com.evlaria.frameworks.buttonservice.model.AnimationSetting;

/**
 * An LED and vibration pattern repeated numRepeat times at the given interval, followed by a rest
 * time.
 */
public class LightVibrationSetting extends AnimationSetting {
    public short numRepeat;
    public int interval;
    public QMotionEnum.LEDColor color;
    public boolean isLong;
    public int restTime;

    public LightVibrationSetting(short numRepeat, int interval, QMotionEnum.LEDColor color, boolean isLong, int restTime) {
        this.numRepeat = numRepeat;
        this.interval = interval;
        this.color = color;
        this.isLong = isLong;
        this.restTime = restTime;
    }

    public QMotionEnum.LEDColor getColor() {
        return color;
    }

    public int getInterval() {
        return interval;
    }

    public short getNumRepeat() {
        return numRepeat;
    }

    @Override
    public int getRestTime() {
        return restTime;
    }

    public boolean isLong() {
        return isLong;
    }

    public void setColor(QMotionEnum.LEDColor color) {
        this.color = color;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setIsLong(boolean _long) {
        isLong = _long;
    }

    public void setNumRepeat(short numRepeat) {
        this.numRepeat = numRepeat;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // numRepeat is widened to an int here and cast back to short on read, so values round-trip
        // only within short range.
        dest.writeInt(this.numRepeat);
        dest.writeInt(this.interval);
        // A null color is written as -1 and read back as null; other colors are stored by enum
        // position, so reordering LEDColor changes what stored parcels decode to.
        dest.writeInt(this.color == null ? -1 : this.color.ordinal());
        // The boolean goes in as a single byte, 1 for true and 0 for false.
        dest.writeByte(isLong ? (byte) 1 : (byte) 0);
        dest.writeInt(this.restTime);
    }

    public LightVibrationSetting(Parcel in) {
        // Field order must match writeToParcel exactly.
        this.numRepeat = (short) in.readInt();
        this.interval = in.readInt();
        int tmpColor = in.readInt();
        this.color = tmpColor == -1 ? null : QMotionEnum.LEDColor.values()[tmpColor];
        this.isLong = in.readByte() == 1;
        this.restTime = in.readInt();
    }
}
