/*
 * Receives a login's outcome: the user on success, or the error or cancellation together with the
 * login type.
 */
package com.norlebex.greenway.login.common;

import com.norlebex.greenway.login.model.User;

public interface LoginCallback {

	/**
	 * 授权登录成功
	 *
	 * @param user
	 */
	void onLoginSuccess(User user);

	void onLoginFailure(LoginError error, LoginType loginType);

	void onLoginCancel(LoginType loginType);
}
