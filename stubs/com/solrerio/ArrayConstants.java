// Stand-in for the array constants of the commons helper library the app copied (not served).
package com.solrerio;

public final class ArrayConstants {
    public static final String[] EMPTY_STRING_ARRAY = new String[0];
}
