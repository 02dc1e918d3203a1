// Stands in for WeBank's HTTP client (com.webank.mbank.wehttp.WeHttp), on OkHttp 3.
package com.webank.mbank.wehttp;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class WeHttp {
    private static final WeHttp DEFAULT = new WeHttp();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private WeHttp() {
    }

    OkHttpClient client() {
        return client;
    }

    public static SimpleReq get(String url) {
        return new SimpleReq(DEFAULT, "GET", url);
    }

    public static SimpleReq post(String url) {
        return new SimpleReq(DEFAULT, "POST", url);
    }
}
