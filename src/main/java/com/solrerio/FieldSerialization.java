package com.solrerio;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Defines whether a field takes part in serialization and deserialization.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface FieldSerialization {
    /**
     * Both default to true. Setting one to false excludes the field in that direction only.
     */
    boolean serialize() default true;
    boolean deserialize() default true;
}
