// Stand-in for the reactive helper library's read-only repository (not served).
package com.solrerio;

/**
 * A value that Updatables can watch; the source updates them when the value changes.
 */
public interface DataSource<T> extends UpdatableRegistry, Supplier<T> {
}
