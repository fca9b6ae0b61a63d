// Stand-in for the analytics SDK's second record store (the SDK is not served): a file in the
// app's files directory.
package com.solrerio;

import android.content.Context;

import java.io.File;

public class SecondaryDataProvider extends DataProvider {
    public SecondaryDataProvider(Context context) {
        super(context);
    }

    public File file() {
        return new File(context.getFilesDir(), "provider_record");
    }

    @Override
    public String load() {
        return readFile(file());
    }

    @Override
    public void save(String text) {
        writeFile(file(), text);
    }
}
