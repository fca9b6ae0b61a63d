// Stand-in for a constructor marker of a library the app copied (not served); it carries nothing.
package com.solrerio;

public final class SlicerToken {
}
