package com.solrerio;

/**
 * A type that supplies a single label string.
 */
public interface LabelProvider {

    String getLabel();
}
