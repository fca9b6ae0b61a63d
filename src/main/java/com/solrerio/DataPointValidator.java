package com.solrerio;

import java.util.concurrent.TimeUnit;

/**
 * Checks a data point against per-field and per-rate ranges. It returns an error message, or null
 * when the point passes.
 */
public final class DataPointValidator {
    public static <DP, DT> String validate(DP dp, DataPointAccessor<DP, DT> accessor) {
        DataTypeAccessor<DT> typeAccessor = accessor.getTypeAccessor();
        // Points from unsupported sources are accepted without any check.
        if (!typeAccessor.isSupported(accessor.getDataSource(dp))) {
            return null;
        }
        DT dataType = accessor.getDataType(dp);
        for (int i = 0; i < typeAccessor.getFieldCount(dataType); i++) {
            String fieldName = typeAccessor.getFieldName(dataType, i);
            if (!accessor.isFieldSet(dp, i)) {
                // An unset field fails only when it is required and not on the exempt list.
                if (!typeAccessor.isFieldOptional(dataType, i) && !DataRangeRegistry.EXEMPT_FIELDS.contains(fieldName)) {
                    return String.valueOf(fieldName).concat(" not set");
                }
            } else {
                double format = typeAccessor.getFieldFormat(dataType, i);
                double value;
                // Format 1 is read as an int and format 2 as a float. Fields in any other format
                // are skipped entirely.
                if (format == 1.0d) {
                    value = accessor.getIntValue(dp, i);
                } else if (format == 2.0d) {
                    value = accessor.getFloatValue(dp, i);
                } else {
                    continue;
                }
                ValueRange fieldRange = DataRangeRegistry.getInstance().getFieldRange(fieldName);
                if (fieldRange != null && !fieldRange.contains(value)) {
                    return "Field out of range";
                }
                ValueRange rateRange = DataRangeRegistry.getInstance().getRateRange(typeAccessor.getTypeName(dataType), fieldName);
                if (rateRange != null) {
                    // Rates are value per nanosecond. For example, 60 over 60,000,000,000 ns gives
                    // 1e-9.
                    long duration = accessor.getDuration(dp, TimeUnit.NANOSECONDS);
                    // A zero duration cannot give a rate, so only a zero value passes. Passing
                    // here returns at once and skips the remaining fields.
                    if (duration == 0) {
                        if (value == 0.0d) {
                            return null;
                        }
                        return "DataPoint out of range";
                    } else if (!rateRange.contains(value / duration)) {
                        return "DataPoint out of range";
                    }
                }
            }
        }
        return null;
    }
}
