/*
 * Click listener that opens the search guide screen with the context it was given.
 */
package com.norlebex.greenway.widget;

import android.content.Context;
import android.view.View;

import com.norlebex.greenway.ui.SearchGuideActivity;

public final class SearchGuideClickListener implements View.OnClickListener {
    private final Context context;

    @Override
    public final void onClick(View v) {
        // The arguments are fixed, so every click opens the search the same way.
        SearchGuideActivity.Companion.launchWithType(context, 2, false, null);
    }

    public SearchGuideClickListener(Context context) {
        this.context = context;
    }
}
