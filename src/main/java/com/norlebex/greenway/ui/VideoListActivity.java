/*
 * Shows one video in a player at the top of the screen and a paged list of recommended videos
 * below it. On create it reads the id from the intent and requests that video's detail. Only after
 * a successful detail response does it request the first page of recommendations, with the current
 * video put first in the list. Network callbacks never touch views directly: they update mList,
 * mPageNum and mHasMore, then post a message code to mHandler, whose callback maps each code to a
 * view state. Tapping a row plays that item in the same player and sends a detail request for its
 * id whose response is discarded.
 */
package com.norlebex.greenway.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.util.IntentUtil;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnItemClickListener;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.network.model.VideoListDetailData;
import com.norlebex.greenway.network.model.VideoListDetailResponse;
import com.norlebex.greenway.network.model.VideoListRecommendsData;
import com.norlebex.greenway.network.model.VideoListRecommendsResponse;
import com.norlebex.greenway.share.model.ShareInfo;
import com.norlebex.greenway.video.manager.MediaPlayerView;
import com.norlebex.greenway.widget.LoadingView;
import com.norlebex.greenway.widget.TitleBar;

import app.collect.holder.VideoListAdapter;
import app.config.ApiEndpoints;
import com.norlebex.greenway.R;
import app.util3.CodeUtil;
import app.util3.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoListActivity extends BaseActivity implements OnItemClickListener {
    public VideoListAdapter mAdapter;
    /**
     * Rows handed to the adapter; after a refresh, index 0 is mTopData when it is set, so click
     * positions index straight into this list.
     */
    public ArrayList<VideoListRecommendsData> mList = new ArrayList<>();
    /**
     * One-based page number. It is incremented before a load-more request and decremented by
     * handleError if that request fails, so the next attempt asks for the same page.
     */
    public int mPageNum = 1;
    public int mPageSize = 10;
    /**
     * True only when the last page came back full, since a short page is taken as the end; with
     * mPageSize 10, a page of 10 keeps loading more and a page of 7 stops.
     */
    public boolean mHasMore = true;
    /**
     * Message codes: 1 first page shown, 2 request failed, 3 no data, 4 no network, 5 loading, 6
     * next page shown, 7 next page failed.
     */
    public final Handler mHandler = new Handler(new HandlerCallback());
    public String fromId;
    /**
     * Video now in the player; null until a detail loads, and the retry listener uses that to
     * choose between reloading the detail and reloading the list.
     */
    public VideoListDetailData mData;
    /**
     * Detail data reshaped as a list row so it can be put at index 0 on every refresh.
     */
    public VideoListRecommendsData mTopData;
    public static final String FROM_ID_KEY = "FROM_ID";
    public static final Companion Companion = new Companion();
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norlebex.greenway.R.layout.activity_video_list);
        // initView creates mAdapter, which the handler messages use, so it runs before any request
        // is started.
        initView();
        // Falls back to an empty id when the extra is absent; the request is still sent with it.
        fromId = IntentUtil.INSTANCE.getStringExtra(getIntent(), "FROM_ID", "");
        loadDetail(fromId);
        setTransparentImmersionBar((TitleBar) _$_findCachedViewById(R.id.titleBar));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((MediaPlayerView) _$_findCachedViewById(R.id.video_list_media_player)).release();
    }

    @Override
    public void onPause() {
        super.onPause();
        MediaPlayerView playerView = (MediaPlayerView) _$_findCachedViewById(R.id.video_list_media_player);
        if (playerView != null) {
            playerView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MediaPlayerView playerView = (MediaPlayerView) _$_findCachedViewById(R.id.video_list_media_player);
        if (playerView != null) {
            playerView.resume();
        }
    }

    @Override
    public void click(@NotNull BaseViewHolder holder, int position) {
        // Rows that resolve to null are ignored, so the player and highlight only change for a
        // real row.
        VideoListRecommendsData data = ListUtils.getOrNull(mList, position);
        if (data != null) {
            mAdapter.setPlayingPos(position);
            // Copies the row into mData so the share button and retry act on the tapped video from
            // now on.
            VideoListDetailData detailData = new VideoListDetailData(data.getId(), data.getPlayUrl(), data.getTitle(),
                    data.getDesc(), data.getType(), data.getCreateTime(), data.getPlayCount(), data.getCoverUrl(),
                    data.getShareInfo());
            mData = detailData;
            initMediaPlayer(detailData.getPlayUrl(), detailData.getTitle(), detailData.getCoverUrl(),
                    detailData.getPlayCount());
            String id = data.getId();
            // Rows without an id still play, but no extra request is sent for them.
            if (id != null) {
                addPlayCount(id);
            }
        }
    }

    private final void loadDetail(String shortVideo) {
        ApiEndpoints.getApiDefault().getVideoListDetail(shortVideo).observe(this,
                new Observer<ApiResponse<VideoListDetailResponse>>() {
                    @Override
                    public final void onChanged(ApiResponse<VideoListDetailResponse> response) {
                        // Each branch only posts a message code; no view is touched from here.
                        if (response instanceof ApiNotNetworkResponse) {
                            mHandler.sendEmptyMessage(4);
                        } else if (response instanceof ApiSuccessResponse) {
                            VideoListDetailData data = ((VideoListDetailResponse) ((ApiSuccessResponse) response)
                                    .getBody()).getData();
                            // A success with no data leaves mData and mTopData unset, and the list
                            // still loads below, without a top row.
                            if (data != null) {
                                mData = data;
                                // The current video is shown as the first entry of the list
                                mTopData = new VideoListRecommendsData(data.getId(), data.getPlayUrl(),
                                        data.getTitle(), data.getDesc(), data.getType(), data.getCreateTime(),
                                        data.getPlayCount(), data.getCoverUrl(), data.getShareInfo());
                                initMediaPlayer(data.getPlayUrl(), data.getTitle(), data.getCoverUrl(),
                                        data.getPlayCount());
                            }
                            // Starting the first page only here keeps mTopData set before the list
                            // is rebuilt around it.
                            requestData(true);
                        } else if (response instanceof ApiErrorResponse) {
                            // A detail error is shown as the empty state (3), not the error state.
                            mHandler.sendEmptyMessage(3);
                        }
                    }
                });
    }

    private final void requestData(final boolean isRefresh) {
        // A refresh resets to page 1 and shows the loading view; a load-more advances the page
        // before the request.
        if (isRefresh) {
            mPageNum = 1;
            mHandler.sendEmptyMessage(5);
        } else {
            mPageNum++;
        }
        ApiEndpoints.getApiDefault().getVideoListRecommends(fromId, mPageNum, mPageSize).observe(this,
                new Observer<ApiResponse<VideoListRecommendsResponse>>() {
                    @Override
                    public final void onChanged(ApiResponse<VideoListRecommendsResponse> response) {
                        if (response instanceof ApiSuccessResponse) {
                            List<VideoListRecommendsData> data = ((VideoListRecommendsResponse) ((ApiSuccessResponse) response)
                                    .getBody()).getData();
                            if (isRefresh) {
                                if (data != null) {
                                    // Example: mPageSize 10 and 10 items gives true; 4 items gives
                                    // false and the footer stops offering more.
                                    mHasMore = data.size() == mPageSize;
                                    // The whole list is rebuilt on refresh: top video first, then
                                    // the new page.
                                    mList.clear();
                                    VideoListRecommendsData topData = mTopData;
                                    if (topData != null) {
                                        mList.add(topData);
                                    }
                                    mList.addAll(data);
                                    mHandler.sendEmptyMessage(1);
                                } else {
                                    // A refresh with no data body shows the empty state instead of
                                    // an empty list.
                                    mHandler.sendEmptyMessage(3);
                                }
                            } else if (data != null) {
                                mHasMore = data.size() == mPageSize;
                                mList.addAll(data);
                                mHandler.sendEmptyMessage(6);
                            } else {
                                // A load-more with no data body ends paging but still refreshes
                                // the footer through message 6.
                                mHasMore = false;
                                mHandler.sendEmptyMessage(6);
                            }
                        } else if (response instanceof ApiErrorResponse) {
                            // Errors map to code 2 and missing network to code 4; handleError
                            // decides whether that replaces the list or only the footer.
                            handleError(isRefresh, 2);
                        } else if (response instanceof ApiNotNetworkResponse) {
                            handleError(isRefresh, 4);
                        }
                    }
                });
    }

    private final void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.video_list_recycler);
        recyclerView.setLayoutManager(manager);
        // The adapter is bound to the RecyclerView and reports both row taps and footer load-more
        // requests back here.
        mAdapter = new VideoListAdapter(recyclerView);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.addOnMoreListener(() -> {
            requestData(false);
            return Unit.INSTANCE;
        });
        ((LoadingView) _$_findCachedViewById(R.id.video_list_loading)).setOnRetryListener(() -> {
            // No mData means the detail never loaded, so the whole chain restarts; otherwise only
            // the list is refetched.
            if (mData == null) {
                loadDetail(fromId);
            } else {
                requestData(true);
            }
            return Unit.INSTANCE;
        });
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).showRight(
                com.norlebex.greenway.R.drawable.icon_white_share, () -> {
                    // Shares whichever video is current, either the one loaded first or the last
                    // tapped row; nothing happens without share info.
                    VideoListDetailData data = mData;
                    if (data != null) {
                        ShareInfo shareInfo = data.getShareInfo();
                        if (shareInfo != null) {
                            CodeUtil.share(this, shareInfo);
                        }
                    }
                    return Unit.INSTANCE;
                });
        // The second share icon forwards to the first one
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).showScrollRight(
                com.norlebex.greenway.R.drawable.icon_black_share, () -> {
                    ((TitleBar) _$_findCachedViewById(R.id.titleBar)).getRightIv().performClick();
                    return Unit.INSTANCE;
                });
    }

    /**
     * Sends a detail request for id; its response goes to the shared no-op observer, so neither
     * mData nor the views change.
     */
    private final void addPlayCount(String id) {
        // The response is ignored
        ApiEndpoints.getApiDefault().getVideoListDetail(id).observe(this, EmptyVideoDetailObserver.INSTANCE);
    }

    private final void handleError(boolean isRefresh, int what) {
        // Paging is re-enabled so the footer offers another try.
        mHasMore = true;
        if (isRefresh) {
            mHandler.sendEmptyMessage(what);
        } else {
            // Undoes the increment made in requestData so the failed page is asked for again.
            mPageNum--;
            mHandler.sendEmptyMessage(7);
        }
    }

    private final void initMediaPlayer(String playUrl, String title, String cover_img, Integer play_count) {
        // Reuses the single player view; each call replaces what it was showing.
        MediaPlayerView playerView = (MediaPlayerView) _$_findCachedViewById(R.id.video_list_media_player);
        playerView.setUp(playUrl, title, cover_img, true, false);
        playerView.setJustFullScreenPlay(false);
        TextView titleView = (TextView) _$_findCachedViewById(R.id.video_list_title_txt);
        titleView.setText(title);
        TextView playCountView = (TextView) _$_findCachedViewById(R.id.video_list_play_count_tv);
        // A null play count is shown as 0.
        playCountView.setText(CodeUtil.getFormatString(com.norlebex.greenway.R.string.video_list_play_count,
                new Object[]{play_count == null ? Integer.valueOf(0) : play_count}));
    }

    public VideoListActivity() {
        super();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // Dropping cached views forces fresh findViewById lookups on the next access.
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        // The cache is created lazily on first lookup.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(viewId);
        // A missing view is stored as null, so it is looked up again on the next call.
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }

    public final class HandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(@Nullable Message msg) {
            // Messages that arrive while the activity is finishing are dropped and reported
            // unhandled by returning false.
            if (!isFinishing() && msg != null) {
                RecyclerView recyclerView = (RecyclerView) _$_findCachedViewById(R.id.video_list_recycler);
                LoadingView loadingView = (LoadingView) _$_findCachedViewById(R.id.video_list_loading);
                switch (msg.what) {
                    // First page loaded
                    case 1:
                        recyclerView.setVisibility(View.VISIBLE);
                        loadingView.dismiss();
                        mAdapter.setVideos(mList);
                        mAdapter.setFootViewAndMore(mHasMore, false);
                        // Highlights row 0, the current video, after each first-page load.
                        mAdapter.setPlayingPos(0);
                        break;
                    // Request failed
                    case 2:
                        // Failure states hide the list and let LoadingView show the matching
                        // message and retry control.
                        recyclerView.setVisibility(View.GONE);
                        loadingView.showError();
                        break;
                    // No data
                    case 3:
                        recyclerView.setVisibility(View.GONE);
                        String text = CodeUtil.getString(com.norlebex.greenway.R.string.no_data);
                        LoadingView.showEmpty(loadingView, text,
                                com.norlebex.greenway.R.drawable.ic_loading_no_data, null, 4, null);
                        break;
                    // No network
                    case 4:
                        recyclerView.setVisibility(View.GONE);
                        loadingView.showNoNetwork();
                        break;
                    // Loading
                    case 5:
                        // Loading hides the list until message 1 or a failure code replaces this
                        // state.
                        loadingView.showLoading();
                        recyclerView.setVisibility(View.GONE);
                        break;
                    // Next page loaded
                    case 6:
                        recyclerView.setVisibility(View.VISIBLE);
                        // The whole mList is passed again, including the page just appended.
                        mAdapter.setVideos(mList);
                        mAdapter.setFootViewAndMore(mHasMore, false);
                        break;
                    // Next page failed
                    case 7:
                        // Existing rows stay; only the footer is reset so more can be requested
                        // again.
                        recyclerView.setVisibility(View.VISIBLE);
                        mAdapter.setFootViewAndMore(mHasMore, false);
                        break;
                    default:
                        break;
                }
                return true;
            }
            return false;
        }

        public HandlerCallback() {
            super();
        }
    }

    /** The companion's start, callable as a static from Kotlin callers (the URL dispatcher). */
    public static void start(@NotNull Context context, @NotNull String id) {
        // Delegates to the companion, so both entry points build the same intent.
        Companion.start(context, id);
    }

    public static final class Companion {

        public final void start(@NotNull Context context, @NotNull String id) {
            // The id is put under the same key onCreate reads, which FROM_ID_KEY also holds.
            Intent intent = new Intent(context, VideoListActivity.class);
            intent.putExtra("FROM_ID", id);
            context.startActivity(intent);
        }

        public Companion() {
            super();
        }
    }
}
