package com.solrerio;

import android.util.Log;

/**
 * Config flag whose value is converted to Double.
 */
public final class DoubleFlag extends PhenotypeFlag {
    public DoubleFlag(PhenotypeFactory factory, String str, Double d) {
        super(factory, str, d, null);
    }

    @Override // com.solrerio.PhenotypeFlag
    public final Object parseValue(Object obj) {
        return parseDouble(obj);
    }

    /**
     * Accepts a Double, a Float, or a String that parses as a double. Any other type, including
     * Integer and Long, or an unparsable string, is logged and yields null.
     */
    public final Double parseDouble(Object obj) {
        if (obj instanceof Double) {
            return (Double) obj;
        }
        if (obj instanceof Float) {
            return Double.valueOf(((Float) obj).doubleValue());
        }
        if (obj instanceof String) {
            try {
                return Double.valueOf(Double.parseDouble((String) obj));
            } catch (NumberFormatException e) {
            }
        }
        String name = super.getFlagName();
        String value = String.valueOf(obj);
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
