package com.tencent.map.track.upload;

/**
 * What an {@link HttpRequest} got back: a transport error code (0 when the server answered), the HTTP status,
 * the body, and a short description of what went wrong.
 */
public final class HttpResponse {
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NETWORK = -1;
    public static final int ERROR_TIMEOUT = -2;

    public int errorCode;
    public int statusCode;
    public byte[] body;
    public String errorInfo;
}
