package com.solrerio;

import android.util.Log;

/**
 * Config flag whose value is converted to Double.
 */
public final class DoubleFlag extends PhenotypeFlag {
    public DoubleFlag(PhenotypeFactory factory, String name, Double defaultValue) {
        super(factory, name, defaultValue, null);
    }

    @Override // com.solrerio.PhenotypeFlag
    public final Object parseValue(Object objectValue) {
        return parseDouble(objectValue);
    }

    /**
     * Accepts a Double, a Float, or a String that parses as a double. Any other type, including
     * Integer and Long, or an unparsable string, is logged and yields null.
     */
    public final Double parseDouble(Object objectValue) {
        if (objectValue instanceof Double) {
            return (Double) objectValue;
        }
        if (objectValue instanceof Float) {
            return Double.valueOf(((Float) objectValue).doubleValue());
        }
        if (objectValue instanceof String) {
            try {
                return Double.valueOf(Double.parseDouble((String) objectValue));
            } catch (NumberFormatException e) {
            }
        }
        String name = super.getFlagName();
        String value = String.valueOf(objectValue);
        // The 27 extra characters are the two fixed strings: "Invalid double value for " is 25 and
        // ": " is 2.
        StringBuilder sb = new StringBuilder(value.length() + 27 + String.valueOf(name).length());
        sb.append("Invalid double value for ");
        sb.append(name);
        sb.append(": ");
        sb.append(value);
        Log.e("PhenotypeFlag", sb.toString());
        return null;
    }
}
