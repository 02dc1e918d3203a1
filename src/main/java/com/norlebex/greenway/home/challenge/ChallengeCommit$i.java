/*
 * Click listener that closes the popup window it was given; ChallengeCommit attaches it to the
 * example popup's cancel image.
 */
package com.norlebex.greenway.home.challenge;

import android.view.View;
import android.widget.PopupWindow;

public final class ChallengeCommit$i implements View.OnClickListener {
    public final PopupWindow window;

    @Override
    public final void onClick(View view) {
        window.dismiss();
    }

    public ChallengeCommit$i(PopupWindow window) {
        this.window = window;
    }
}
