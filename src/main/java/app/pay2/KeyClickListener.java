/*
 * Click listener that calls a(2) on the o_2 given at construction, whatever view was clicked.
 */
package app.pay2;

import android.view.View;

import com.unionpay.mobile.android.nocard.views.o_2;

public final class KeyClickListener implements View.OnClickListener {
    public final o_2 owner;

    public KeyClickListener(o_2  owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        this.owner.a(2);
    }
}
