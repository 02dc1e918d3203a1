/*
 * Click listener that holds the bd_2 view passed to its constructor; its onClick body is empty.
 */
package app.pay2;

import android.view.View;

import com.unionpay.mobile.android.nocard.views.bd_2;

public final class BdClickListener implements View.OnClickListener {
    public final bd_2 owner;

    public BdClickListener(bd_2  owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {

    }
}
