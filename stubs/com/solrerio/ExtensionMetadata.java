// Stand-in for the extension field set of the app's protobuf-lite copy (not served), the type
// ProtoMessageAccess hands out; callers use no member of it.
package com.solrerio;

/**
 * The extension fields of a message.
 */
public class ExtensionMetadata<K, V> {
}
