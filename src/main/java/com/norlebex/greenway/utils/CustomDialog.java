package com.norlebex.greenway.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain dialog of the settings screen.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }
}
