package com.solrerio;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

/**
 * A data fetcher that uses a {@link android.content.ContentResolver} to load input streams for
 * local uris.
 */
public class InputStreamUriFetcher extends LocalUriFetcher<InputStream> {

    public InputStreamUriFetcher(Context context, Uri uri) {
        super(context, uri);
    }

    @Override
    public InputStream loadFromUri(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        // Throws FileNotFoundException when the resolver cannot open the uri.
        return contentResolver.openInputStream(uri);
    }

    @Override
    public void closeData(InputStream inputStream) throws IOException {
        // Closes the given stream; a null stream throws NullPointerException.
        inputStream.close();
    }
}
