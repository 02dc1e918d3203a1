/*
 * Shows a vertical list of comment items and a comment view that loads the comments for a given
 * id. onViewCreated builds the list: a vertical layout manager, a bottom spacing decoration, and a
 * footer adapter that later setItems calls fill. showComment titles the comment view and starts
 * its load, tied to this fragment's lifecycle. Views are found through an id-to-view map that is
 * created on first lookup and emptied when the view is destroyed. So both setItems and showComment
 * must run after onViewCreated and before onDestroyView.
 */
package app.games;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.model.CommentItem;
import app.base.fragment.BaseFragment;
import app.event.HotInfoAdapter;
import app.util3.DrawableUtils;

import com.norlebex.greenway.R;
import com.norlebex.greenway.comment.widget.CommonCommentView2;
import com.norlebex.greenway.home.model.VerticalItemDecoration;
import com.norlebex.greenway.home.widget.NestRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

public final class CommentListFragment extends BaseFragment {
    /**
     * Maps boxed view ids to views of the current view hierarchy; it stays null until the first
     * lookup.
     */
    public HashMap viewCache6;
    /**
     * Stays null until onViewCreated assigns it.
     */
    public HotInfoAdapter<CommentItem> adapter;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Emptying the cache keeps views of the destroyed hierarchy from being returned once a new
        // view is created.
        _$_clearFindViewByIdCache();
    }

    /**
     * The adapter must already be set up; before onViewCreated this dereferences null.
     */
    public final void setItems(ArrayList<CommentItem> items) {
        HotInfoAdapter<CommentItem> footerAdapter = this.adapter;
        footerAdapter.setItems(items);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return LayoutInflater.from(this.getContext()).inflate(R.layout.fragment_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = this.getContext();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView recyclerView = (NestRecyclerView) this._$_findCachedViewById(R.id.fragment_recycleView);
        recyclerView.setLayoutManager(layoutManager);
        ((NestRecyclerView) this._$_findCachedViewById(R.id.fragment_recycleView)).addItemDecoration(new VerticalItemDecoration(0, 0, 0, (int) DrawableUtils.dpToPx(25.0F)));
        // The adapter is built with the list view itself, and then installed on that same view.
        NestRecyclerView listView = (NestRecyclerView) this._$_findCachedViewById(R.id.fragment_recycleView);
        this.adapter = new HotInfoAdapter<>(listView);
        recyclerView = (NestRecyclerView) this._$_findCachedViewById(R.id.fragment_recycleView);
        RecyclerView target = recyclerView;
        HotInfoAdapter<CommentItem> currentAdapter = this.adapter;

        target.setAdapter(currentAdapter);
        HotInfoAdapter<CommentItem> footerAdapter = this.adapter;

        // Turned off before any items arrive through setItems.
        footerAdapter.disableFooterMore();
        recyclerView = (NestRecyclerView) this._$_findCachedViewById(R.id.fragment_recycleView);
        // With nested scrolling off, the list does not pass scrolls to an enclosing scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Needs a live view; otherwise the cached lookup returns null and the cast view call fails.
     */
    public final void showComment(String id, String name) {
        ((CommonCommentView2) this._$_findCachedViewById(R.id.commentView)).setCtitle(name);
        StringBuilder buffer = new StringBuilder();
        Log.e("devuser", buffer.append("----name-----").append(name).toString());
        CommonCommentView2 commentView = (CommonCommentView2) this._$_findCachedViewById(R.id.commentView);
        // Category key passed to loadComment together with the id.
        String str = "activity_comment";
        androidx.lifecycle.Lifecycle lifecycle = this.getLifecycle();
        commentView.loadComment(id, str, this, lifecycle, this);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache6;
        // The map is created lazily, so a clear before any lookup has nothing to empty.
        if (cache != null) {
            cache.clear();
        }

    }

    // Looks up views by id once and keeps them for later calls.
    @Override
    public View _$_findCachedViewById(int viewId) {
        if (this.viewCache6 == null) {
            this.viewCache6 = new HashMap();
        }

        View cached = (View) this.viewCache6.get(viewId);
        if (cached == null) {
            View root = this.getView();
            // Without a view, nothing is cached, so a later call tries the lookup again.
            if (root == null) {
                return null;
            }

            cached = root.findViewById(viewId);
            // A null result from findViewById is stored too, but it reads back as a miss, so the
            // search repeats on the next call.
            this.viewCache6.put(viewId, cached);
        }

        return cached;
    }
}
