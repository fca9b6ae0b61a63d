// Stand-in for Play Services' wearable DataItemAsset (wearable not served): an asset of a data
// item, by id and key, that can be frozen into a stable copy.
package com.solrerio;

/**
 * An asset reference: its id, its key within the data item, and a frozen copy.
 */
public interface DataItemAsset {
    String getId();

    String getDataItemKey();

    Object freeze();
}
