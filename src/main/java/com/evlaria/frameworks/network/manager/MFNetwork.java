/*
 * Runs HTTP calls for MFBaseRequest subclasses from one shared instance that holds a single daemon
 * worker thread, a request counter and the application context. execute numbers each request and
 * collects its parts. send builds the URL, headers and body over HttpURLConnection and parses the
 * reply, with toQuery and read handling query strings and body text. The int that send returns,
 * either an HTTP status or one of the two error codes, decides which callback method runs.
 */
package com.evlaria.frameworks.network.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.evlaria.frameworks.common.constants.Constants;
import com.evlaria.frameworks.common.enums.HTTPMethod;
import com.evlaria.frameworks.network.configuration.MFConfiguration;
import com.evlaria.frameworks.network.request.MFBaseRequest;
import com.evlaria.frameworks.network.responses.MFResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends requests to the server. execute builds the request on the caller's thread, sends it to
 * the configuration's base URL plus the request's path on a worker thread, parses the reply into
 * the request's response and hands that to the callback on the main thread. Requests are sent one
 * at a time in the order execute was called, so a screen's later update of the user lands after
 * an earlier one. Each request gets a new id, which getRequestId returns right after execute and
 * the response carries.
 */
public class MFNetwork {
    /**
     * Code passed to onFail when the server could not be reached.
     */
    public static final int ERROR_NETWORK = 601;
    /**
     * Code passed to onFail when the reply could not be read.
     */
    public static final int ERROR_PARSE = 600;

    /**
     * Both methods run on the main thread: onSuccess only for a final code from 200 to 299, onFail
     * for everything else, including 600 and 601.
     */
    public interface MFServerResultCallback {
        void onSuccess(MFResponse response);

        void onFail(int errorCode, MFResponse response);
    }

    /**
     * Created once by getInstance. The public constructor bypasses it and gets its own counter and
     * worker thread.
     */
    public static MFNetwork instance;

    public final Context context;
    /**
     * One worker means requests never overlap, and daemon threads don't keep the process alive.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "MFNetwork");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * Guarded by this object's lock. It starts at 0, so the first request gets id 1.
     */
    public int requestId;

    public MFNetwork(Context context) {
        this.context = context;
    }

