// Stand-in for the component type that BaseComponent2 implements (not in the sources); callers
// use no member of it.
package com.solrerio;

/**
 * Marks a component.
 */
public interface Component {
}
