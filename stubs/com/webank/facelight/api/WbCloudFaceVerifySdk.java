// Stands in for the WeBank face-verification SDK (com.webank.facelight.api.WbCloudFaceVerifySdk),
// which checks a live face against an identity through WeBank's service. The service cannot be
// reached here: like the other sign-in and verification stand-ins, a session is refused.
package com.webank.facelight.api;

import android.content.Context;
import android.os.Bundle;

import com.webank.facelight.api.listeners.WbCloudFaceVerifyLoginListener;
import com.webank.facelight.api.listeners.WbCloudFaceVerifyResultListener;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;

public class WbCloudFaceVerifySdk {

    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    public void initSdk(Context context, Bundle data, WbCloudFaceVerifyLoginListener listener) {
        if (listener != null) {
            listener.onLoginFailed(new WbFaceError(WbFaceError.WBFaceErrorDomainLoginServer, "-1",
                    "face verification service not available"));
        }
    }

    /** No check runs without a session: the result is unsuccessful. */
    public void startWbFaceVerifySdk(Context context, WbCloudFaceVerifyResultListener listener) {
        if (listener != null) {
            listener.onFinish(new WbFaceVerifyResult());
        }
    }

    public void release() {
    }
}
