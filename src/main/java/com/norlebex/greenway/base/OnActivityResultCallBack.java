package com.norlebex.greenway.base;

import app.base.fragment.OnActivityResultListener;

/**
 * Something (a view, a helper) that a BaseActivity tells about the results that come back to it;
 * registered with BaseActivity.addResultCallBack.
 */
public interface OnActivityResultCallBack extends OnActivityResultListener {
}
