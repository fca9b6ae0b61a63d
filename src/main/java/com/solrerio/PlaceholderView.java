package com.solrerio;

/**
 * Adds nothing to its base class.
 */
public class PlaceholderView extends ClassNameBase {
}
