// Stands in for the Chinaums unified-pay plugin (com.chinaums.pppay.unify.UnifyPayPlugin). The payment
// channels cannot be reached, so every request answers unpaid: the listener gets code "1000", the code
// for a payment the user cancelled ("0000" would be success), on the main thread.
package com.chinaums.pppay.unify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UnifyPayPlugin {
    public static final String CODE_CANCELLED = "1000";
    public static final String INFO_CANCELLED = "Payment cancelled: the payment channel is not available in this build";

    /** Hands a WeChat payment answer (from WXEntryActivity) to the plugin. */
    public interface WXListener {
        void onResponse(Context context, Object baseResp);
    }

    private static UnifyPayPlugin instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private UnifyPayListener listener;

    private final WXListener wxListener = new WXListener() {
        @Override
        public void onResponse(Context context, Object baseResp) {
            answerUnpaid();
        }
    };

    private UnifyPayPlugin() {
    }

    public static synchronized UnifyPayPlugin getInstance(Context context) {
        if (instance == null) instance = new UnifyPayPlugin();
        return instance;
    }

    public UnifyPayPlugin setListener(UnifyPayListener listener) {
        this.listener = listener;
        return this;
    }

    public UnifyPayListener getListener() {
        return listener;
    }

    public WXListener getWXListener() {
        return wxListener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        answerUnpaid();
    }

    private void answerUnpaid() {
        final UnifyPayListener l = listener;
        if (l == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onResult(CODE_CANCELLED, INFO_CANCELLED);
            }
        });
    }
}
