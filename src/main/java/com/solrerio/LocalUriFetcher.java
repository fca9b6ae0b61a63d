package com.solrerio;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.bumptech.glide.Priority;

import java.io.FileNotFoundException;
import java.io.IOException;

public abstract class LocalUriFetcher<T> implements DataFetcher<T> {
    public final Context context;
    public T data;
    public final Uri uri;

    public abstract void closeData(T t) throws IOException;

    public abstract T loadFromUri(Uri uri, ContentResolver contentResolver) throws FileNotFoundException;

    public LocalUriFetcher(Context context, Uri uri) {
        // Keeps only the application context, so a fetcher that outlives an activity does not hold
        // on to it.
        this.context = context.getApplicationContext();
        this.uri = uri;
    }

    @Override
    public final T execute(Priority unused) throws Exception {
        ContentResolver contentResolver = this.context.getContentResolver();
        // Stored so release() can close it; if the load throws, the earlier value stays in place.
        this.data = loadFromUri(this.uri, contentResolver);
        return this.data;
    }

    /**
     * Does nothing, so a load already in progress runs to completion.
     */
    @Override
    public void cancel() {
    }

    @Override
    public String getId() {
        return this.uri.toString();
    }

    /**
     * Close failures are never rethrown; they are logged only when this tag is loggable at that
     * level.
     */
    @Override
    public void release() {
        T data = this.data;
        if (data != null) {
            try {
                closeData(data);
            } catch (IOException e) {
                if (Log.isLoggable("LocalUriFetcher", Log.VERBOSE)) {
                    Log.v("LocalUriFetcher", "failed to close data", e);
                }
            }
        }
    }
}
