// Stands in for the WeBank cloud OCR SDK (com.webank.mbank.ocr.WbCloudOcrSDK), which scans identity
// cards through WeBank's service. The service cannot be reached here: like the other sign-in and
// verification stand-ins, a session is refused (init answers onLoginFailed) and no card is read.
package com.webank.mbank.ocr;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.webank.mbank.ocr.net.EXIDCardResult;

public class WbCloudOcrSDK {

    /** Bundle key of the side to scan (a WBOCRTYPEMODE). */
    public static final String OCR_TYPE_MODE = "ocr_type_mode";
    /** resultCode of a scan that read the card. */
    public static final String RESULT_SUCCESS = "0";
    public static final String ERROR_CODE_UNAVAILABLE = "-1";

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

    private WBOCRTYPEMODE modeType = WBOCRTYPEMODE.WBOCRSDKTypeNormal;
    private final EXIDCardResult resultReturn = new EXIDCardResult();

    public static WbCloudOcrSDK getInstance() {
        return INSTANCE;
    }

    public WBOCRTYPEMODE getModeType() {
        return modeType;
    }

    public EXIDCardResult getResultReturn() {
        return resultReturn;
    }

    /** Takes the side to scan from the bundle, then refuses the session. */
    public void init(Context context, Bundle data, OcrLoginListener listener) {
        Object mode = data == null ? null : data.getSerializable(OCR_TYPE_MODE);
        if (mode instanceof WBOCRTYPEMODE) {
            modeType = (WBOCRTYPEMODE) mode;
        }
        if (listener != null) {
            listener.onLoginFailed(ERROR_CODE_UNAVAILABLE, "OCR service not available");
        }
    }

    /** No scan runs without a session. */
    public void startActivityForResult(Activity activity, IDCardScanResultListener listener) {
        if (listener != null) {
            listener.onFinish(ERROR_CODE_UNAVAILABLE, "OCR service not available");
        }
    }
}
