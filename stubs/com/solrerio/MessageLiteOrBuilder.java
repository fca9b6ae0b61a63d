// Stand-in for the protobuf-lite base of messages and builders in the app's copies (not served).
package com.solrerio;

/**
 * What messages and their builders have in common.
 */
public interface MessageLiteOrBuilder {
}
