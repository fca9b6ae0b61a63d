package com.solrerio;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Wraps packed extension values so their lists stay read-only after freezing.
 */
public final class UnmodifiableSmartMap extends SmartMap<ExtensionDescriptor, Object> {
    public UnmodifiableSmartMap(int arraySize) {
        super(arraySize, null);
    }

    @Override // com.solrerio.SmartMap
    public final void makeImmutable() {
        // Wrapping runs only while the map is still mutable and before super.makeImmutable, so
        // each list is wrapped once.
        if (!isImmutable()) {
            for (int i = 0; i < getArrayEntryCount(); i++) {
                Map.Entry<ExtensionDescriptor, Object> entry = getArrayEntryAt(i);
                if (entry.getKey().isPacked()) {
                    // Packed values must be Lists; anything else throws ClassCastException.
                    entry.setValue(Collections.unmodifiableList((List) entry.getValue()));
                }
            }
            for (Map.Entry<ExtensionDescriptor, Object> entry2 : getExtraEntries()) {
                if (entry2.getKey().isPacked()) {
                    entry2.setValue(Collections.unmodifiableList((List) entry2.getValue()));
                }
            }
        }
        super.makeImmutable();
    }
}
