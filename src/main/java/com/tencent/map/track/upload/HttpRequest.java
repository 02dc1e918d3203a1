package com.tencent.map.track.upload;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * One POST of upload data, sent with HttpURLConnection. Extras go into the query string; the headers are sent as
 * given. {@link #complete(boolean)} logs the outcome once the caller is done with it.
 */
public final class HttpRequest {
    public final String url;
    public final boolean gzip;
    public final String contentType;
    public final byte[] body;
    public final int timeoutMs;
    public final Map<String, String> headers;
    public final boolean retry;
    public final Map<String, String> extras;
    public String tag;
    public long elapsedTime;
    public HttpResponse response;

    private HttpRequest(String url, boolean gzip, String contentType, byte[] body, int timeoutMs,
                        Map<String, String> headers, boolean retry, Map<String, String> extras) {
        this.url = url;
        this.gzip = gzip;
        this.contentType = contentType;
        this.body = body;
        this.timeoutMs = timeoutMs;
        this.headers = headers == null ? new HashMap<>() : headers;
        this.retry = retry;
        this.extras = extras == null ? new HashMap<>() : extras;
    }

    public static HttpRequest create(String url, boolean gzip, String contentType, byte[] body, int timeoutMs,
                                     Map<String, String> headers, boolean retry, Map<String, String> extras) {
        return new HttpRequest(url, gzip, contentType, body, timeoutMs, headers, retry, extras);
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /** The URL with the extras appended as query parameters. */
    public String fullUrl() {
        if (extras.isEmpty()) {
            return url;
        }
        com.tencent.map.track.search.param.Param p = new com.tencent.map.track.search.param.Param();
        p.params.putAll(extras);
        return url + (url.contains("?") ? "&" : "?") + p.toQuery();
    }

    public HttpResponse execute() {
        HttpResponse result = new HttpResponse();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(fullUrl()).openConnection();
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(timeoutMs);
            conn.setReadTimeout(timeoutMs);
            conn.setDoOutput(true);
            if (contentType != null) {
                conn.setRequestProperty("Content-Type", contentType);
            }
            for (Map.Entry<String, String> h : headers.entrySet()) {
                conn.setRequestProperty(h.getKey(), h.getValue());
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body == null ? new byte[0] : body);
            }
            result.statusCode = conn.getResponseCode();
            InputStream in = result.statusCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream is = in) {
                    byte[] chunk = new byte[4096];
                    int n;
                    while ((n = is.read(chunk)) > 0) {
                        buf.write(chunk, 0, n);
                    }
                }
            }
            result.body = buf.toByteArray();
            result.errorCode = HttpResponse.ERROR_NONE;
        } catch (SocketTimeoutException e) {
            result.errorCode = HttpResponse.ERROR_TIMEOUT;
            result.errorInfo = e.getMessage();
        } catch (Throwable e) {
            result.errorCode = HttpResponse.ERROR_NETWORK;
            result.errorInfo = e.getClass().getSimpleName() + ": " + e.getMessage();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        this.response = result;
        return result;
    }

    /** Logs how the request ended (quietly unless it failed or verbose is set). */
    public void complete(boolean verbose) {
        HttpResponse r = response;
        if (r == null) {
            return;
        }
        if (verbose || r.errorCode != 0 || r.statusCode != 200) {
            Log2.print("upload " + tag + " -> code " + r.errorCode + " status " + r.statusCode + " in "
                    + elapsedTime + " ms" + (r.errorInfo != null ? " (" + r.errorInfo + ")" : ""));
        }
    }
}
