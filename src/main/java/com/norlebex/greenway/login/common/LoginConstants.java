/*
 * Shared keys and codes for login: intent and storage keys, WeChat result codes, server error
 * codes and activity request codes.
 */
package com.norlebex.greenway.login.common;

public class LoginConstants {

	public static final String USER = "user";
	public static final int WX_ERROR_CODE_FAIL = 0;
	public static final int WX_ERROR_CODE_CANCEL = -2;
	public static final String WX_ERROR_CODE = "error_code";
	public static final String WX_AUTH_CODE = "wx_code";
	public static final String LOGIN_WX_AUTH_SUCCESS_ACTION = "login_wx_auth_success_action";
	public static final String LOGIN_WX_AUTH_FAIL_ACTION = "login_wx_auth_fail_action";
	public static final String INTENT_LOGIN_TYPE = "login_type";
	public static final String INTENT_LOGIN_USERINFO = "login_userinfo";
	/**
	 * Compared with BaseResponse.getErrorcode(). UserResponse tests 20001 and 20010.
	 */
	public static final int LOGIN_NET_UN_REGISTER = 20001;
	public static final int LOGIN_NET_UN_LOGIN = 20002;
	public static final int LOGIN_NET_LOW_CREDIT_RATING = 20010;
	/**
	 * The values are 256, 257 and 258, all distinct so a result can be matched to its request by
	 * requestCode.
	 */
	public static final int REQUEST_CODE_LOGIN = 0x100;
	public static final int REQUEST_CODE_VERIFY = 0x101;
	public static final int REQUEST_CODE_MOBILE_BIND = 0x102;
}
