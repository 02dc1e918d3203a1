/*
 * Handles the two buttons of a dialog on the parking reservation screen: confirm starts the login
 * screen with the activity and its resultCode, and cancel does nothing.
 */
package app.dialog;

import com.norlebex.greenway.findparking.ui.ReserveParkingActivity;
import com.norlebex.greenway.login.LoginHomeActivity;

import app.dialog2.CommonDialog;

public class ReserveLoginListener implements CommonDialog.Callback {
  public final ReserveParkingActivity activity;

  public ReserveLoginListener(ReserveParkingActivity activity) {
    this.activity = activity;
  }

  @Override public void onConfirm() {
    // Opens the login screen
    LoginHomeActivity.Companion.startIntent(activity, activity.resultCode);
  }

  @Override public void onCancel() {
    // Do nothing
  }
}
