package com.solrerio;

/**
 * A message that can produce a copy of itself. The copy is typed as CloneableMessage.
 */
public interface CloneableMessage extends MessageLite, Cloneable {
    CloneableMessage cloneMessage();
}
