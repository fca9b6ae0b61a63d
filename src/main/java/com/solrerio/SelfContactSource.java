package com.solrerio;

/**
 * Identifier tagged "self" with no value attached.
 */
public class SelfContactSource extends TaggedIdentifier<UserProfile2> {
    public SelfContactSource() {
        super("self", null);
    }

    @Override
    public boolean isValid() {
        // Always reports invalid.
        return false;
    }
}
