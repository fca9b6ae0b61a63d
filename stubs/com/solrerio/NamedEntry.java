// Stand-in for a named header entry type of a library the app copied (not served).
package com.solrerio;

public interface NamedEntry {
    String getName();
}
