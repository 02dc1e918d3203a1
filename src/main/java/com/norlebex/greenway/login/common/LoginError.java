/*
 * Pairs an ErrorType with an optional message, which is either given directly or taken from the
 * msg of a Retrofit response body. getMessage passes the message through
 * LoginUtil.getNonNullString.
 */
package com.norlebex.greenway.login.common;

import com.tencent.wltsdk.base.network.BaseResponse;
import com.norlebex.greenway.login.LoginUtil;

import androidx.annotation.NonNull;

import retrofit2.Response;

/**
 * 错误信息
 */

public class LoginError {

	public ErrorType errorType;
	public String message;

	public LoginError(@NonNull ErrorType errorType) {
		this.errorType = errorType;
	}

	public ErrorType getErrorType() {
		return errorType;
	}

	public String getMessage() {
		return LoginUtil.getNonNullString(message);
	}

	public LoginError(@NonNull ErrorType errorType, String message) {
		this.errorType = errorType;
		this.message = message;
	}

	/**
	 * The message stays null when the response or its body is null, as with a non-2xx reply, where
	 * Retrofit leaves body() null.
	 */
	public LoginError(@NonNull ErrorType errorType, Response<? extends BaseResponse> response) {
		this.errorType = errorType;
		if (response != null && response.body() != null) {
			this.message = response.body().getMsg();
		}
	}
}
