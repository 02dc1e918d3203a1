package com.norlebex.greenway.login.certification.manager;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.wltsdk.base.network.NetworkStatus;
import com.webank.facelight.api.WbCloudFaceVerifySdk;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.contants.WbFaceError;

/**
 * Checks with the WeBank face service that the person in front of the camera is the one on the
 * scanned card: opens a session with name and card number, then runs the live face check. The
 * verification's order number is the face id the server wants with the certification.
 */
public class FaceManager {

    public static final String KEY_NAME = "name";
    public static final String KEY_ID_NO = "idNo";
    public static final String KEY_USER_ID = "userId";
    public static final String KEY_ORDER_NO = "orderNo";
    public static final String KEY_NONCE = "nonce";

    private Activity mActivity;
    private String mFaceId = "";

    public FaceManager(Activity activity) {
        mActivity = activity;
    }

    public String getMFaceId() {
        return mFaceId;
    }

    public void verifyFace(String name, String idNo, String userId, String orderId, String nonce,
                           final FaceVerifyCallBack callBack) {
        final Activity activity = mActivity;
        if (activity == null || callBack == null) {
            return;
        }
        Bundle data = new Bundle();
        data.putString(KEY_NAME, name);
        data.putString(KEY_ID_NO, idNo);
        data.putString(KEY_USER_ID, userId);
        data.putString(KEY_ORDER_NO, orderId);
        data.putString(KEY_NONCE, nonce);
        WbCloudFaceVerifySdk.getInstance().initSdk(activity, data, new WbCloudFaceVerifyLoginListener() {
            @Override
            public void onLoginSuccess() {
                callBack.onFaceLoginSuccess();
                WbCloudFaceVerifySdk.getInstance().startWbFaceVerifySdk(activity, result -> {
                    if (result != null && result.isSuccess()) {
                        mFaceId = result.getOrderNo();
                        callBack.onFaceVerifySuccess(result);
                    } else {
                        callBack.onFaceFailure(!NetworkStatus.INSTANCE.isConnected(activity));
                    }
                });
            }

            @Override
            public void onLoginFailed(WbFaceError error) {
                callBack.onFaceFailure(!NetworkStatus.INSTANCE.isConnected(activity));
            }
        });
    }

    public void onDestroy() {
        mActivity = null;
        WbCloudFaceVerifySdk.getInstance().release();
    }
}
