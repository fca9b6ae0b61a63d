// Stand-in for the cache task whose callbacks CacheManager keeps by key (no file holds it); only
// its callback type is named by files in the build, and none of its members are called.
package com.solrerio;

public class CacheTask {
    public interface Callback {
    }
}
