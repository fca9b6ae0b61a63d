// Stand-in for the version-compat base of the support library copy (not public in the served
// library); it only holds the factory type its subclasses name.
package com.solrerio;

public class CompatBase {
    public interface Factory {
    }
}
