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

import kotlin.Metadata;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(bv = {1, 0, 3}, d1 = "\0\\\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000b\n\0\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0003\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\u0002\b\r\n\u0002\u0018\u0002\n\u0002\b\b\u0018\0 /2\u00020\u00012\u00020\u0002:\u0002/0B\u0005\u00a2\u0006\u0002\u0010\u0003J\u0010\u0010\u0016\u001a\u00020\u00172\u0006\u0010\u0018\u001a\u00020\u0005H\u0002J\u0018\u0010\u0019\u001a\u00020\u00172\u0006\u0010\u001a\u001a\u00020\u001b2\u0006\u0010\u001c\u001a\u00020\u0013H\u0016J\u0018\u0010\u001d\u001a\u00020\u00172\u0006\u0010\u001e\u001a\u00020\r2\u0006\u0010\u001f\u001a\u00020\u0013H\u0002J5\u0010 \u001a\u00020\u00172\b\u0010!\u001a\u0004\u0018\u00010\u00052\b\u0010\"\u001a\u0004\u0018\u00010\u00052\b\u0010#\u001a\u0004\u0018\u00010\u00052\b\u0010$\u001a\u0004\u0018\u00010\u0013H\u0002\u00a2\u0006\u0002\u0010%J\b\u0010&\u001a\u00020\u0017H\u0002J\u0012\u0010'\u001a\u00020\u00172\b\u0010(\u001a\u0004\u0018\u00010)H\u0014J\b\u0010*\u001a\u00020\u0017H\u0014J\b\u0010+\u001a\u00020\u0017H\u0014J\b\u0010,\u001a\u00020\u0017H\u0014J\u0010\u0010-\u001a\u00020\u00172\u0006\u0010\u001e\u001a\u00020\rH\u0002J\u0012\u0010.\u001a\u00020\u00172\b\u0010\u0018\u001a\u0004\u0018\u00010\u0005H\u0002R\u0010\u0010\u0004\u001a\u0004\u0018\u00010\u0005X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0007X\u0082.\u00a2\u0006\u0002\n\0R\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u000bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\rX\u0082\u000e\u00a2\u0006\u0002\n\0R\u001e\u0010\u000e\u001a\u0012\u0012\u0004\u0012\u00020\u00100\u000fj\b\u0012\u0004\u0012\u00020\u0010`\u0011X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0012\u001a\u00020\u0013X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0014\u001a\u00020\u0013X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\u0015\u001a\u0004\u0018\u00010\u0010X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u00061", d2 = {"Lcom/norlebex/greenway/ui/VideoListActivity;",
        "Lcom/norlebex/greenway/base/BaseActivity;",
        "Lcom/tencent/wltsdk/base/widget/recyclerviewtool/OnItemClickListener;", "()V", "fromId", "", "mAdapter",
        "Lcom/norlebex/greenway/adapter/VideoListRecommendsAdapter;", "mData",
        "Lcom/norlebex/greenway/network/model/VideoListDetailData;", "mHandler", "Landroid/os/Handler;", "mHasMore", "",
        "mList", "Ljava/util/ArrayList;", "Lcom/norlebex/greenway/network/model/VideoListRecommendsData;",
        "Lkotlin/collections/ArrayList;", "mPageNum", "", "mPageSize", "mTopData", "addPlayCount", "", "id", "click",
        "holder", "Lcom/tencent/wltsdk/base/widget/recyclerviewtool/BaseViewHolder;", "position", "error", "isRefresh",
        "what", "initMediaPlayer", "playUrl", "title", "cover_img", "play_count",
        "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/Integer;)V", "initView", "onCreate",
        "savedInstanceState", "Landroid/os/Bundle;", "onDestroy", "onPause", "onResume", "requestData", "shortVideo",
        "Companion", "HandlerCallback", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class VideoListActivity extends BaseActivity implements OnItemClickListener {
    public VideoListAdapter mAdapter;
    public ArrayList<VideoListRecommendsData> mList = new ArrayList<>();
    public int mPageNum = 1;
    public int mPageSize = 10;
    public boolean mHasMore = true;
    public final Handler mHandler = new Handler(new HandlerCallback());
    public String fromId;
    public VideoListDetailData mData;
    public VideoListRecommendsData mTopData;
    public static final String FROM_ID_KEY = "FROM_ID";
    public static final Companion Companion = new Companion();
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norlebex.greenway.R.layout.activity_video_list);
        initView();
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
        VideoListRecommendsData data = ListUtils.getOrNull(mList, position);
        if (data != null) {
            mAdapter.setPlayingPos(position);
            VideoListDetailData detailData = new VideoListDetailData(data.getId(), data.getPlayUrl(), data.getTitle(),
                    data.getDesc(), data.getType(), data.getCreateTime(), data.getPlayCount(), data.getCoverUrl(),
                    data.getShareInfo());
            mData = detailData;
            initMediaPlayer(detailData.getPlayUrl(), detailData.getTitle(), detailData.getCoverUrl(),
                    detailData.getPlayCount());
            String id = data.getId();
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
                        if (response instanceof ApiNotNetworkResponse) {
                            mHandler.sendEmptyMessage(4);
                        } else if (response instanceof ApiSuccessResponse) {
                            VideoListDetailData data = ((VideoListDetailResponse) ((ApiSuccessResponse) response)
                                    .getBody()).getData();
                            if (data != null) {
                                mData = data;
                                // The current video is shown as the first entry of the list
                                mTopData = new VideoListRecommendsData(data.getId(), data.getPlayUrl(),
                                        data.getTitle(), data.getDesc(), data.getType(), data.getCreateTime(),
                                        data.getPlayCount(), data.getCoverUrl(), data.getShareInfo());
                                initMediaPlayer(data.getPlayUrl(), data.getTitle(), data.getCoverUrl(),
                                        data.getPlayCount());
                            }
                            requestData(true);
                        } else if (response instanceof ApiErrorResponse) {
                            mHandler.sendEmptyMessage(3);
                        }
                    }
                });
    }

    private final void requestData(final boolean isRefresh) {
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
                                    mHasMore = data.size() == mPageSize;
                                    mList.clear();
                                    VideoListRecommendsData topData = mTopData;
                                    if (topData != null) {
                                        mList.add(topData);
                                    }
                                    mList.addAll(data);
                                    mHandler.sendEmptyMessage(1);
                                } else {
                                    mHandler.sendEmptyMessage(3);
                                }
                            } else if (data != null) {
                                mHasMore = data.size() == mPageSize;
                                mList.addAll(data);
                                mHandler.sendEmptyMessage(6);
                            } else {
                                mHasMore = false;
                                mHandler.sendEmptyMessage(6);
                            }
                        } else if (response instanceof ApiErrorResponse) {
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
        mAdapter = new VideoListAdapter(recyclerView);
        mAdapter.setOnItemClickListener(this);
        recyclerView.setAdapter(mAdapter);
        mAdapter.addOnMoreListener(() -> {
            requestData(false);
            return Unit.INSTANCE;
        });
        ((LoadingView) _$_findCachedViewById(R.id.video_list_loading)).setOnRetryListener(() -> {
            if (mData == null) {
                loadDetail(fromId);
            } else {
                requestData(true);
            }
            return Unit.INSTANCE;
        });
        ((TitleBar) _$_findCachedViewById(R.id.titleBar)).showRight(
                com.norlebex.greenway.R.drawable.icon_white_share, () -> {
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

    private final void addPlayCount(String id) {
        // The response is ignored
        ApiEndpoints.getApiDefault().getVideoListDetail(id).observe(this, EmptyVideoDetailObserver.INSTANCE);
    }

    private final void handleError(boolean isRefresh, int what) {
        mHasMore = true;
        if (isRefresh) {
            mHandler.sendEmptyMessage(what);
        } else {
            mPageNum--;
            mHandler.sendEmptyMessage(7);
        }
    }

    private final void initMediaPlayer(String playUrl, String title, String cover_img, Integer play_count) {
        MediaPlayerView playerView = (MediaPlayerView) _$_findCachedViewById(R.id.video_list_media_player);
        playerView.setUp(playUrl, title, cover_img, true, false);
        playerView.setJustFullScreenPlay(false);
        TextView titleView = (TextView) _$_findCachedViewById(R.id.video_list_title_txt);
        titleView.setText(title);
        TextView playCountView = (TextView) _$_findCachedViewById(R.id.video_list_play_count_tv);
        playCountView.setText(CodeUtil.getFormatString(com.norlebex.greenway.R.string.video_list_play_count,
                new Object[]{play_count == null ? Integer.valueOf(0) : play_count}));
    }

    public VideoListActivity() {
        super();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }

    public final class HandlerCallback implements Handler.Callback {

        @Override
        public boolean handleMessage(@Nullable Message msg) {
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
                        mAdapter.setPlayingPos(0);
                        break;
                    // Request failed
                    case 2:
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
                        loadingView.showLoading();
                        recyclerView.setVisibility(View.GONE);
                        break;
                    // Next page loaded
                    case 6:
                        recyclerView.setVisibility(View.VISIBLE);
                        mAdapter.setVideos(mList);
                        mAdapter.setFootViewAndMore(mHasMore, false);
                        break;
                    // Next page failed
                    case 7:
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
        Companion.start(context, id);
    }

    public static final class Companion {

        public final void start(@NotNull Context context, @NotNull String id) {
            Intent intent = new Intent(context, VideoListActivity.class);
            intent.putExtra("FROM_ID", id);
            context.startActivity(intent);
        }

        public Companion() {
            super();
        }
    }
}
