package com.solrerio;

/**
 * Has no fields or methods of its own.
 */
public class EmptyBase {
}
