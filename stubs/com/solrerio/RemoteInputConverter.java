// Stand-in for the support library's RemoteInput conversion (package-private in the served
// library).
package com.solrerio;

import android.os.Build;

import java.util.Set;

/**
 * Turns support-library remote inputs into platform ones.
 */
public final class RemoteInputConverter {

    public static android.app.RemoteInput[] toPlatformInputs(android.support.v4.app.RemoteInput[] inputs) {
        android.app.RemoteInput[] result = new android.app.RemoteInput[inputs.length];
        for (int i = 0; i < inputs.length; i++) {
            android.support.v4.app.RemoteInput in = inputs[i];
            android.app.RemoteInput.Builder builder = new android.app.RemoteInput.Builder(in.getResultKey())
                    .setLabel(in.getLabel()).setChoices(in.getChoices())
                    .setAllowFreeFormInput(in.getAllowFreeFormInput()).addExtras(in.getExtras());
            Set<String> dataTypes = in.getAllowedDataTypes();
            if (dataTypes != null && Build.VERSION.SDK_INT >= 26) {
                for (String type : dataTypes) {
                    builder.setAllowDataType(type, true);
                }
            }
            result[i] = builder.build();
        }
        return result;
    }
}
