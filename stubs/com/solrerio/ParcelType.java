// Stand-in for the generated-message base of the app's protobuf-lite copy (not served): here
// the extension type that ExtensionTable keeps and the operation ordinals EnumOrdinalMap maps.
package com.solrerio;

/**
 * The base of generated lite messages.
 */
public class ParcelType {
    /**
     * One extension of messages of ContainingType with values of Type.
     */
    public static class ExtensionDescriptor<ContainingType, Type> {
    }

    /**
     * The seven operations a generated message answers, as 1-based ordinals.
     */
    public static final class ParcelTypeEnum {
        public static final int FIRST = 1;
        public static final int SECOND = 2;
        public static final int THIRD = 3;
        public static final int FOURTH = 4;
        public static final int FIFTH = 5;
        public static final int SIXTH = 6;
        public static final int SEVENTH = 7;

        public static int[] values() {
            return new int[]{FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH};
        }
    }
}
