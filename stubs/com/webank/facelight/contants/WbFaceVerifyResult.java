// Stands in for the WeBank face-verification SDK's result (com.webank.facelight.contants.WbFaceVerifyResult).
// The face stand-in refuses every session, so no result is ever successful.
package com.webank.facelight.contants;

public class WbFaceVerifyResult {
    private boolean success;
    private String orderNo;
    private String userImageString;
    private WbFaceError error;

    public boolean isSuccess() {
        return success;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getUserImageString() {
        return userImageString;
    }

    public WbFaceError getError() {
        return error;
    }
}
