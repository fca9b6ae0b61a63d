// Stand-in for the constants of the app's protobuf-lite copy (not served).
package com.solrerio;

/**
 * Protocol buffer constants.
 */
public final class ProtoConstants {
    /**
     * Writer settings.
     */
    public static final class Values {
        /**
         * Fields are written in ascending field-number order.
         */
        public static final int FIELD_ORDER = 1;
    }
}
