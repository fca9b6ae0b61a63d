// Stand-in for the generated-message base of the app's protobuf-lite copy (not served): here
// only the extension type that ExtensionTable keeps.
package com.solrerio;

/**
 * The base of generated lite messages.
 */
public class ParcelType {
    /**
     * One extension of messages of ContainingType with values of Type.
     */
    public static class ExtensionDescriptor<ContainingType, Type> {
    }
}
