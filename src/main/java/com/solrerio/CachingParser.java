package com.solrerio;

import com.ua.zenvenix.UaException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Buffers the whole response so it can be logged before being passed to the delegate parser.
 */
public class CachingParser<T> implements ResponseParser<T> {

    public final ResponseParser<T> delegate;

    public CachingParser(ResponseParser<T> delegate) {
        SdkChecks.checkNotNull(delegate);
        this.delegate = delegate;
    }


    @Override
    public T parse(InputStream inputStream) throws UaException {
        String inputString = null;

        try {
            // read the whole stream into a string
            inputString = IoUtils.readFromStream(inputStream);

            // wrap the string in a new stream
            InputStream newInputStream = new ByteArrayInputStream(inputString.getBytes("UTF-8"));

            // parse the new stream
            return delegate.parse(newInputStream);
        } catch (IOException e) {
            throw new UaException(e);
        } finally {
            // Logs even on failure; inputString is null if reading the stream failed.
            SdkLog.debug("response=%s", inputString);
        }
    }

}
