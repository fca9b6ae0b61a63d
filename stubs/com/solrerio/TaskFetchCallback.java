// Stand-in for an Under Armour SDK callback (the SDK is not served).
package com.solrerio;

import com.ua.zenvenix.UaException;

public interface TaskFetchCallback<T extends Task> {
    void onFetched(T task, UaException e);
}
