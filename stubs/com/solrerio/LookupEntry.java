// Stand-in for an entry type a copied library names (not served); no members are called.
package com.solrerio;

public interface LookupEntry {
}
