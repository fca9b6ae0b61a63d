// Stand-in for the analytics SDK's third record store (the SDK is not served): a file in the
// app's external files directory, when there is one.
package com.solrerio;

import android.content.Context;

import java.io.File;

public class TertiaryDataProvider extends DataProvider {
    public TertiaryDataProvider(Context context) {
        super(context);
    }

    @Override
    public File file() {
        File dir = context.getExternalFilesDir(null);
        return dir == null ? null : new File(dir, "provider_record");
    }
}
