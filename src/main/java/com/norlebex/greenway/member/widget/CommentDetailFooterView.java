/*
 * Inflates the comment detail footer layout into itself and keeps a lazily built map from view id
 * to child view, so repeated lookups of the same child skip findViewById.
 */
package com.norlebex.greenway.member.widget;

import android.view.LayoutInflater;
import android.view.View;

import com.norlebex.greenway.R;

import java.util.HashMap;

public final class CommentDetailFooterView extends android.widget.FrameLayout {
    public java.util.HashMap _$_findViewCache;

    public CommentDetailFooterView(android.content.Context context) {
        this(context, null);
    }

    public CommentDetailFooterView(android.content.Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
        // Passing true attaches the inflated views to this FrameLayout, so findViewById on this
        // view can reach them.
        LayoutInflater.from(context).inflate(R.layout.view_comment_detail_footer, this, true);
    }

    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    // Looks up a child view by id, caching the result
    public android.view.View _$_findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        // A null result from findViewById is stored as well, but get then returns null again, so a
        // missing id is looked up anew on every call.
        View view = (View) _$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }
}
