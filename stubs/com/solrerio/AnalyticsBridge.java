// Stand-in for Firebase's analytics connector type (measurement not served); callers use no
// member of it.
package com.solrerio;

/**
 * The analytics connector handed to other components.
 */
public interface AnalyticsBridge {
}
