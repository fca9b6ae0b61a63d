package com.solrerio;

/**
 * Has no members. It only supplies a ModuleMarker instance.
 */
public final class EmptyImplementation implements ModuleMarker {
}
