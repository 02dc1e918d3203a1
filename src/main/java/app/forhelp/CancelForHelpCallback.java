/*
 * Reacts to the outcome of cancelling a posted help request by driving the detail activity's
 * loading view through each stage. The view is shown before the request and dismissed with a toast
 * on success or error. It is dismissed silently when there is no network, and switched to its
 * failed state on a transport failure. Only success ends the screen, returning result code 5 to
 * the caller.
 */
package app.forhelp;

import android.content.Intent;

import app.config.ApiCallback;

import app.dialog2.ToastHelper;

import com.norlebex.greenway.forhelp.ForHelpDetailActivity;

import androidx.annotation.Nullable;

public class CancelForHelpCallback implements ApiCallback<Boolean> {
    public final ForHelpDetailActivity activity;
    public CancelForHelpCallback(ForHelpDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrevAction() {
        ForHelpDetailActivity.getLoadingView(activity).showLoading();
    }

    @Override
    public void onSuccess(@Nullable Boolean result) {
        ToastHelper.INSTANCE.show("撤销成功!");
        ForHelpDetailActivity.getLoadingView(activity).dismiss();
        // The Intent carries no extras, so the caller sees only the result code.
        Intent intent = new Intent();
        activity.setResult(5,intent);
        activity.finish();
    }
    @Override
    public void onError() {
        ForHelpDetailActivity.getLoadingView(activity).dismiss();
        ToastHelper.INSTANCE.show("撤销失败,请重试!");
    }
    @Override
    public void onFailed(int errorCode, String failedReason) {
        ForHelpDetailActivity.getLoadingView(activity).showFailed();
    }
    @Override
    public void onNoNetWork() {
        ForHelpDetailActivity.getLoadingView(activity).dismiss();
    }
}
