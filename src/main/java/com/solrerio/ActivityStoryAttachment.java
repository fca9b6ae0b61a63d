package com.solrerio;

import android.os.Parcelable;

import com.ua.zenvenix.activitystory.Attachment;

/**
 * Attachment type that can also be passed through a Parcel.
 */
public interface ActivityStoryAttachment extends Attachment, Parcelable {
}
