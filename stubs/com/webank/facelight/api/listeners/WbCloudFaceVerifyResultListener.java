// Stands in for the WeBank face-verification SDK's result listener.
package com.webank.facelight.api.listeners;

import com.webank.facelight.contants.WbFaceVerifyResult;

public interface WbCloudFaceVerifyResultListener {
    void onFinish(WbFaceVerifyResult result);
}
