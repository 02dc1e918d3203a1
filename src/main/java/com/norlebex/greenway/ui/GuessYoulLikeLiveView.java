/*
 * Shows a vertical list of articles under a header titled with the guess_you_like string, and
 * hides itself when there is nothing to show. The constructor inflates the shared header layout
 * into this view, attaches an ArticleAdapter to its RecyclerView and hides the header arrow.
 * initData then fills the adapter and installs an item click handler. That handler opens one of
 * two detail screens and reports a tracking event. Child views are found through a per-id cache
 * that keeps each findViewById result after the first lookup.
 */
package com.norlebex.greenway.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.ArticleAdapter;
import app.util3.AppResources;
import app.util3.ListUtils;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Article;

import kotlin.jvm.JvmOverloads;

import java.util.ArrayList;
import java.util.HashMap;


import app.tracking.ShareTracker;
import app.tracking.TrackingConstants;

/**
 * 猜你喜欢
 */
public final class GuessYoulLikeLiveView extends ConstraintLayout {

    /**
     * Maps a view id to its View; created on first use by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public HashMap viewCache;
    /**
     * Set once in the constructor; initData still null-checks it before each use.
     */
    public ArticleAdapter foodAdapter;

    @JvmOverloads
    public GuessYoulLikeLiveView(Context context) {
        // Passes null attributes on to the two-argument form, which then passes 0 as defStyleAttr.
        this(context, null);
    }

    @JvmOverloads
    public GuessYoulLikeLiveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @JvmOverloads
    public GuessYoulLikeLiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With attachToRoot true the header's views become children of this layout, so every
        // cached lookup after this call can find them.
        LayoutInflater.from(context).inflate(R.layout.view_common_recycle_header, this, true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv)).setLayoutManager(linearLayoutManager);
        ((RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv)).setHasFixedSize(true);
        RecyclerView recyclerView2 = (RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv);
        // Turned off so the list does not take part in nested scrolling with an enclosing
        // scrolling parent.
        recyclerView2.setNestedScrollingEnabled(false);
        RecyclerView recyclerView3 = (RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv);
        foodAdapter = new ArticleAdapter(recyclerView3);
        ((RecyclerView) _$_findCachedViewById(R.id.common_viewpager_headerrv)).setAdapter(foodAdapter);
        TextView textView = (TextView) _$_findCachedViewById(R.id.common_viewpager_headertitle_tv);
        // The single-float overload sets the size in sp.
        textView.setTextSize(20.0f);
        ((TextView) _$_findCachedViewById(R.id.common_viewpager_headertitle_tv)).setText(AppResources.getString(R.string.guess_you_like));
        ((AppCompatImageView) _$_findCachedViewById(R.id.common_viewpager_headerarrow_aiv)).setVisibility(View.GONE);
        ((AppCompatImageView) _$_findCachedViewById(R.id.common_viewpager_headerarrow_aiv)).setOnClickListener(com.norlebex.greenway.nearby.NoOpClickListener.INSTANCE);
    }

    /**
     * A null or empty list hides the whole view as GONE. Otherwise the view is shown, the
     * adapter's articles are replaced by data, and a fresh click listener is set. fromStartCount
     * is passed to the detail screen plus one, so 2 becomes 3.
     */
    public final void initData(ArrayList<Article> data, int fromStartCount) {
        if (data != null && data.size() > 0) {
            setVisibility(View.VISIBLE);
            ImageView arrowView = (AppCompatImageView) _$_findCachedViewById(R.id.common_viewpager_headerarrow_aiv);
            arrowView.setVisibility(View.GONE);
            ArticleAdapter adapter = foodAdapter;
            if (adapter != null) {
                adapter.replaceArticles(data);
            }
            BaseAdapter baseAdapter = foodAdapter;
            if (baseAdapter != null) {
                // Each call sets a new listener bound to this call's list, so a click position is
                // resolved against the most recent data passed in.
                baseAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void click(BaseViewHolder holder, int position) {
                        // A null article skips both navigation and tracking.
                        Article article = ListUtils.getOrNull(data, position);
                        if (article != null) {
                            // Slow live articles and theme lives open different detail screens
                            if (article.isSlowLive()) {
                                Context context = GuessYoulLikeLiveView.this.getContext();
                                LiveDetailActivity.Companion.start(context, article.getId(), fromStartCount + 1);
                            } else {
                                Context context = GuessYoulLikeLiveView.this.getContext();
                                LiveThemeDetailActivity.Companion.start(context, article.getId(), fromStartCount + 1);
                            }
                            // Reported after either detail screen is started, with the article's
                            // trace id and id and the current page and module types.
                            ShareTracker.INSTANCE.report(article.getTrace_id(), article.getId(),
                                    TrackingConstants.INSTANCE.getPageType(), TrackingConstants.INSTANCE.getModuleType(), "");
                        }
                    }
                });
            }
        } else {
            // An empty or null list leaves the previous adapter contents and listener in place,
            // only hidden.
            setVisibility(View.GONE);
        }
    }

    /**
     * The map is created on the first call. On a miss, findViewById is called and its result is
     * stored under the boxed id.
     */
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    /**
     * After clearing, each later lookup calls findViewById again.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
