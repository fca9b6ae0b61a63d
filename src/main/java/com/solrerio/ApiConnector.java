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

    public ApiConnector(Context context, String clientId) {
        // Both arguments are required. The checks run before assignment.
        SdkChecks.checkNotNull(context, "context");
        this.context = context;
        SdkChecks.checkNotNull(clientId, "clientId");
        this.clientId = clientId;
    }

    public HttpsURLConnection openSecureConnection(final URL url) throws IOException, UaException {
        // Checks connectivity first, before any connection is opened.
        SdkChecks.checkConnectivity(this.context);
        SdkLog.debug("connect=%s", url.toString());
        // The cast fails for URLs whose connection is not HTTPS.
        return addApiKeyHeader((HttpsURLConnection) url.openConnection());
    }

    public <T extends URLConnection> T addApiKeyHeader(T connection) {
        // Overwrites any Api-Key header already set on the connection.
        connection.setRequestProperty("Api-Key", this.clientId);
        return connection;
    }
}
