package com.solrerio;

/**
 * Carries only its type parameters: the extendable message type and the value type.
 */
public class MessageExtension<ContainingType extends ExtendableMessage, Type> {
}
