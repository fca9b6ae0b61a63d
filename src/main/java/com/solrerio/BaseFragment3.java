package com.solrerio;

/**
 * Abstract BaseFragment subclass that adds no members.
 */
public abstract class BaseFragment3 extends BaseFragment {
}
