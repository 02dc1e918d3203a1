/*
 * Shows a vertical block that holds a horizontal, single-select row of live tags above a status
 * area with loading, error, empty and hidden states. A caller sets a listener with
 * setOnItemSelectListener, fills the row with initData and moves the status area with switchState.
 * Tag clicks and the retry button both send the current tag, kept in mTag, to that listener. Child
 * views are found once through findCachedViewById and kept in a lazily built map.
 */
package com.norlebex.greenway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.widget.LiveTagAdapter;

import kotlin.jvm.JvmOverloads;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.HorizontalItemDecoration;
import com.norlebex.greenway.network.model.LiveTag;
import com.norlebex.greenway.network.model.TopModule;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;


import app.util3.DrawableUtils;
import app.util3.ListUtils;

public final class LiveHomeTagView extends LinearLayout {
    public LinearLayoutManager layoutManager;
    public LiveTagAdapter mAdapter;
    public final ArrayList<LiveTag> mData = new ArrayList<>();
    /**
     * Starts as the shared no-op callback, so invoke can be called before any listener is set
     * without a null check.
     */
    public Function1<? super LiveTag, Unit> mCallBack = NoOpTagSelectCallback.INSTANCE;
    /**
     * The current tag is null until initData gets a non-empty list or a tag is clicked; the retry
     * button re-sends it.
     */
    public LiveTag mTag;
    /**
     * Maps view ids to found views; it is created on first use in findCachedViewById, not here.
     */
    public HashMap _$_findViewCache;
    
    @JvmOverloads
    public LiveHomeTagView(@NotNull final Context context) {
        // Mask 6 sets bits 2 and 4, so the masked constructor passes null attrs and a defStyleAttr
        // of 0.
        this(context, null, 0, 6, null);
    }
    
    @JvmOverloads
    public LiveHomeTagView(@NotNull final Context context, @Nullable final AttributeSet attrs) {
        // Mask 4 sets only bit 4, so the given attrs are kept and only defStyleAttr falls back to
        // 0.
        this(context, attrs, 0, 4, null);
    }

