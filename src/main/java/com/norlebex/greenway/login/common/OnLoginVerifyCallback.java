/*
 * Login callback that also receives the result of a verification-code request.
 */
package com.norlebex.greenway.login.common;

import com.norlebex.greenway.login.model.VerifyCodeResult;

public interface OnLoginVerifyCallback extends LoginCallback {
    void onGetVerifyCode(VerifyCodeResult result);
}
