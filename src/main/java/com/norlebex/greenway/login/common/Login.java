package com.norlebex.greenway.login.common;

import android.app.Activity;
import android.content.Intent;

import app.config.ApiEndpoints;
import app.config.ApiInterface;

import ix.d_2;

import j.j0_2;

/**
 * Shared state for a login flow: the activity, ticket, callback and API interface.
 */
public abstract class Login {

	public static final String INTENT_KEY_TICKET = "ticket";

	public Activity mActivity;
	public String mTicket;
	public OnLoginCallback mOnLoginCallback;

	public ApiInterface loginInterface;

	public Login(@d_2 Activity activity) {
		loginInterface = ApiEndpoints.getApiDefault();
		mActivity = activity;
		// No ticket until the flow sets one.
		mTicket = null;
	}

	public void login(@j0_2 OnLoginCallback onLoginCallback) {
		mOnLoginCallback = onLoginCallback;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Drops the activity and callback so they are not held after destroy.
	 */
	public void onDestroy() {
		mActivity = null;
		mOnLoginCallback = null;
	}
}