    /** Applies default values for the arguments whose bits are set in {@code mask}. */
    public LiveHomeTagView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int mask, final DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }
    
    @JvmOverloads
    public LiveHomeTagView(@NotNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(LinearLayout.VERTICAL);
        // Inflating with attachToRoot true makes the layout's views children of this view; every
        // findCachedViewById lookup below depends on this running first.
        LayoutInflater.from(context).inflate(R.layout.view_live_home_tab, this, true);
        this.layoutManager = new LinearLayoutManager(this.getContext());
        this.layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        ((RecyclerView)this.findCachedViewById(R.id.view_livetab_recycler_rv)).setLayoutManager(this.layoutManager);
        ((RecyclerView)this.findCachedViewById(R.id.view_livetab_recycler_rv)).setHasFixedSize(true);
        ((RecyclerView)this.findCachedViewById(R.id.view_livetab_recycler_rv)).setNestedScrollingEnabled(false);
        // The last two arguments are 20 dp and 10 dp converted to pixels for the current screen
        // density, then truncated to int.
        final HorizontalItemDecoration horizontalItemDecoration = new HorizontalItemDecoration(0, 0, (int)DrawableUtils.dpToPx(20.0f), (int)DrawableUtils.dpToPx(10.0f));
        ((RecyclerView)this.findCachedViewById(R.id.view_livetab_recycler_rv)).addItemDecoration(horizontalItemDecoration);
        this.mAdapter = new LiveTagAdapter();
        ((RecyclerView)this.findCachedViewById(R.id.view_livetab_recycler_rv)).setAdapter(this.mAdapter);
        // A clicked tag becomes the current one, is reported to the listener and is highlighted.
        final class TagClickListener extends Lambda implements Function1 {
            public TagClickListener() {
                super(1);
            }

            /**
             * The tag is stored before the callback runs, so mTag already names the clicked tag if
             * a retry follows.
             */
            public final void onTagClick(@NotNull final LiveTag tag) {
                LiveHomeTagView.this.mTag = tag;
                LiveHomeTagView.this.mCallBack.invoke(tag);
                LiveHomeTagView.this.mAdapter.setSelectedTagId(tag.getTagId());
                // Rebinds every row, so the row that was selected before and the new one both
                // redraw with the new selected id.
                LiveHomeTagView.this.mAdapter.notifyDataSetChanged();
            }

            @Override
            public Object invoke(final Object o) {
                onTagClick((LiveTag) o);
                return Unit.INSTANCE;
            }
        }
        this.mAdapter.setOnTagClickListener(new TagClickListener());
        final TextView view_livetab_retry_btn = (TextView)this.findCachedViewById(R.id.view_livetab_retry_btn);
        view_livetab_retry_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(final View view) {
                // Retry re-sends the last selected tag to the listener; with no tag chosen yet, it
                // does nothing.
                final LiveTag tag = mTag;
                if (tag != null) {
                    mCallBack.invoke(tag);
                }
            }
        });
    }
    
    /**
     * Replaces the previous listener rather than adding one; only the latest is called.
     */
    public final void setOnItemSelectListener(@NotNull final Function1<? super LiveTag, Unit> callBack) {
        this.mCallBack = callBack;
    }
    
    public final void initData(@Nullable final TopModule head, @Nullable final ArrayList<LiveTag> tabList, final boolean hasData) {
        final boolean empty = (tabList == null || tabList.isEmpty());
        // The whole view is shown only for two or more tags. For example, a one-tag list hides the
        // view, yet still loads that tag and selects it below.
        this.setVisibility(!empty && tabList.size() > 1 ? View.VISIBLE : View.GONE);
        if (tabList != null && !tabList.isEmpty()) {
            final RecyclerView view_livetab_recycler_rv = (RecyclerView)this.findCachedViewById(R.id.view_livetab_recycler_rv);
            view_livetab_recycler_rv.setVisibility(View.VISIBLE);
            // Copies the entries into the view's own list, so later changes to the caller's
            // tabList do not change what the adapter holds.
            this.mData.clear();
            this.mData.addAll(tabList);
            // Each call resets the selection to the first entry, dropping any earlier click.
            final LiveTag mTag = ListUtils.getOrNull(this.mData, 0);
            this.mTag = mTag;
            this.mAdapter.setSelectedTagId(mTag != null ? mTag.getTagId() : null);
            this.mAdapter.setData(this.mData);
        }
        else {
            final RecyclerView view_livetab_recycler_rv2 = (RecyclerView)this.findCachedViewById(R.id.view_livetab_recycler_rv);
            view_livetab_recycler_rv2.setVisibility(View.GONE);
        }
        // The status state depends only on hasData, not on tabList, so an empty state can show
        // even when tags were loaded.
        if (hasData) {
            this.switchState(State.DISMISS);
        }
        else {
            this.switchState(State.EMPTY);
        }
    }
    
    /**
     * The status container is made visible first; each case then sets the animation, image, text
     * and retry button. DISMISS hides the whole container and leaves its children as they were, so
     * the next state must set them again.
     */
    public final void switchState(@NotNull final State state) {
        final ConstraintLayout view_livetab_loading_cl = (ConstraintLayout)this.findCachedViewById(R.id.view_livetab_loading_cl);
        view_livetab_loading_cl.setVisibility(View.VISIBLE);
        switch (state) {
            // ERROR and EMPTY share one image and one text view with different resources; only
            // ERROR shows the retry button.
            case ERROR: {
                ((LottieAnimView)this.findCachedViewById(R.id.view_livetab_loading_lav)).stopAnim();
                final LottieAnimView view_livetab_loading_lav2 = (LottieAnimView)this.findCachedViewById(R.id.view_livetab_loading_lav);
                view_livetab_loading_lav2.setVisibility(View.GONE);
                ((TextView)this.findCachedViewById(R.id.view_livetab_error_tv)).setText(R.string.loading_more_error);
                ((AppCompatImageView)this.findCachedViewById(R.id.view_livetab_error_iv)).setImageResource(R.drawable.ic_loading_net);
                final AppCompatImageView view_livetab_error_iv2 = (AppCompatImageView)this.findCachedViewById(R.id.view_livetab_error_iv);
                view_livetab_error_iv2.setVisibility(View.VISIBLE);
                final TextView view_livetab_error_tv2 = (TextView)this.findCachedViewById(R.id.view_livetab_error_tv);
                view_livetab_error_tv2.setVisibility(View.VISIBLE);
                final TextView view_livetab_retry_btn = (TextView)this.findCachedViewById(R.id.view_livetab_retry_btn);
                view_livetab_retry_btn.setVisibility(View.VISIBLE);
                break;
            }
            // LOADING shows only the playing animation and hides the image, text and retry views.
            case LOADING: {
                ((LottieAnimView)this.findCachedViewById(R.id.view_livetab_loading_lav)).playAnim();
                final LottieAnimView view_livetab_loading_lav4 = (LottieAnimView)this.findCachedViewById(R.id.view_livetab_loading_lav);
                view_livetab_loading_lav4.setVisibility(View.VISIBLE);
                final AppCompatImageView view_livetab_error_iv3 = (AppCompatImageView)this.findCachedViewById(R.id.view_livetab_error_iv);
                view_livetab_error_iv3.setVisibility(View.GONE);
                final TextView view_livetab_error_tv3 = (TextView)this.findCachedViewById(R.id.view_livetab_error_tv);
                view_livetab_error_tv3.setVisibility(View.GONE);
                final TextView view_livetab_retry_btn2 = (TextView)this.findCachedViewById(R.id.view_livetab_retry_btn);
                view_livetab_retry_btn2.setVisibility(View.GONE);
                break;
            }
            case EMPTY: {
                ((LottieAnimView)this.findCachedViewById(R.id.view_livetab_loading_lav)).stopAnim();
                final LottieAnimView view_livetab_loading_lav6 = (LottieAnimView)this.findCachedViewById(R.id.view_livetab_loading_lav);
                view_livetab_loading_lav6.setVisibility(View.GONE);
                ((AppCompatImageView)this.findCachedViewById(R.id.view_livetab_error_iv)).setImageResource(R.drawable.ic_loading_no_data);
                final AppCompatImageView view_livetab_error_iv5 = (AppCompatImageView)this.findCachedViewById(R.id.view_livetab_error_iv);
                view_livetab_error_iv5.setVisibility(View.VISIBLE);
                ((TextView)this.findCachedViewById(R.id.view_livetab_error_tv)).setText(R.string.no_data);
                final TextView view_livetab_error_tv5 = (TextView)this.findCachedViewById(R.id.view_livetab_error_tv);
                view_livetab_error_tv5.setVisibility(View.VISIBLE);
                final TextView view_livetab_retry_btn3 = (TextView)this.findCachedViewById(R.id.view_livetab_retry_btn);
                view_livetab_retry_btn3.setVisibility(View.GONE);
                break;
            }
            case DISMISS: {
                ((LottieAnimView)this.findCachedViewById(R.id.view_livetab_loading_lav)).stopAnim();
                final ConstraintLayout view_livetab_loading_cl2 = (ConstraintLayout)this.findCachedViewById(R.id.view_livetab_loading_cl);
                view_livetab_loading_cl2.setVisibility(View.GONE);
                break;
            }
            default:
                break;
        }
    }

    /** Finds a child view by id, caching the result for later lookups. */
    public View findCachedViewById(final int id) {
        // A lookup that finds nothing stores null, and get then returns null, so that id is
        // searched again on every later call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Needed if the child views are replaced, otherwise findCachedViewById keeps returning the old
     * instances.
     */
    public void clearFindViewCache() {
        final HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    public enum State
    {
        LOADING, 
        ERROR, 
        EMPTY, 
        DISMISS;
    }
}
