package com.solrerio;

/**
 * The profile a button mapping belongs to; {@link ButtonMappingEntry} pairs the two.
 */
public class MappingProfile {
}
