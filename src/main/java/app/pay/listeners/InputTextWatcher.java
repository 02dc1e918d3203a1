/*
 * Forwards text events from the owner's input. After each change, the Editable goes to owner.a.
 * During each change, owner.A and the new text as a String go to a() on the object returned by
 * aa_2.a(owner), skipped when that object is null. The before-change callback only acts when
 * owner.A has focus and owner.A.b() is empty.
 */
package app.pay.listeners;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.unionpay.mobile.android.widgets.aa_2;

public final class InputTextWatcher implements TextWatcher {
    public final aa_2 owner;

    public InputTextWatcher(aa_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        this.owner.a(editable);
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        if (this.owner.A.hasFocus() && TextUtils.isEmpty(this.owner.A.b())) {
            new StringBuilder().append(this.owner.n()).append(this.owner.f());
        }

    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        if (aa_2.a(this.owner) != null) {
            aa_2.a(this.owner).a(this.owner.A, text.toString());
        }

    }
}
