// Stands in for the WeBank face-verification SDK's session listener.
package com.webank.facelight.api.listeners;

import com.webank.facelight.contants.WbFaceError;

public interface WbCloudFaceVerifyLoginListener {
    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
