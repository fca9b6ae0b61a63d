package com.solrerio;

/**
 * Empty Component implementation with no members of its own.
 */
public class BaseComponent2 implements Component {
}
