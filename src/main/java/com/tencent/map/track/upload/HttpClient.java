/*
 * Declares building a POST request from a URL and body, and then executing it.
 */
package com.tencent.map.track.upload;

public interface HttpClient {
    Request post(String url, byte[] body);

    Response execute(Request request);
}
