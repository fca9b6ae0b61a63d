package com.solrerio;

import android.content.Context;

import com.ua.zenvenix.UaException;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

/**
 * Opens HTTPS connections that carry the client id as the API key.
 */
public class ApiConnector {
    public final Context context;
    public final String clientId;

    public ApiConnector(Context context2, String str) {
        // Both arguments are required. The checks run before assignment.
        SdkChecks.checkNotNull(context2, "context");
        this.context = context2;
        SdkChecks.checkNotNull(str, "clientId");
        this.clientId = str;
    }

    public HttpsURLConnection openSecureConnection(final URL url) throws IOException, UaException {
        // Checks connectivity first, before any connection is opened.
        SdkChecks.checkConnectivity(this.context);
        SdkLog.debug("connect=%s", url.toString());
        // The cast fails for URLs whose connection is not HTTPS.
        return addApiKeyHeader((HttpsURLConnection) url.openConnection());
    }

    public <T extends URLConnection> T addApiKeyHeader(T t) {
        // Overwrites any Api-Key header already set on the connection.
        t.setRequestProperty("Api-Key", this.clientId);
        return t;
    }
}
