/*
 * Cycling pager that shows banners as image or video pages and can be dismissed by dragging down.
 * setData fills the banner list, which the PreviewPagerAdapter created in the constructor reads to
 * build each page. The adapter and MediaPlayerListener report the current player back through
 * setMediaPlayerView, and page changes, pause and destroy act on that player. Touch handling
 * intercepts mostly downward drags, moves and fades the view with the finger, and on release
 * either slides it out and calls the LayoutScrollListener or springs it back.
 */
package com.norlebex.greenway.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.JvmOverloads;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.OnPageChangedListener;
import com.norlebex.greenway.photo.CommonModelBanner;
import com.norlebex.greenway.video.manager.MediaPlayerView;
import com.norlebex.greenway.widget.cycleview.BaseCyclePagerAdapter;
import com.norlebex.greenway.widget.cycleview.CycleViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class VideoPicturePreviewView extends CycleViewPager {
    public static final String TYPE_VIDEO = "video";
    public static final String TYPE_IMAGE = "image";
    public static final Companion COMPANION = new Companion();
    /**
     * Shared with the adapter through getBannerList. setData replaces its contents in place, so
     * the adapter keeps working on the same instance.
     */
    private final ArrayList<CommonModelBanner> bannerList = new ArrayList();
    /**
     * Player treated as current. It is set by the adapter for the selected page and by
     * MediaPlayerListener on any play-state change, and is null until then.
     */
    private MediaPlayerView mediaPlayerView;
    /**
     * The adapter compares this with each page position to choose which player becomes current.
     */
    private int selectedIndex;


    /**
     * Raw screen coordinates of the last ACTION_DOWN. onInterceptTouchEvent and onTouchEvent both
     * use them as the drag origin.
     */
    private float previousX;
    private float previousY;

    public MediaPlayerView getMediaPlayerView() {
        return this.mediaPlayerView;
    }

    private LayoutScrollListener scrollListener;


    //下滑退出动画
    private void layoutExitAnim() {
        // Slides from the current offset down by the view's full height over 200 ms.
        ObjectAnimator exitAnim = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), getHeight());
        exitAnim.addListener(new AnimatorListenerAdapter() {
            public void onAnimationEnd(Animator animation) {
                // Alpha goes to 0 before the listener is told, so the view stays invisible
                // whatever the listener does.
                setAlpha(0.f);
                //退出操作
                LayoutScrollListener scrollListener = VideoPicturePreviewView.this.getScrollListener();
                if (scrollListener != null) {
                    scrollListener.onLayoutScroll();
                }
            }
        })
        ;
        exitAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public final void onAnimationUpdate(ValueAnimator animation) {
                // Alpha tracks the distance left to slide: with height 1000 and translation 600,
                // alpha is 0.4.
                setAlpha(1 - VideoPicturePreviewView.this.getTranslationY() / VideoPicturePreviewView.this.getHeight());
            }
        })
        ;
        exitAnim.setDuration(200);
        exitAnim.start();
    }

    //弹回原位
    private void layoutRecoverAnim() {
        ObjectAnimator recoverAnim = ObjectAnimator.ofFloat(this, "translationY", getTranslationY(), 0);
        recoverAnim.setDuration(100);
        recoverAnim.start();
        // Alpha jumps back to 1 at once rather than animating with the offset.
        setAlpha(1.f);
    }

    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev != null) {
            // Multi-touch gestures are never intercepted.
            if (ev.getPointerCount() > 1) {
                return false;
            }
            float rawY = ev.getRawY();
            float rawX = ev.getRawX();
            int action = ev.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action == MotionEvent.ACTION_MOVE) {
                    float dy = rawY - previousY;
                    float dx = rawX - previousX;
                    // Upward or zero vertical movement never starts a dismiss drag, so those
                    // gestures stay with the pager.
                    if (dy <= 0) {
                        return false;
                    }
                    // Vertical travel must beat horizontal by more than 50 px. With dx 10 and dy
                    // 80, 60 < 80 and the drag is intercepted; with dx 40 and dy 80, 90 is not
                    // less than 80.
                    if (Math.abs(dx) + 50 < Math.abs(dy)) return true;
                }
            } else {
                previousX = rawX;
                previousY = rawY;
            }

        }
        return false;
    }

    @SuppressLint({"ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            float currentY = event.getRawY();
            float currentX = event.getRawX();
            float translationY = 0;
            int action = event.getAction();
            if (action != MotionEvent.ACTION_DOWN) {
                if (action != MotionEvent.ACTION_MOVE) {
                    // Actions other than down, move, up and cancel skip the drag logic.
                    if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                        return super.onTouchEvent(event);
                    }
                    float tys = getTranslationY();
                    translationY = Math.abs(tys);
                    // The threshold uses integer division: height 1000 gives 250, so a drag of 300
                    // exits and a drag of 200 springs back.
                    if (translationY > getHeight() / 4) {
                        layoutExitAnim();
                    } else {
                        layoutRecoverAnim();
                    }
                } else {
                    float dy = currentY - previousY;
                    // Negative offsets are clamped to 0, so dragging above the start point leaves
                    // the view in place. dy 300 on height 1000 gives translation 300 and alpha
                    // 0.7.
                    translationY = Math.max(dy, translationY);
                    setTranslationY(translationY);
                    float alx = 1 - translationY / getHeight();
                    setAlpha(alx);
                }
            } else {
                previousX = currentX;
                previousY = currentY;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The private setImageClickListener writes the same field; the last call wins.
     */
    public void setImageOnClickListener(ImageOnClickListener listener) {
        imageOnClickListener = listener;
    }


    public void setLayoutScrollListener(LayoutScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Stored separately and called from the pager listener that setData installs, so it may be set
     * before or after setData.
     */
    public void setOnCyclePageChangedListener(OnPageChangedListener listener) {
        pageChangedListener = listener;
    }


    public static final class Companion {
        public Companion() {
        }
    }

    ArrayList<CommonModelBanner> getBannerList() {

        return bannerList;
    }

    int getSelectedIndex() {
        return selectedIndex;
    }

    ViewPagerEx getViewPager() {
        return viewPager;
    }

    private LayoutScrollListener getScrollListener() {
        return scrollListener;
    }


    private void setScrollListener(LayoutScrollListener listener) {
        scrollListener = listener;
    }


    private ImageOnClickListener imageOnClickListener;

    ImageOnClickListener getImageOnClickListener() {
        return imageOnClickListener;
    }

    private void setImageClickListener(ImageOnClickListener listener) {
        imageOnClickListener = listener;
    }

    private OnPageChangedListener pageChangedListener;

    private OnPageChangedListener getPageChangedListener() {
        return pageChangedListener;
    }

    private void setPageChangedListener(OnPageChangedListener listener) {
        pageChangedListener = listener;
    }

    private final BaseCyclePagerAdapter adapter;

    @JvmOverloads
    public VideoPicturePreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One adapter per view, passed to the pager again on each setData call. It reads this
        // view's banner list and selected index.
        adapter = new PreviewPagerAdapter(this, context);
    }

    public void onMediaPlayerViewDestroy() {
        // With exactly two banners, every item view's player is released. The tracked player is
        // then released in any case.
        if (bannerList.size() == 2) {
            Iterable views = this.itemViews;
            if (views != null) {
                Iterator iterator = views.iterator();

                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    View itemView = (View) element;
                    if (itemView != null) {
                        MediaPlayerView player = itemView.findViewById(R.id.item_video_picture_preview_media_player);
                        if (player != null) {
                            player.release();
                        }
                    }
                }
            }
        }
        MediaPlayerView tempMediaPlayerView = mediaPlayerView;
        if (tempMediaPlayerView != null) tempMediaPlayerView.release();
    }

    public void onMediaPlayerViewPause() {
        // Same two-banner rule as onMediaPlayerViewDestroy, but players are paused with pause2
        // instead of released.
        if (bannerList.size() == 2) {
            Iterable views = this.itemViews;
            if (views != null) {
                Iterator iterator = views.iterator();
                while (iterator.hasNext()) {
                    Object element = iterator.next();
                    View itemView = (View) element;
                    if (itemView != null) {
                        MediaPlayerView player = itemView.findViewById(R.id.item_video_picture_preview_media_player);
                        if (player != null) player.pause2();
                    }
                }
            }
        }

        MediaPlayerView tempMediaPlayerView = mediaPlayerView;
        if (tempMediaPlayerView != null) tempMediaPlayerView.pause2();
    }

    public final void setData(int selectedIndex, List<CommonModelBanner> data) {
        // Null or empty data only hides the view; the previous list, index and adapter are left as
        // they were.
        if (data != null && !data.isEmpty()) {
            this.selectedIndex = selectedIndex;
            this.setVisibility(View.VISIBLE);
            (this.bannerList).clear();
            (this.bannerList).addAll(data);
            this.setShowIndicator(false);
            // The list is filled before the adapter is attached, because the adapter's getCount
            // and getView read it.
            this.setPagerAdapter(this.adapter);
            // A new wrapper listener is installed on each call. It first forwards the position to
            // the listener from setOnCyclePageChangedListener, then pauses playback.
            this.setOnPageChangedListener(new OnPageChangedListener() {
                @Override
                public void onPageSelected(int position) {
                    OnPageChangedListener listener = getPageChangedListener();
                    if (listener != null) {
                        listener.onPageSelected(position);
                    }
                    MediaPlayerView currentPlayer = getMediaPlayerView();
                    if (currentPlayer != null) {
                        // Only a player that is actually playing is paused here.
                        if (currentPlayer.getMediaPlayer().isPlaying()) {
                            currentPlayer.pause2();
                        }
                    }
                    // With two banners, each item view's player is paused as well, as in
                    // onMediaPlayerViewPause.
                    if (getBannerList().size() == 2) {
                        Iterable views = VideoPicturePreviewView.this.itemViews;
                        if (views != null) {
                            Iterator iterator = views.iterator();
                            while (iterator.hasNext()) {
                                Object element = iterator.next();
                                View itemView = (View) element;
                                if (itemView != null) {
                                    MediaPlayerView player = itemView.findViewById(R.id.item_video_picture_preview_media_player);
                                    if (player != null) {
                                        player.pause2();
                                    }
                                }
                            }
                        }
                    }
                }
            });
            // The selected page is applied last, once the adapter and the listener are in place.
            this.setCurrentItem(this.selectedIndex);
        } else {
            this.setVisibility(View.GONE);
        }

    }

    @JvmOverloads
    public VideoPicturePreviewView(Context context) {
        this(context, null);
    }

    private HashMap viewCache;

    // 按id缓存查找到的子View
    public View getCachedView(int id) {
        // The map is created on the first lookup.
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(id);
        // A null result is stored too, but get then returns null again, so that id is searched on
        // every call.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    // 清空子View缓存
    public void resetPager() {
        if (viewCache != null) viewCache.clear();
    }


    /**
     * Package-private so the adapter and MediaPlayerListener can set the player that pause,
     * destroy and page changes act on.
     */
    void setMediaPlayerView(MediaPlayerView playerView) {
        mediaPlayerView = playerView;
    }


    /**
     * BannerClickListener fires this when any page image is tapped; it passes no page information.
     */
    public interface ImageOnClickListener {
        void onImageClick();
    }

    /**
     * Fired only after the slide-out animation has ended.
     */
    public interface LayoutScrollListener {
        void onLayoutScroll();
    }

}
