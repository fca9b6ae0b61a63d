// Stand-in for the analytics SDK's second record store (the SDK is not served): a file in the
// app's files directory.
package com.solrerio;

import android.content.Context;

import java.io.File;

public class SecondaryDataProvider extends DataProvider {
    public SecondaryDataProvider(Context context) {
        super(context);
    }

    @Override
    public File file() {
        return new File(context.getFilesDir(), "provider_record");
    }
}
