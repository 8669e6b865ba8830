/*
 * Sends one blocking HTTPS GET and returns its status code and body as text. execute first turns
 * params into a query string with buildQuery and appends it to url. It then opens the connection,
 * applies every entry in headers and connects. It reads the whole response stream, then closes the
 * stream and disconnects even when a step throws.
 */
package app.network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

/**
 * Basic sync HTTP GET request implementation.
 */
public final class HttpRequest {
    public final String url;
    public final Map<String, String> params;
    /**
     * Starts empty; entries must be added before execute, which copies them onto the connection.
     */
    public final HashMap<String, String> headers;

    /**
     * The params map is stored as passed, so later changes to it show up in the next execute.
     */
    public HttpRequest(String url, HashMap<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<String, String>();
    }

    /**
     * Appends the given parameters to the URL as a query string; null values are written as empty.
     */
    public static String buildQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

        // The first entry is taken without a hasNext check, so an empty map throws
        // NoSuchElementException here; params needs at least one entry.
        Map.Entry<String, String> entry = iterator.next();
        result.append(entry.getKey());
        result.append("=");
        result.append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));

        while (iterator.hasNext()) {
            entry = iterator.next();
            result.append("&");
            result.append(entry.getKey());
            result.append("=");
            result.append(entry.getValue() == null ? "" : URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        String query = result.toString();
        if (query.isEmpty()) return url;
        // With url "x?a=1" and query "b=2" the result is "x?a=1&b=2"; a url ending in "&" gets the
        // query with no extra separator.
        if (url.contains("?")) return url + (url.endsWith("&") ? query : "&" + query);
        return url + "?" + query;
    }

    /**
     * Executes the HTTP request and returns the response as an HttpResponse.
     */
    public final HttpResponse execute() throws IOException {
        HttpsURLConnection connection = null;
        InputStream stream = null;
        try {
            // This local url, with the query appended, shadows the field for the rest of the
            // method.
            final String url = buildQuery(this.url, params);
            String message = "GET Request URL: " + url;
            // The full URL, including every parameter value, is logged only when verbose logging
            // is enabled for that tag.
            if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
                Log.v("FirebaseCrashlytics", message, null);
            }
            // The cast limits this to https URLs; an http URL yields a connection that is not an
            // HttpsURLConnection, and the cast throws ClassCastException.
            connection = (HttpsURLConnection) new URL(url).openConnection();
            // Both limits are 10_000 ms, so a stalled connect or read fails after ten seconds with
            // an IOException.
            connection.setReadTimeout(10_000);
            connection.setConnectTimeout(10_000);
            connection.setRequestMethod("GET");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            connection.connect();

            // getInputStream throws IOException for error statuses such as 404, so those responses
            // leave by exception rather than as an HttpResponse.
            final int statusCode = connection.getResponseCode();
            stream = connection.getInputStream();
            String body = null;
            if (stream != null) {
                final char[] buffer = new char[8192];
                final StringBuilder builder = new StringBuilder();
                int read;
                // The body is decoded as UTF-8 and read in 8192-char chunks until read returns -1.
                final Reader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                while ((read = reader.read(buffer)) != -1) {
                    builder.append(buffer, 0, read);
                }
                body = builder.toString();
            }

            return new HttpResponse(statusCode, body);
        } finally {
            // The stream is closed before disconnect; if closing throws, that exception replaces
            // any result or earlier exception.
            if (stream != null) stream.close();
            if (connection != null) connection.disconnect();
        }
    }
}