    public static synchronized MFNetwork getInstance(Context context) {
        if (instance == null) {
            // The first caller's context decides the instance and later contexts are ignored. The
            // application context is preferred so that no Activity is kept.
            instance = new MFNetwork(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }

    /**
     * The id of the request execute sent last.
     */
    public synchronized int getRequestId() {
        // Read under the lock, but if another thread calls execute in between, this returns that
        // thread's id instead.
        return requestId;
    }

    public void execute(MFBaseRequest request, final MFServerResultCallback callback) {
        // All of the request's init methods are called here, before queuing, so later changes to
        // its fields aren't seen by the send.
        final MFResponse response = request.initResponse();
        synchronized (this) {
            // The increment and the assignment share the lock, so concurrent callers get distinct,
            // increasing ids.
            requestId++;
            response.setRequestId(requestId);
        }
        final MFConfiguration configuration = request.initConfiguration();
        final HTTPMethod method = request.initHttpMethod();
        final String path = request.initApiMethod();
        final Object jsonData = request.initJsonData();
        // parse runs on the worker thread, so the context is set before queuing. A null request
        // context falls back to the network's own context.
        response.context = request.context != null ? request.context.getApplicationContext() : context;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final int code = send(configuration, method, path, jsonData, response);
                // Posting to a Handler on the main looper moves the callback off the worker
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // With no callback the request is still sent and parsed; only the
                        // reporting is skipped.
                        if (callback == null) {
                            return;
                        }
                        // code is what send returned after parse, so a subclass that set 600 in
                        // parse lands in onFail.
                        if (code >= 200 && code < 300) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(code, response);
                        }
                    }
                });
            }
        });
    }

    /**
     * Sends one request and parses the reply into response. Returns the HTTP status, ERROR_PARSE
     * when the reply could not be read, or ERROR_NETWORK when the server could not be reached.
     */
    private int send(MFConfiguration configuration, HTTPMethod method, String path, Object jsonData,
                     MFResponse response) {
        HttpURLConnection connection = null;
        try {
            // GET and DELETE carry data only as a query string; only POST and PUT write a body.
            boolean hasBody = method == HTTPMethod.POST || method == HTTPMethod.PUT;
            String baseUrl = configuration.getBaseUrl();
            // "http://host/" and "/path" join with one slash
            if (baseUrl.endsWith("/") && path.startsWith("/")) {
                baseUrl = baseUrl.substring(0, baseUrl.length() - 1);
            }
            // No slash is added when neither side has one, so either the path must start with '/'
            // or the base URL must end with one.
            String url = baseUrl + path;
            // A JSONObject becomes the query string, with '&' as the separator when the path
            // already has a query. For example, path "/a?x=1" with {"b":2} gives "/a?x=1&b=2".
            // Other data types are not sent for these methods.
            if (!hasBody && jsonData instanceof JSONObject) {
                url += toQuery((JSONObject) jsonData, path.contains("?") ? "&" : "?");
            }
            connection = (HttpURLConnection) new URL(url).openConnection();
            // The enum constant's name is used as the HTTP verb, so HTTPMethod names must be valid
            // HTTP methods.
            connection.setRequestMethod(method.name());
            // The same limit applies to connecting and to each read. Exceeding it throws an
            // IOException, which is reported as ERROR_NETWORK.
            connection.setConnectTimeout(Constants.REQUEST_TIMEOUT);
            connection.setReadTimeout(Constants.REQUEST_TIMEOUT);
            if (configuration.getHeader() != null) {
                for (Map.Entry<String, String> header : configuration.getHeader().getHeaders().entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Null data, such as a null from json(), sends the request with no body.
            if (hasBody && jsonData != null) {
                byte[] body = jsonData.toString().getBytes("UTF-8");
                connection.setDoOutput(true);
                // Set after the configured headers, so it replaces any Content-Type they set.
                connection.setRequestProperty("Content-Type", Constants.CONTENT_TYPE);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            // For error statuses the body is on the error stream, which can be null; a missing
            // body becomes empty text.
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            String text = in != null ? read(in).trim() : "";
            response.setHttpReturnCode(status);
            // A leading '[' goes to parse(JSONArray), which MFResponse ignores. An empty body
            // still calls parse(JSONObject), with an empty object, so the error fields keep their
            // defaults.
            if (text.startsWith("[")) {
                response.parse(new JSONArray(text));
            } else {
                response.parse(text.isEmpty() ? new JSONObject() : new JSONObject(text));
            }
            // The status is read back from the response rather than taken from status, because
            // parse may have replaced it.
            return response.getHttpReturnCode();
        } catch (JSONException e) {
            // Text that is neither empty nor valid JSON ends here, and the status already set is
            // overwritten with 600.
            response.setHttpReturnCode(ERROR_PARSE);
            return ERROR_PARSE;
        } catch (IOException e) {
            // Covers unreachable hosts, timeouts, a malformed URL (MalformedURLException is an
            // IOException) and the encoding errors toQuery may throw.
            response.setHttpReturnCode(ERROR_NETWORK);
            return ERROR_NETWORK;
        } finally {
            if (connection != null) {
                // Runs on every path, including after parse failures.
                connection.disconnect();
            }
        }
    }

    /**
     * The first pair is prefixed with separator and later ones with '&'. Keys and values are
     * form-encoded, so a space becomes '+'. An empty object gives an empty string, so no '?' is
     * added.
     */
    private static String toQuery(JSONObject json, String separator) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            query.append(query.length() == 0 ? separator : "&")
                    .append(URLEncoder.encode(key, "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(json.opt(key)), "UTF-8"));
        }
        return query.toString();
    }

    private static String read(InputStream in) throws IOException {
        // Copies the stream in 4 KB chunks until it ends, closes it and decodes the bytes as
        // UTF-8.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int count;
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
