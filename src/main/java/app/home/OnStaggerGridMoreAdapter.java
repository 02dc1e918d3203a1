package app.home;

import android.util.Log;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norlebex.greenway.home.widget.HomeMoreFooter;
import com.norlebex.greenway.video.manager.MediaPlayerView;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.jvm.internal.Intrinsics;

import app.nav.AppExtensionsKt;

import kotlin.Metadata;

import java.math.BigDecimal;

@Metadata(
        bv = {1, 0, 3},
        d1 = {"\u00006\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000b\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\b&\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004J\u0006\u0010\n\u001a\u00020\u000bJ\u000e\u0010\f\u001a\u00020\u000b2\u0006\u0010\r\u001a\u00020\tJ\u001e\u0010\f\u001a\u00020\u000b2\u0006\u0010\r\u001a\u00020\t2\u0006\u0010\u000e\u001a\u00020\u000f2\u0006\u0010\u0010\u001a\u00020\u0011J\u0016\u0010\u0012\u001a\u00020\u000b2\u0006\u0010\u0013\u001a\u00020\u00062\u0006\u0010\u0014\u001a\u00020\u0006J\u000e\u0010\u0015\u001a\u00020\u000b2\u0006\u0010\u0016\u001a\u00020\u0006R\u000e\u0010\u0005\u001a\u00020\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0003X\u0082\u000e\u00a2\u0006\u0002\n\0R\u0010\u0010\b\u001a\u0004\u0018\u00010\tX\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006\u0017"},
        d2 = {"Lcom/norlebex/greenway/home/adapter/OnStaggerGridMoreAdapter;", "Lcom/norlebex/greenway/home/adapter/StaggerGridAdapter;", "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "(Landroidx/recyclerview/widget/RecyclerView;)V", "mHasMore", "", "mRecyclerView", "manager", "Landroidx/recyclerview/widget/StaggeredGridLayoutManager;", "checkOnMore", "", "initScrollListener", "mgr", "videoView", "Lcom/norlebex/greenway/video/manager/MediaPlayerView;", "imageView", "Lcom/norlebex/greenway/widget/AsyncImageView;", "setFootViewAndMore", "hasMoreData", "needRetry", "setOnMoreFooterVisible", "isShow", "app_officialRelease"},
        k = 1,
        mv = {1, 1, 16}
)
public abstract class OnStaggerGridMoreAdapter extends StaggerGridAdapter {
    public boolean mHasMore;
    public StaggeredGridLayoutManager manager;
    public RecyclerView mRecyclerView;

    public final void setLayoutManager(@org.jetbrains.annotations.NotNull StaggeredGridLayoutManager mgr) {
        Intrinsics.checkNotNullParameter(mgr, "mgr");
        this.manager = mgr;
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@org.jetbrains.annotations.NotNull RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    OnStaggerGridMoreAdapter.this.checkOnMore();
                }

            }
        });
    }

    // 底部加载更多视图露出超过自身高度的三分之二时触发加载
    public final void checkOnMore() {
        if (this.getOnMoreFooter() != null) {
            FrameLayout footer = this.getOnMoreFooter();
            if (footer == null) {
                kotlin.jvm.internal.Intrinsics.throwNpe();
            }

            if (footer.isAttachedToWindow() && this.getItemCountImpl() != 0) {
                footer = this.getOnMoreFooter();
                if (footer == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                }

                int itemTop = footer.getTop();
                int parentBottom = this.mRecyclerView.getBottom();
                if (itemTop > parentBottom) {
                    return;
                }

                int itemFullyVisiblePx = parentBottom - itemTop;
                footer = this.getOnMoreFooter();
                if (footer == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                }

                if (itemFullyVisiblePx > footer.getMeasuredHeight() * 2 / 3) {
                    HomeMoreFooter moreFooter = (HomeMoreFooter) this.getOnMoreFooter();
                    if (moreFooter == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                    }

                    moreFooter.showLoadingByOnMoreAdapter$app_officialRelease();
                }
            }
        }

    }

    public final void setFootViewAndMore(boolean hasMoreData, boolean needRetry) {
        this.mHasMore = hasMoreData;
        HomeMoreFooter footer = (HomeMoreFooter) this.getOnMoreFooter();
        if (footer != null) {
            footer.setFootViewAndMore(hasMoreData, needRetry);
        }

    }

    public final void setOnMoreFooterVisible(boolean isShow) {
        FrameLayout footer = this.getOnMoreFooter();
        if (footer != null) {
            AppExtensionsKt.setVisible(footer, isShow);
        }

    }

    public final void initScrollListener(@org.jetbrains.annotations.NotNull StaggeredGridLayoutManager mgr, @org.jetbrains.annotations.NotNull final MediaPlayerView videoView, @org.jetbrains.annotations.NotNull final AsyncImageView imageView) {
        Intrinsics.checkNotNullParameter(mgr, "mgr");
        Intrinsics.checkNotNullParameter(videoView, "videoView");
        Intrinsics.checkNotNullParameter(imageView, "imageView");
        this.manager = mgr;
        this.mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@org.jetbrains.annotations.NotNull RecyclerView recyclerView, int newState) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    OnStaggerGridMoreAdapter.this.checkOnMore();
                }

            }

            @Override
            public void onScrolled(@org.jetbrains.annotations.NotNull RecyclerView recyclerView, int dx, int dy) {
                Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
                super.onScrolled(recyclerView, dx, dy);
                // 按滑动距离在视频与图片之间渐变透明度
                double topFloat = Math.min((float) recyclerView.computeHorizontalScrollOffset() / 400.0F, 1.0F);
                BigDecimal top = (new BigDecimal(topFloat)).setScale(2, 4);
                Log.e("jdoe", "onScrolled中的top = " + top);
                if (dx < -300) {
                    videoView.setAlpha(0.0F);
                    imageView.setAlpha(1.0F);
                } else {
                    Float videoAlpha;
                    if (top != null) {
                        videoAlpha = top.floatValue();
                    } else {
                        videoAlpha = null;
                    }

                    if (videoAlpha == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                    }

                    videoView.setAlpha(1.0F - videoAlpha);
                    Float imageAlpha;
                    if (top != null) {
                        imageAlpha = Float.valueOf(top.floatValue());
                    } else {
                        imageAlpha = null;
                    }

                    if (imageAlpha == null) {
                        kotlin.jvm.internal.Intrinsics.throwNpe();
                    }

                    imageView.setAlpha(imageAlpha.floatValue());
                }

            }
        });
    }

    public OnStaggerGridMoreAdapter(@org.jetbrains.annotations.NotNull RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.mRecyclerView = recyclerView;
        this.mHasMore = true;
    }
}
