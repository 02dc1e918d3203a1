// Stands in for WeBank's HTTP request (com.webank.mbank.wehttp.BaseReq). A real GET or POST is made with
// OkHttp on a background thread; a JSON answer is read into the given class with Gson and the callback
// is told on the main thread.
package com.webank.mbank.wehttp;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseReq<R extends BaseReq<R>> implements WeReq {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    final WeHttp http;
    final String method;
    final String url;
    final Map<String, String> params = new LinkedHashMap<>();
    private Call call;

    BaseReq(WeHttp http, String method, String url) {
        this.http = http;
        this.method = method;
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R param(String key, Object value) {
        params.put(key, value == null ? "" : String.valueOf(value));
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R param(Map<String, ?> more) {
        if (more != null) {
            for (Map.Entry<String, ?> e : more.entrySet()) param(e.getKey(), e.getValue());
        }
        return (R) this;
    }

    Request build() {
        HttpUrl base = HttpUrl.parse(url);
        if (base == null) throw new IllegalArgumentException("bad url: " + url);
        if ("GET".equals(method)) {
            HttpUrl.Builder b = base.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) b.addQueryParameter(e.getKey(), e.getValue());
            return new Request.Builder().url(b.build()).get().build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
        return new Request.Builder().url(base).post(form.build()).build();
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public <T> BaseReq<R> execute(final Class<T> type, final WeCallback callback) {
        final WeReq self = this;
        if (callback != null) callback.onStart(self);
        final Request request;
        try {
            request = build();
        } catch (IllegalArgumentException e) {
            fail(callback, -1, 0, e.getMessage(), new IOException(e));
            return this;
        }
        call = http.client().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                fail(callback, -1, 0, e.getMessage(), e);
            }

            @Override
            public void onResponse(Call c, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        fail(callback, -2, response.code(), response.message(), null);
                        return;
                    }
                    String text = body != null ? body.string() : "";
                    final Object value = type == String.class ? text : new Gson().fromJson(text, type);
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback == null) return;
                            callback.onSuccess(self, value);
                            callback.onFinish();
                        }
                    });
                } catch (IOException e) {
                    fail(callback, -1, response.code(), e.getMessage(), e);
                } catch (JsonParseException e) {
                    fail(callback, -2, response.code(), e.getMessage(), new IOException(e));
                }
            }
        });
        return this;
    }

    @SuppressWarnings("rawtypes")
    private void fail(final WeCallback callback, final int type, final int code, final String msg, final IOException e) {
        final WeReq self = this;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) return;
                callback.onFailed(self, type, code, msg, e);
                callback.onFinish();
            }
        });
    }

    @Override
    public void cancel() {
        if (call != null) call.cancel();
    }
}
