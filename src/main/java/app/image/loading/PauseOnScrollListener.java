package app.image.loading;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import app.image2.ImagePauseController;

/**
 * Pauses image loading while the list scrolls or flings and resumes it when the list is idle.
 */
public class PauseOnScrollListener implements AbsListView.OnScrollListener {

    /**
     * Not final, unlike the flags, so the controller can be replaced after construction.
     */
    public ImagePauseController scrollPauser;
    public final boolean pauseOnScroll;
    public final boolean pauseOnFling;
    /**
     * May be null; both scroll callbacks are forwarded to it when it is set.
     */
    public final OnScrollListener scrollListener;

    public PauseOnScrollListener(ImagePauseController scrollPauser, boolean pauseOnScroll, boolean pauseOnFling) {
        this(scrollPauser, pauseOnScroll, pauseOnFling, null);
    }

    /**
     * @param scrollPauser   controller that pauses and resumes image loading
     * @param pauseOnScroll  Whether pause scrolling to load images
     * @param pauseOnFling   Whether pause fling to load images
     * @param customListener Listener that also receives the scroll callbacks, may be null
     */
    public PauseOnScrollListener(ImagePauseController scrollPauser, boolean pauseOnScroll, boolean pauseOnFling, AbsListView.OnScrollListener customListener) {
        this.scrollPauser = scrollPauser;
        this.pauseOnScroll = pauseOnScroll;
        this.pauseOnFling = pauseOnFling;
        this.scrollListener = customListener;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    /**
     * Resumes loading when idle; pauses it on touch scrolling or fling when enabled.
     *
     * @param view
     * @param scrollState SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Idle always resumes, whatever the flags say. Touch scrolling and fling pause only when
        // their own flag is true; otherwise loading is left as it was.
        switch (scrollState) {
            case OnScrollListener.SCROLL_STATE_IDLE:
                scrollPauser.resume();
                break;
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                if (pauseOnScroll) {
                    scrollPauser.pause();
                }
                break;
            case OnScrollListener.SCROLL_STATE_FLING:
                if (pauseOnFling) {
                    scrollPauser.pause();
                }
                break;
        }
        // Forwarded only after pausing or resuming, so the custom listener sees loading already in
        // its new state.
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

}
