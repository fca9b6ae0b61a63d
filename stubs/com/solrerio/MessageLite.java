// Stand-in for the protobuf-lite message interface of the app's copies (not served).
package com.solrerio;

import com.google.android.gms.internal.measurement.zztv;

import java.io.IOException;

/**
 * A protocol buffer message: written out, sized, or turned back into a builder.
 */
public interface MessageLite extends MessageLiteOrBuilder {
    MessageBuilder toBuilder();

    int getSerializedSize();

    void writeTo(zztv output) throws IOException;
}
