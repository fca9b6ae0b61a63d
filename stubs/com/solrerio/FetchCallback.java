// Stand-in for an Under Armour SDK callback (the SDK is not served).
package com.solrerio;

import com.ua.zenvenix.UaException;

public interface FetchCallback<T extends TaskResult2> {
    void onFetched(T result, UaException e);
}
