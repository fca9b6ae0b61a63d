package com.solrerio;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Kept at runtime so it can be read by reflection on fields and methods. alternate defaults to
 * empty.
 */
@Target({
    ElementType.FIELD,
    ElementType.METHOD
})
@Retention(RetentionPolicy.RUNTIME)
public @interface NameAlias {
    String value();
    String[] alternate() default {};
}
