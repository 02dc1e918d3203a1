/*
 * Dialog callback: confirming opens the login screen through LoginHomeActivity, passing the
 * activity's refreshRequestCode as the request code; cancelling does nothing.
 */
package app.games;

import app.dialog2.CommonDialog;

import com.norlebex.greenway.games.ui.EventsDetailActivity;
import com.norlebex.greenway.login.LoginHomeActivity;

public class LoginCallback2 implements CommonDialog.Callback {
    public final EventsDetailActivity activity;

    public LoginCallback2(EventsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        LoginHomeActivity.Companion.startIntent(activity, activity.refreshRequestCode);
    }

    @Override
    public void onCancel() {

    }
}
