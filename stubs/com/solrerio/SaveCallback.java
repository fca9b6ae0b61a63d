// Stand-in for an Under Armour SDK callback (the SDK is not served).
package com.solrerio;

import com.ua.zenvenix.UaException;

public interface SaveCallback<T extends TaskResult2> {
    void onSaved(T result, UaException e);
}
