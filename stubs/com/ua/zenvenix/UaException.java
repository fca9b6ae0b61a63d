// Stand-in for the Under Armour record SDK's exception type (the SDK is not served).
package com.ua.zenvenix;

/**
 * A failed Under Armour SDK call, with the kind of failure as a Code.
 */
public class UaException extends Exception {
    public enum Code {
        UNKNOWN,
        NETWORK,
        NOT_AUTHENTICATED
    }

    public final Code code;

    public UaException(String message) {
        this(Code.UNKNOWN, message, null);
    }

    public UaException(String message, Throwable cause) {
        this(Code.UNKNOWN, message, cause);
    }

    public UaException(Throwable cause) {
        this(Code.UNKNOWN, cause == null ? null : cause.toString(), cause);
    }

    public UaException(Code code) {
        this(code, code.name(), null);
    }

    public UaException(Code code, Throwable cause) {
        this(code, code.name(), cause);
    }

    public UaException(Code code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public Code getCode() {
        return code;
    }
}
