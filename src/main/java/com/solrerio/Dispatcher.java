package com.solrerio;

import android.support.v7.view.ActionMode;

/**
 * Creates connections and tracks which ones are registered with it.
 */
public interface Dispatcher {
    ActionMode createConnection(ActionMode.Callback connectionParameters);

    void register(ActionMode connection);

    void unregister(ActionMode connection);
}
