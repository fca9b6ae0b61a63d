// Stand-in for an Under Armour SDK callback (the SDK is not served).
package com.solrerio;

import com.ua.zenvenix.UaException;

public interface ProgressCallback<T extends TaskResult2> {
    void onProgress(long bytes);

    void onComplete(T result, UaException e);
}
