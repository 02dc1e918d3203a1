/*
 * Adds hooks for loading start and end, and a request to bind a mobile number for an openId.
 */
package com.norlebex.greenway.login.common;

/**
 * 登录回调
 */

public interface OnLoginCallback extends LoginCallback {

	void onNeedBindMobile(LoginType loginType,String openId);

	void onLoadingStart(LoginType loginType);

	void onLoadingEnd(LoginType loginType);
}
