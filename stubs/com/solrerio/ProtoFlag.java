// Stand-in for the entry message that ProtoFlagList names, whose fields the app's copy does not
// carry: it keeps every field it reads raw, so writing it gives back the same bytes.
package com.solrerio;

/**
 * A message read as unknown fields only.
 */
public final class ProtoFlag extends RawFieldsMessage<ProtoFlag> {
    public static final ProtoFlag[] EMPTY_ARRAY = new ProtoFlag[0];

    public static ProtoFlag[] emptyArray() {
        return EMPTY_ARRAY;
    }
}
