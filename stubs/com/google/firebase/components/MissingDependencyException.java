// Stand-in for Firebase's MissingDependencyException (firebase-common not served).
package com.google.firebase.components;

/**
 * A component asks for a dependency no registrar provides.
 */
public class MissingDependencyException extends RuntimeException {
    public MissingDependencyException(String message) {
        super(message);
    }
}
