/*
 * Empty marker object that signals a login and carries no data.
 */
package com.norlebex.greenway.login.model;

/**
 * 登录事件
 */

public class LoginEvent {

	public LoginEvent() {
	}
}
