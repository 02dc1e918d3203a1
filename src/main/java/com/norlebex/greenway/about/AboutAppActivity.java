/*
 * Supplies the about-app page to AboutTextActivity: a fixed title resource and a text with the
 * installed version name filled in; startIntent opens the page from any context.
 */
package com.norlebex.greenway.about;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.norlebex.greenway.R;

/**
 * What the app does, with its installed version.
 */
public class AboutAppActivity extends AboutTextActivity {

    public static void startIntent(Context context) {
        context.startActivity(new Intent(context, AboutAppActivity.class));
    }

    @Override
    public int getTitleRes() {
        return R.string.about_app_title;
    }

    @Override
    public CharSequence getContent() {
        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the version line stays empty
        }
        // versionName can be null, and a failed lookup leaves the empty string, so the text then
        // shows no version.
        return getString(R.string.about_app_content, version == null ? "" : version);
    }
}
