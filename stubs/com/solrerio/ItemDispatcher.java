// Stand-in for what DispatchTask2 hands a list of items to (not in the sources).
package com.solrerio;

import java.util.List;

/**
 * Hands a list of items on, telling the callback.
 */
public interface ItemDispatcher {
    void dispatch(List items, DispatchCallback callback);
}
