// Stand-in for a filter type a copied library names (not served); no members are called.
package com.solrerio;

public interface CursorFilter {
}
