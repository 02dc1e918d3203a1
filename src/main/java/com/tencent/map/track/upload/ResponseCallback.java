/*
 * Callback that receives a request together with the response it produced.
 */
package com.tencent.map.track.upload;

public interface ResponseCallback {
    void onResponse(Request request, Response response);
}
