// Stand-in for Play Services' fitness data-type accessor (fitness not served): what a SampleReader
// hands out to read its data type; nothing calls into it here.
package com.solrerio;

/**
 * Reads fields of a data type DT.
 */
public interface DataTypeReader<DT> {
}
