// Stand-in for the entry type that CacheManager keeps by key (no file holds it); no members of it
// are called by files in the build.
package com.solrerio;

public class CacheEntry {
}
