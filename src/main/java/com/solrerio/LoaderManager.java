package com.solrerio;

import android.os.Bundle;

public abstract class LoaderManager {

    public interface LoaderCallbacks<D> {
        DataLoader<D> onCreateLoader(int i, Bundle bundle);

        void onLoadFinished(DataLoader<D> loader, D d);

        void onLoaderReset(DataLoader<D> loader);
    }

    public abstract <D> DataLoader<D> initLoader(int i, Bundle bundle, LoaderCallbacks<D> loaderCallbacks);
}
