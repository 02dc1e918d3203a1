/*
 * Supplies the platform page to AboutTextActivity: a fixed title and text from string resources,
 * the text read with getText so any styling in the resource is kept; startIntent opens it.
 */
package com.norlebex.greenway.about;

import android.content.Context;
import android.content.Intent;

import com.norlebex.greenway.R;

/**
 * The platform.
 */
public class PlatformActivity extends AboutTextActivity {

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, PlatformActivity.class));
    }

    @Override
    public int getTitleRes() {
        return R.string.about_platform_title;
    }

    @Override
    public CharSequence getContent() {
        return getText(R.string.about_platform_content);
    }
}
