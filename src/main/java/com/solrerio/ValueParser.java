package com.solrerio;

/**
 * Parses a string into a value of the given type code.
 */
public final class ValueParser {
    /**
     * Returns null for an unknown type code or when parsing throws, e.g. "abc" with type 1. Type 4
     * never fails: any text except "true", ignoring case, gives false.
     */
    public static Object parseValue(int type, String value) {
        try {
            switch (type) {
                case 4:
                    return Boolean.valueOf(value);

                case 1:
                    return Integer.valueOf(value);

                case 2:
                    return Long.valueOf(value);

                case 6:
                    return Double.valueOf(value);

                case 5:
                    return Float.valueOf(value);

                case 3:
                    return value;

                default:
                    SdkLog.e("MicroMsg.SDK.PluginProvider.Resolver", "unknown type");
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
