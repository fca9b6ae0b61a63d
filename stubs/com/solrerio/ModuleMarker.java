// Stand-in for a library-internal marker type the app's copies name (the library is not served); no members are called.
package com.solrerio;

public interface ModuleMarker {
}
