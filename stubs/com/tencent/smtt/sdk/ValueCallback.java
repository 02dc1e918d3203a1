// Stands in for the X5 web engine's callback (com.tencent.smtt.sdk.ValueCallback); the engine is handed
// on to Android's own WebView (see WebView in this folder), so it is Android's callback under X5's name.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
    @Override
    void onReceiveValue(T value);
}
