// Stands in for the UnionPay SDK's PIN row (com.unionpay.mobile.android.widgets.UPWidget). The SDK keeps
// the PIN in native code for encryption; here the digits stay in memory, the field shows one "*" each,
// and nothing is ever sent.
package com.unionpay.mobile.android.widgets;

import android.content.Context;
import android.view.View;

public class UPWidget extends aa_2 {
    private static final int KEYBOARD_HEIGHT = 100;

    /** How many digits have been entered. */
    public int F;
    private final long handle = System.identityHashCode(this);
    private final StringBuilder pin = new StringBuilder();
    private boolean keyboardShown;

    public UPWidget(Context context, String name) {
        super(context, name, "");
    }

    public boolean isKeyboardShown() {
        return keyboardShown;
    }

    public void showKeyboard() {
        keyboardShown = true;
    }

    /** Hides the keypad. */
    public void v() {
        keyboardShown = false;
    }

    public int pinLength() {
        return pin.length();
    }

    /** The height difference under which the soft keyboard counts as closed. */
    public static int w() {
        return KEYBOARD_HEIGHT;
    }

    public static View a(UPWidget w) {
        return w;
    }

    /** Finishes entry: the keypad closes. */
    public static void b(UPWidget w) {
        w.v();
    }

    /** The handle of the PIN buffer. */
    public static long c(UPWidget w) {
        return w.handle;
    }

    /** Deletes the last digit. */
    public static void a(UPWidget w, long handle) {
        if (handle == w.handle && w.pin.length() > 0) w.pin.setLength(w.pin.length() - 1);
    }

    /** Appends a digit. */
    public static void a(UPWidget w, long handle, String digit) {
        if (handle == w.handle) w.pin.append(digit);
    }
}
