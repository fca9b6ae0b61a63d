// Stand-in for an Under Armour SDK callback (the SDK is not served).
package com.solrerio;

import com.ua.zenvenix.UaException;

import java.util.List;

public interface ListCallback<T> {
    void onResult(List<T> list, UaException e);
}
