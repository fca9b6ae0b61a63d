// Stand-in for Play Services fitness' table of valid field values and rates (fitness not
// served): the table itself is not in the sources, so it holds no ranges and no field is exempt.
package com.solrerio;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Valid ranges by field name, and valid rates by data type and field name.
 */
public final class DataRangeRegistry {
    public static final Set<String> EXEMPT_FIELDS = Collections.emptySet();
    public static final DataRangeRegistry INSTANCE = new DataRangeRegistry();

    public final Map<String, ValueRange> fieldRanges = new HashMap<>();
    public final Map<String, Map<String, ValueRange>> rateRanges = new HashMap<>();

    public static DataRangeRegistry getInstance() {
        return INSTANCE;
    }

    public ValueRange getFieldRange(String fieldName) {
        return this.fieldRanges.get(fieldName);
    }

    public ValueRange getRateRange(String typeName, String fieldName) {
        Map<String, ValueRange> ranges = this.rateRanges.get(typeName);
        return ranges == null ? null : ranges.get(fieldName);
    }
}
