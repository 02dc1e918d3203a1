// Stands in for the Tencent LBS search SDK's callback (com.tencent.lbssearch.httpresponse.HttpResponseListener).
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {
    void onSuccess(int statusCode, T result);

    void onFailure(int statusCode, String message, Throwable throwable);
}
