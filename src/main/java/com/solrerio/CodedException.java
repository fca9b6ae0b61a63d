package com.solrerio;

public class CodedException extends MessageException {
    public int errorCode;

    /**
     * The code is stored beside the message for callers that branch on it.
     */
    public CodedException(String message, int errorCode) {
        super(message, false);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
