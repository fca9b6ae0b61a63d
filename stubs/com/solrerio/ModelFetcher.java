package com.solrerio;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import java.io.InputStream;

/**
 * Stand-in for the Glide copy's URL fetcher: reads the URL's stream through Glide's own
 * HttpUrlFetcher.
 */
public class ModelFetcher implements DataFetcher<InputStream> {
    public final HttpUrlFetcher fetcher;

    public ModelFetcher(GlideUrl url) {
        this.fetcher = new HttpUrlFetcher(url);
    }

    @Override
    public InputStream execute(Priority priority) throws Exception {
        return fetcher.loadData(priority);
    }

    @Override
    public String getId() {
        return fetcher.getId();
    }

    @Override
    public void cancel() {
        fetcher.cancel();
    }

    @Override
    public void release() {
        fetcher.cleanup();
    }
}
