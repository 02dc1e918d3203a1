/*
 * Runs the WeBank OCR flow for one card side in two stages. scanOcr packs the user id, order
 * number, nonce and scan mode into a Bundle and initialises the SDK with it. The scan activity
 * starts only after the SDK reports a login success. Each stage reports to the OCRSignCallBack,
 * and a failure carries whether the device is offline at that moment. onDestroy drops the
 * activity, so later calls return at once.
 */
package com.norlebex.greenway.login.certification.manager;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wltsdk.base.network.NetworkStatus;
import com.webank.mbank.ocr.WbCloudOcrSDK;

/**
 * Scans one side of an identity card with the WeBank OCR service: opens a session for the user and
 * order, then runs the camera scan. The result stays in the SDK (getResultReturn()).
 */
public class OCRManager {

    public static final String KEY_USER_ID = "userId";
    public static final String KEY_ORDER_NO = "orderNo";
    public static final String KEY_NONCE = "nonce";

    private Activity mActivity;

    public OCRManager(Activity activity) {
        mActivity = activity;
    }

    public void scanOcr(String userId, String orderId, String nonce, final OCRSignCallBack callBack,
                        WbCloudOcrSDK.WBOCRTYPEMODE mode) {
        final Activity activity = mActivity;
        // With no activity (after onDestroy) or no callback, nothing starts and no callback is
        // made.
        if (activity == null || callBack == null) {
            return;
        }
        Bundle data = new Bundle();
        data.putString(KEY_USER_ID, userId);
        data.putString(KEY_ORDER_NO, orderId);
        data.putString(KEY_NONCE, nonce);
        data.putSerializable(WbCloudOcrSDK.OCR_TYPE_MODE, mode);
        WbCloudOcrSDK.getInstance().init(activity, data, new WbCloudOcrSDK.OcrLoginListener() {
            @Override
            public void onLoginSuccess() {
                callBack.onOCRLoginSuccess();
                // The scan uses the activity captured when scanOcr was called, not mActivity, so
                // it still runs if onDestroy happened in between.
                WbCloudOcrSDK.getInstance().startActivityForResult(activity, (resultCode, resultMsg) -> {
                    if (WbCloudOcrSDK.RESULT_SUCCESS.equals(resultCode)) {
                        callBack.onOCRScanSuccess();
                    } else {
                        callBack.onOCRFailure(!NetworkStatus.INSTANCE.isConnected(activity));
                    }
                });
            }

            @Override
            public void onLoginFailed(String errorCode, String errorMsg) {
                callBack.onOCRFailure(!NetworkStatus.INSTANCE.isConnected(activity));
            }
        });
    }

    public void onDestroy() {
        mActivity = null;
    }
}
