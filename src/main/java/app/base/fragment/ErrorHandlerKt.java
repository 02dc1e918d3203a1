/*
 * Logs a failed request with its stack trace, then, only for a WrapperException, picks a toast by
 * the wrapped cause: the service message, a fixed timeout text, or nothing.
 */
package app.base.fragment;

import com.norlebex.greenway.base.RunAppException;
import com.norlebex.greenway.base.ServiceException;
import com.norlebex.greenway.base.WrapperException;

import androidx.annotation.Nullable;

import app.dialog2.ToastHelper;

import app.util3.LogHelper;

import kotlinx.coroutines.TimeoutCancellationException;

public final class ErrorHandlerKt {

	public static final void handleRequestError(@Nullable Exception e) {
		LogHelper.INSTANCE.error("requestError -> " + (e != null ? e.getLocalizedMessage() : null));
		if (e != null) e.printStackTrace();
		if (e instanceof WrapperException) {
			Exception exception = ((WrapperException) e).getE();
			if (exception instanceof ServiceException) {
				int errorCode = ((ServiceException) ((WrapperException) e).getE()).getErrorCode();
				// Codes 10002 and 10004 get no toast; any other code shows the wrapped exception's
				// message.
				if (errorCode != 10002 && errorCode != 10004) ToastHelper.INSTANCE.show(((WrapperException) e).getE().getMessage());
			} else if (exception instanceof TimeoutCancellationException) {
				ToastHelper.INSTANCE.show("请求超时");
			} else if (exception instanceof RunAppException) {
				// 不做处理
			}
		}
	}

}
