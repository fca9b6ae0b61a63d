// Stand-in for Play Services fitness' data type accessor (fitness not served).
package com.solrerio;

/**
 * Reads the name and fields of data types DT. Field format 1 is int, 2 is float.
 */
public interface DataTypeAccessor<DT> {
    boolean isSupported(Object dataSource);

    int getFieldCount(DT dataType);

    String getFieldName(DT dataType, int index);

    boolean isFieldOptional(DT dataType, int index);

    int getFieldFormat(DT dataType, int index);

    String getTypeName(DT dataType);
}
