/*
 * RUNTIME retention is required because PermissionUtils finds this annotation by reflection at run
 * time, and the METHOD target limits it to methods.
 */
package com.solrerio;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a no-argument method that PermissionUtils.onRequestPermissionsResult runs once every
 * permission of the request with this code is granted.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface OnPermissionGranted {
    /**
     * Compared with the request code by plain equality in runGrantedMethods.
     */
    int value();
}
