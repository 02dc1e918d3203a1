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


import java.math.BigDecimal;

/**
 * Staggered-grid adapter that starts loading more data once its footer is mostly in view, and can
 * also cross-fade a video view and an image view as the list scrolls. A scroll listener registered
 * by setLayoutManager or initScrollListener calls checkOnMore whenever scrolling stops.
 * checkOnMore then measures how much of the footer shows and tells the footer to show loading.
 * setFootViewAndMore and setOnMoreFooterVisible forward state to that footer when one exists.
 */
public abstract class OnStaggerGridMoreAdapter extends StaggerGridAdapter {
    /**
     * Starts true in the constructor and is overwritten by setFootViewAndMore.
     */
    public boolean mHasMore;
    public StaggeredGridLayoutManager manager;
    public RecyclerView mRecyclerView;

    /**
     * Each call adds another listener. Calling both this method and initScrollListener makes
     * checkOnMore run twice each time scrolling stops.
     */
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

            // Nothing happens while the footer is detached from a window or the grid has no items,
            // so an empty grid never triggers loading.
            if (footer.isAttachedToWindow() && this.getItemCountImpl() != 0) {
                footer = this.getOnMoreFooter();
                if (footer == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                }

                int itemTop = footer.getTop();
                int parentBottom = this.mRecyclerView.getBottom();
                // When the footer's top lies below the list's bottom edge, none of the footer is
                // showing.
                if (itemTop > parentBottom) {
                    return;
                }

                int itemFullyVisiblePx = parentBottom - itemTop;
                footer = this.getOnMoreFooter();
                if (footer == null) {
                    kotlin.jvm.internal.Intrinsics.throwNpe();
                }

                // The product is taken before the division. For example, a 150 px footer needs
                // more than 100 px showing. With a list bottom of 1000 and a footer top of 880,
                // 120 px shows and loading starts; a footer top of 900 gives exactly 100 px and
                // does not.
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

    /**
     * The flag is stored even when there is no footer. The footer, if present, receives both
     * flags.
     */
    public final void setFootViewAndMore(boolean hasMoreData, boolean needRetry) {
        this.mHasMore = hasMoreData;
        HomeMoreFooter footer = (HomeMoreFooter) this.getOnMoreFooter();
        if (footer != null) {
            footer.setFootViewAndMore(hasMoreData, needRetry);
        }

    }

    /**
     * With no footer this does nothing.
     */
    public final void setOnMoreFooterVisible(boolean isShow) {
        FrameLayout footer = this.getOnMoreFooter();
        if (footer != null) {
            AppExtensionsKt.setVisible(footer, isShow);
        }

    }

    /**
     * Loading is triggered on idle exactly as in setLayoutManager. In addition, a per-scroll fade
     * moves the two given views between video and image.
     */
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
                // Rounding mode 4 is half-up at two decimals, so a ratio of 0.4567 becomes 0.46.
                BigDecimal top = (new BigDecimal(topFloat)).setScale(2, 4);
                Log.e("jdoe", "onScrolled中的top = " + top);
                // A single scroll event moving more than 300 px leftward skips the fade and shows
                // only the image.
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

                    // The two alphas always add up to 1. An offset of 100 gives 0.25, which leaves
                    // the video at 0.75 and the image at 0.25.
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

    /**
     * The RecyclerView is stored for the footer position check and for listener registration. More
     * data is assumed until setFootViewAndMore says otherwise.
     */
    public OnStaggerGridMoreAdapter(@org.jetbrains.annotations.NotNull RecyclerView recyclerView) {
        super(recyclerView);
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.mRecyclerView = recyclerView;
        this.mHasMore = true;
    }
}
