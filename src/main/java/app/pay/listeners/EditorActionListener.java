/*
 * Editor action handler that returns false for every action, so the action is never reported as
 * consumed and the TextView's default handling still runs.
 */
package app.pay.listeners;

import android.view.KeyEvent;
import android.widget.TextView;

import com.unionpay.mobile.android.widgets.aa_2;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final aa_2 owner;

    public EditorActionListener(aa_2 owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        return false;
    }
}
