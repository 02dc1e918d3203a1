/*
 * Result of a verification-code request, carrying either a success flag or a LoginError.
 */
package com.norlebex.greenway.login.model;

import com.norlebex.greenway.login.common.LoginError;

/**
 * 验证码结果
 */

public class VerifyCodeResult {

	public LoginError error;
	public boolean isSuccess;

	public VerifyCodeResult(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	/**
	 * isSuccess stays false here, so an error result always reads as failed. The boolean
	 * constructor leaves error null.
	 */
	public VerifyCodeResult(LoginError error) {
		this.error = error;
	}

	public LoginError getError() {
		return error;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setError(LoginError error) {
		this.error = error;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}
}
