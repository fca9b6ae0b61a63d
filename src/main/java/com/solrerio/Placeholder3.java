package com.solrerio;

/**
 * Has no fields or methods and cannot be subclassed.
 */
public final class Placeholder3 {}
