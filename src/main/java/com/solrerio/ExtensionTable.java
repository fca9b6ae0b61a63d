package com.solrerio;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ExtensionTable {
    public static final ExtensionTable EMPTY;
    public static volatile ExtensionTable cachedInstance;
    public final Map<ExtensionKey, ParcelType.ExtensionDescriptor<?, ?>> extensions;

    public static final class ExtensionKey {
        public final Object containingType;
        public final int number;

        public ExtensionKey(Object containingType, int number) {
            this.containingType = containingType;
            this.number = number;
        }

        @Override
        public final boolean equals(Object other) {
            if (!(other instanceof ExtensionKey)) {
                return false;
            }
            ExtensionKey extensionKey = (ExtensionKey) other;
            // Compares containingType by identity, not equals, which matches the identityHashCode
            // used in hashCode.
            if (this.containingType == extensionKey.containingType && this.number == extensionKey.number) {
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // For example, identity hash 2 with number 5 gives 2*65535+5 = 131075. Overflow just
            // wraps.
            return (System.identityHashCode(this.containingType) * 65535) + this.number;
        }
    }

    static {
        // Probes for the full protobuf runtime class. The result is discarded here.
        findExtensionClass();
        EMPTY = new ExtensionTable(true);
    }

    public ExtensionTable() {
        this.extensions = new HashMap<>();
    }

    public static ExtensionTable loadInstance() {
        return ExtensionLoader.load(ExtensionTable.class);
    }

    public static Class<?> findExtensionClass() {
        try {
            return Class.forName("com.google.protobuf.Extension");
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    public static ExtensionTable createGenerated() {
        return ExtensionTableFactory.create();
    }

    /**
     * Double-checked locking. The local copy means the common path reads the volatile field only
     * once.
     */
    public static ExtensionTable getInstance() {
        ExtensionTable instance = cachedInstance;
        if (instance == null) {
            synchronized (ExtensionTable.class) {
                instance = cachedInstance;
                if (instance == null) {
                    instance = ExtensionTableFactory.createShared();
                    cachedInstance = instance;
                }
            }
        }
        return instance;
    }

    /**
     * The flag is ignored. The map is the immutable empty map, so every lookup on this table
     * returns null.
     */
    public ExtensionTable(boolean empty) {
        this.extensions = Collections.emptyMap();
    }

    public final <ContainingType extends MessageLite> ParcelType.ExtensionDescriptor<ContainingType, ?> findExtension(ContainingType message, int number) {
        // Returns null when no extension is registered for this message and number.
        return (ParcelType.ExtensionDescriptor<ContainingType, ?>) this.extensions.get(new ExtensionKey(message, number));
    }
}
