/*
 * Implements o_2.a by forwarding each index, together with its target, to static o_2.a.
 */
package app.pay2;

import com.unionpay.mobile.android.nocard.views.o_2;

public final class ViewIndexListener implements o_2.a {
    public final o_2 target;

    public ViewIndexListener(o_2  target) {
        this.target = target;
    }

    @Override
    public final void a(int i) {
        o_2.a(target, i);
    }
}
