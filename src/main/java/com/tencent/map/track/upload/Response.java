package com.tencent.map.track.upload;

/**
 * The answer to a {@link Request}: the HTTP status (0 when the request never reached a server) and the body.
 */
public class Response {
    public final int code;
    public final byte[] body;

    public Response(int code, byte[] body) {
        this.code = code;
        this.body = body;
    }

    public boolean isSuccessful() {
        return code >= 200 && code < 300;
    }
}
