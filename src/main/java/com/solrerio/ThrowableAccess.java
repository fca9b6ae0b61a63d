package com.solrerio;

import java.io.PrintWriter;

public interface ThrowableAccess {

    /**
     * Exposes cause and message access without depending on the Throwable type.
     */
    Throwable getCause();

    String getMessage(int index);

    void printPartialStackTrace(PrintWriter s);

}
