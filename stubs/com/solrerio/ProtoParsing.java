// Stand-in for the protocol buffer (nano) wire-format helpers of the app's message copies
// (protobuf-nano not served).
package com.solrerio;

import java.io.IOException;

/**
 * Helpers for reading repeated and unknown fields.
 */
public final class ProtoParsing {
    public static final String[] EMPTY_STRING_ARRAY = new String[0];

    /**
     * Skips the field of the given tag; false for an end-group tag.
     */
    public static boolean skipField(CodedInputReader input, int tag) throws IOException {
        return input.skipField(tag);
    }

    /**
     * Counts the run of fields with the given tag starting at the current one (whose tag was
     * just read), then rewinds so they can be read one by one.
     */
    public static int getRepeatedFieldArrayLength(CodedInputReader input, int tag) throws IOException {
        int count = 1;
        int start = input.getPosition();
        input.skipField(tag);
        while (input.readTag() == tag) {
            input.skipField(tag);
            count++;
        }
        input.rewindToPosition(start);
        return count;
    }
}
