package com.ua.zenvenix;

import com.solrerio.IoUtils;

import java.net.HttpURLConnection;

/**
 * Used to indicate that the request failed due to a network error
 *
 */

public class NetworkError extends UaException {
    
    /**
     * Holds the server's error body if it could be read, otherwise an empty string; never null
     * when set by these constructors.
     */
    public String message = "";
    public final int responseCode;

    /**
     * Instantiates a new object with the given response code.
     *
     * @param responseCode the response code
     */
    public NetworkError(final int responseCode) {
        this(responseCode, (Throwable) null);
    }

    /**
     * Instantiates a new object with the given cause.
     *
     * @param cause the cause
     */
    public NetworkError(final int responseCode, final Throwable cause) {
        super(getErrorCode(responseCode), cause);
        this.responseCode = responseCode;
    }

    public NetworkError(final int responseCode, HttpURLConnection connection) {
        super(getErrorCode(responseCode));
        this.responseCode = responseCode;
        // Any failure reading the error stream, including a null connection, is swallowed so
        // building the exception cannot itself throw.
        try {
            message = IoUtils.readFromStream(connection.getErrorStream());
        } catch (Throwable e) {
            message = "";
        }
    }

    /**
     * Every response code currently maps to Code.NETWORK; the HTTP status is kept separately in
     * responseCode.
     */
    public static final Code getErrorCode(int responseCode) {
        return Code.NETWORK;
    }

    public String getHttpResponse() {
        return message;
    }
    
    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public String toString() {
        return "Response Code " + responseCode + " " + message;
    }
}
