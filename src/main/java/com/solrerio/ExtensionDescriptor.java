package com.solrerio;

import com.google.android.gms.internal.measurement.zzxs;
import com.google.android.gms.internal.measurement.zzxx;

/**
 * Self-bounded, so each descriptor compares only with descriptors of its own type.
 */
public interface ExtensionDescriptor<T extends ExtensionDescriptor<T>> extends Comparable<T> {
    int getNumber();

    zzxx getLiteType();

    boolean isRepeated();

    boolean isPacked();

    zzxs getValueType();

    MessageBuilder mergeFrom(MessageBuilder builder, MessageLite message);

    CloneableMessage mergeFromMessage(CloneableMessage cloneableMessage, CloneableMessage cloneableMessage2);
}
