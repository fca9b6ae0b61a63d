// Stand-in for the Under Armour record SDK's response parser contract (the SDK is not served).
package com.solrerio;

import com.ua.zenvenix.UaException;

import java.io.InputStream;

/**
 * Turns a response body into T.
 */
public interface ResponseParser<T> {
    T parse(InputStream inputStream) throws UaException;
}
