// Stand-in for the lazy string list of the app's protobuf-lite copy (not served): a string list
// whose elements may still be held as bytes.
package com.solrerio;

import java.util.List;

/**
 * Strings, each held as a String or as the bytes it was read from.
 */
public interface RawStringList extends List<String> {
    Object getRaw(int index);
}
