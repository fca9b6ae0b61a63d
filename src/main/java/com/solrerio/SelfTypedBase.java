package com.solrerio;

/**
 * T is bound to subtypes of this class and passed on to BaseEntity.
 */
public abstract class SelfTypedBase<T extends SelfTypedBase> extends BaseEntity<T> {
}
