// Stand-in for the measurement app record whose key QueryCallable queries by (measurement not
// served).
package com.solrerio;

/**
 * The key of the app whose records are queried.
 */
public final class QueryTarget {
    public final String key;

    public QueryTarget(String key) {
        this.key = key;
    }
}
