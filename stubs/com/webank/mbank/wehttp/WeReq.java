// Stands in for WeBank's request interface (com.webank.mbank.wehttp.WeReq) and its callback.
package com.webank.mbank.wehttp;

import java.io.IOException;

public interface WeReq {

    void cancel();

    /** The steps of one request: onStart, then onSuccess or onFailed, then onFinish. */
    abstract class WeCallback<T> {
        public void onStart(WeReq req) {
        }

        public abstract void onSuccess(WeReq req, T response);

        /** type: -1 network error, -2 bad answer; code: the HTTP status, or 0 without an answer. */
        public abstract void onFailed(WeReq req, int type, int code, String msg, IOException e);

        public void onFinish() {
        }
    }
}
