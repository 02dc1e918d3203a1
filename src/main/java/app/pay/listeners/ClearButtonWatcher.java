/*
 * On every text change, shows the view from u_2.a(owner) when u_2.b(owner) is true and the view
 * from u_2.c(owner) has focus, and otherwise sets it to GONE so it takes no layout space.
 * FocusChangeListener applies the same visibility rule on focus events. Nothing happens when
 * u_2.a(owner) returns null.
 */
package app.pay.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.unionpay.mobile.android.widgets.u_2;

public final class ClearButtonWatcher implements TextWatcher {
    public final u_2 owner;

    public ClearButtonWatcher(u_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        if (u_2.a(this.owner) != null) {
            if (u_2.b(this.owner) && u_2.c(this.owner).isFocused()) {
                u_2.a(this.owner).setVisibility(View.VISIBLE);
            } else {
                u_2.a(this.owner).setVisibility(View.GONE);
            }

        }
    }
}
