package com.tencent.map.track.search.param;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Query parameters of a track search, sent as key/value pairs in the order they were put.
 */
public class Param {

    /** Track types a search can ask for. */
    public enum Mode {
        driving, walking, cycling
    }

    public final Map<String, String> params = new LinkedHashMap<>();

    public Map<String, String> getParams() {
        return params;
    }

    /** The pairs as a URL query string (key=value&...), each value URL-encoded. */
    public String toQuery() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=');
            try {
                sb.append(java.net.URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException ex) {
                sb.append(e.getValue());
            }
        }
        return sb.toString();
    }
}
