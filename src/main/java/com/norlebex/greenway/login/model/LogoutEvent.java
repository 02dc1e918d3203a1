/*
 * Empty marker object that signals a logout and carries no data.
 */
package com.norlebex.greenway.login.model;

/**
 * 登出事件
 */

public class LogoutEvent {

	public LogoutEvent() {
	}
}
