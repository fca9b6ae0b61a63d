// Stand-in for an Under Armour SDK callback (the SDK is not served).
package com.solrerio;

import com.ua.zenvenix.UaException;

public interface CreateCallback<T extends TaskResult2> {
    void onCreated(T result, UaException e);
}
