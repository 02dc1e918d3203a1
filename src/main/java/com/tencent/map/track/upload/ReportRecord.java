/*
 * Serializable bean holding a host, URL, headers, session id and timestamp; it has no constructor,
 * so each field stays null or zero until it is set.
 */
package com.tencent.map.track.upload;

import java.io.Serializable;
import java.util.Map;

public final class ReportRecord implements Serializable {
    private String host;
    private Map<String, String> headers;
    private String sessionId;
    private long timestamp;
    private String url;

    public final String getHost() {
        return this.host;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setHost(String host) {
        this.host = host;
    }

    /**
     * Only the header and session id accessors are synchronized; the others read and write without
     * a lock.
     */
    public final synchronized void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final synchronized void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public final synchronized String getSessionId() {
        return this.sessionId;
    }

    /**
     * Returns the stored map itself, so callers see the same instance that was set and can change
     * it.
     */
    public final synchronized Map<String, String> getHeaders() {
        return this.headers;
    }
}
