package com.solrerio;

import java.util.Map;

/**
 * Works on messages as plain Object, so callers must pass the kinds each method expects.
 */
public interface ProtoMessageAccess {
    int getFieldSize(int index, Object intList, Object arrayEntry);

    ExtensionMetadata<?, ?> getExtensions(Object message);

    Map<?, ?> getMapFieldMap(Object mapGenerated);

    Map<?, ?> getMapFieldRaw(Object mapGenerated);

    boolean hasExtensions(Object message);

    Object mergeFromSource(Object target, Object source);

    Object toBuilder(Object instance);

    Object toImmutable(Object builder);
}
