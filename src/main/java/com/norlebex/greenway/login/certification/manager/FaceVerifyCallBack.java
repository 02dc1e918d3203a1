package com.norlebex.greenway.login.certification.manager;

import com.webank.facelight.contants.WbFaceVerifyResult;

/**
 * Outcomes of a face verification: the face service accepted the session, the face matched, or
 * either step failed (isNetworkError when the network was the cause).
 */
public interface FaceVerifyCallBack {
    void onFaceLoginSuccess();

    void onFaceFailure(boolean isNetworkError);

    void onFaceVerifySuccess(WbFaceVerifyResult result);
}
