// Stands in for a UnionPay SDK keypad page (com.unionpay.mobile.android.nocard.views.o, named o_2 by the
// decompiler): it keeps which of its views is shown.
package com.unionpay.mobile.android.nocard.views;

public class o_2 {

    /** Told the index of the view to show. */
    public interface a {
        void a(int index);
    }

    private int index;

    public void a(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public static void a(o_2 page, int index) {
        page.a(index);
    }
}
