// Stands in for WeBank's cloud OCR SDK (com.webank.mbank.ocr.WbCloudOcrSDK). Identity-card scanning is
// a sign-in service that cannot be had, so it is refused: sign-in (init) reports failure and a scan
// ends at once with a failure code; no card data is ever returned.
package com.webank.mbank.ocr;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.mbank.ocr.net.EXIDCardResult;

public class WbCloudOcrSDK {
    public static final String NOT_AVAILABLE_CODE = "-1";
    public static final String NOT_AVAILABLE = "ID-card recognition is not available in this build";

    public enum WBOCRTYPEMODE {
        WBOCRSDKTypeNormal, WBOCRSDKTypeFrontSide, WBOCRSDKTypeBackSide
    }

    public interface OcrLoginListener {
        void onLoginSuccess();

        void onLoginFailed(String errorCode, String errorMsg);
    }

    public interface IDCardScanResultListener {
        void onFinish(String resultCode, String resultMsg);
    }

    private static final WbCloudOcrSDK INSTANCE = new WbCloudOcrSDK();
    private final Handler main = new Handler(Looper.getMainLooper());
    private WBOCRTYPEMODE modeType = WBOCRTYPEMODE.WBOCRSDKTypeNormal;
    private final EXIDCardResult resultReturn = new EXIDCardResult();

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    public void init(Context context, Bundle data, final OcrLoginListener listener) {
        if (listener == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoginFailed(NOT_AVAILABLE_CODE, NOT_AVAILABLE);
            }
        });
    }

    public void startActivityForOcr(Context context, final IDCardScanResultListener listener, WBOCRTYPEMODE mode) {
        modeType = mode;
        if (listener == null) return;
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onFinish(NOT_AVAILABLE_CODE, NOT_AVAILABLE);
            }
        });
    }

    public WBOCRTYPEMODE getModeType() {
        return modeType;
    }

    public void setModeType(WBOCRTYPEMODE modeType) {
        this.modeType = modeType;
    }

    /** Always empty: no card is ever read. */
    public EXIDCardResult getResultReturn() {
        return resultReturn;
    }
}
