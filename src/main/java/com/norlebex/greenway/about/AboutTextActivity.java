/*
 * Base of the about pages: onCreate sets one shared layout, wires its back button to close the
 * page and fills title and text from the two abstract getters.
 */
package com.norlebex.greenway.about;

import android.os.Bundle;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;

/**
 * A page of the about section: a title and a text.
 */
public abstract class AboutTextActivity extends BaseActivity {

    public abstract int getTitleRes();

    public abstract CharSequence getContent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_text);
        // getTitleRes and getContent are called from onCreate, so a subclass must be able to
        // answer them right away.
        findViewById(R.id.about_text_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.about_text_title)).setText(getTitleRes());
        ((TextView) findViewById(R.id.about_text_content)).setText(getContent());
    }
}
