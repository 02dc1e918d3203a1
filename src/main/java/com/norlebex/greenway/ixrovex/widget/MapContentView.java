package com.norlebex.greenway.ixrovex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The card panel at the bottom of the map screens. It holds one content view at a time (an info card, a dialog
 * view...), set with setContent (or its aliases), and is shown or hidden as a whole.
 */
public class MapContentView extends FrameLayout {
    private View content;
    private boolean showing;

    public MapContentView(Context context) {
        this(context, null);
    }

    public MapContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Puts view in the panel in place of the former content (a view already there is kept). */
    public void setContent(View view) {
        if (view == null || view == content) {
            return;
        }
        removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content = view;
    }

    public void setInfo(View view) {
        setContent(view);
    }

    public void addContent(View view) {
        setContent(view);
    }

    public void setOverlayView(View view) {
        setContent(view);
    }

    public View getContent() {
        return content;
    }

    public void show() {
        showing = true;
        setVisibility(VISIBLE);
        if (content != null) {
            content.setVisibility(VISIBLE);
        }
    }

    /** Puts view in the panel and shows it. */
    public void show(View view) {
        setContent(view);
        show();
    }

    public void bindSelectDialog(View view) {
        setContent(view);
    }

    /** Lays the content out again (after it changed its own state). */
    public void refresh() {
        if (content != null) {
            content.requestLayout();
            content.invalidate();
        }
    }

    public void hide() {
        showing = false;
        setVisibility(GONE);
    }

    public void showOverlay() {
        show();
    }

    public void hideOverlay() {
        hide();
    }

    /** Whether an overlay (a content view) is shown. */
    public boolean hasOverlay() {
        return content != null && isShowing();
    }

    public boolean isShowing() {
        return showing && getVisibility() == VISIBLE;
    }
}
