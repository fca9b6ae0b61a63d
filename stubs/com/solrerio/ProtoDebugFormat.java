// Stand-in for the protocol buffer (nano) message printer of the app's message copies
// (protobuf-nano not served): prints a message's set public fields.
package com.solrerio;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Text form of a message: one "name: value" line per public field that is set.
 */
public final class ProtoDebugFormat {
    public static String toDebugString(ProtoMessage message) {
        if (message == null) {
            return "";
        }
        StringBuilder text = new StringBuilder();
        for (Field field : message.getClass().getFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || field.getDeclaringClass() != message.getClass()) {
                continue;
            }
            try {
                Object value = field.get(message);
                if (value != null) {
                    // protobuf-nano's printer writes snake_case names and expands arrays and
                    // nested messages; this stub appends the Java name and the value's toString().
                    text.append(field.getName()).append(": ").append(value).append('\n');
                }
            } catch (IllegalAccessException e) {
                text.append(field.getName()).append(": ?\n");
            }
        }
        return text.toString();
    }
}
