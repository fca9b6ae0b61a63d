// Stand-in for the message schema of the app's protobuf-lite copy (not served): writes one kind
// of message field by field, and knows its size.
package com.solrerio;

import java.io.IOException;

/**
 * How to write messages of one type.
 */
public interface MessageSchema {
    void writeTo(Object message, FieldWriter writer) throws IOException;

    int getSerializedSize(Object message);
}
