/*
 * Base for login flows that keep an activity, a ticket and a callback, and reach the server
 * through the default ApiInterface. Subclasses store the callback through login, may handle
 * activity results, and onDestroy drops the activity and callback references.
 */
package com.norlebex.greenway.login.common;

import android.app.Activity;
import android.content.Intent;

import app.config.ApiEndpoints;
import app.config.ApiInterface;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.NonNull;

public abstract class Login {

	public static final String INTENT_KEY_TICKET = "ticket";

	public Activity mActivity;
	public String mTicket;
	public OnLoginCallback mOnLoginCallback;

	public ApiInterface loginInterface;

	public Login(@NotNull Activity activity) {
		loginInterface = ApiEndpoints.getApiDefault();
		mActivity = activity;
		mTicket = null;
	}

	/**
	 * Only stores the callback, so mOnLoginCallback stays null until this runs.
	 */
	public void login(@NonNull OnLoginCallback onLoginCallback) {
		mOnLoginCallback = onLoginCallback;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public void onDestroy() {
		mActivity = null;
		mOnLoginCallback = null;
	}
}
