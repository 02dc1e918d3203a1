package com.tencent.map.track.upload;

/**
 * A POST request built by {@link HttpClient#post}: the URL and the body to send.
 */
public class Request {
    public final String url;
    public final byte[] body;

    public Request(String url, byte[] body) {
        this.url = url;
        this.body = body;
    }
}
