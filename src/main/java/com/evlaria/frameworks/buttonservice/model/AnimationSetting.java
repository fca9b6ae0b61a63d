package com.evlaria.frameworks.buttonservice.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Base for animation settings sent across process boundaries; each subclass must declare a
 * constructor taking a Parcel that reads fields in the order its writeToParcel writes them.
 */
public abstract class AnimationSetting implements Parcelable {

    abstract public int getRestTime();

    /**
     * Written first into every parcel so CREATOR can find the concrete subclass to rebuild.
     */
    public final String className = getClass().getName();

    public static Creator<AnimationSetting> CREATOR = new Creator<AnimationSetting>() {

        @Override
        public AnimationSetting createFromParcel(Parcel parcel) {
            // Reads the class name written by writeToParcel; the subclass constructor then reads
            // the rest.
            String className = parcel.readString();
            try {
                // Loaded without initialization and checked below, so a name outside this
                // hierarchy never gets instantiated.
                Class<?> mClass = Class.forName(className, false, AnimationSetting.class.getClassLoader());
                if (!AnimationSetting.class.isAssignableFrom(mClass)) {
                    return null;
                }
                Constructor<?> ctor = mClass.getDeclaredConstructor(Parcel.class);
                // Subclass Parcel constructors may be private or protected.
                ctor.setAccessible(true);
                return (AnimationSetting) ctor.newInstance(parcel);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
            // Every failure yields null, so callers must handle a missing setting.
            return null;
        }

        @Override
        public AnimationSetting[] newArray(int size) {
            return new AnimationSetting[size];
        }
    };

    @Override

    public void writeToParcel(Parcel parcel, int flags) {
        // Subclasses must call this first, before writing their own fields.
        parcel.writeString(className);
    }

    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation
     *
     * @return a bitmask indicating the set of special object types marshaled by the Parcelable.
     */

    public int describeContents() {
        return 0;
    }
}
