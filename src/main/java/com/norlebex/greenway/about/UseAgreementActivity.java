/*
 * Supplies the user agreement page to AboutTextActivity: title and text both come from string
 * resources, with getText keeping the text's styling spans; startIntent opens the page from any
 * context.
 */
package com.norlebex.greenway.about;

import android.content.Context;
import android.content.Intent;

import com.norlebex.greenway.R;

/**
 * The user agreement.
 */
public class UseAgreementActivity extends AboutTextActivity {

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, UseAgreementActivity.class));
    }

    @Override
    public int getTitleRes() {
        return R.string.about_use_agreement_title;
    }

    @Override
    public CharSequence getContent() {
        return getText(R.string.about_use_agreement_content);
    }
}
