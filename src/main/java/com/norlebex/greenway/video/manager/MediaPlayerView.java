/*
 * Stacks a TXCloudVideoView surface under a MediaControllerView overlay and binds a TxVodPlayer to
 * the surface. The player's listener feeds state, progress and bitrates into the controller.
 * setUp, playLiveStream and playVideoWithImage all pass through prepare, which sets the url and
 * player options, and then optionally call start. The controller's taps come back through the
 * MediaControllerListener methods. The flags prepared, released and pausedByLifecycle are shared
 * by these paths. release frees the player, and the next prepare builds a new one. Full screen
 * changes the orientation, the window flag and this view's size, and saves the old size so exit
 * can restore it.
 */
package com.norlebex.greenway.video.manager;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.tencent.rtmp.ui.TXCloudVideoView;

import app.player.TxVodPlayer;

/**
 * The app's video player view: the video surface (TXCloudVideoView) played by a TxVodPlayer, with
 * a MediaControllerView on top for its buttons, progress and states. Screens call play* / setUp
 * with the stream, then pause2 / resume2 / release from their own lifecycle; full screen turns
 * the activity to landscape and back.
 */
public class MediaPlayerView extends RelativeLayout implements MediaControllerListener {

    /** Play states (the player's). */
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_BUFFERING = 4;
    public static final int STATE_COMPLETED = 6;
    /**
     * In onStartPlay, every state other than playing, buffering and paused leads to start,
     * including idle, preparing, completed and error.
     */
    public static final int STATE_ERROR = -1;

    private final TXCloudVideoView videoView;
    private final MediaControllerView controllerView;
    private TxVodPlayer mediaPlayer;
    private IMediaPlayerViewListener viewListener;
    private String url;
    /**
     * Set true by the listener on the first STATE_PLAYING. Cleared by prepare, by the listener's
     * reset and by release.
     */
    private boolean prepared;
    /**
     * After release the field still refers to the freed player. pause, resume, pause2, resume2 and
     * isPlayerIdle check this flag, and prepare replaces the player.
     */
    private boolean released;
    /**
     * Marks a pause made by pause2, so resume2 does not restart a video the user paused.
     */
    private boolean pausedByLifecycle;
    private boolean fullScreen;
    private boolean justFullScreenPlay;
    /**
     * keepScreen and cacheEnabled are handed to the player only in prepare, so a change takes
     * effect at the next play call.
     */
    private boolean keepScreen = true;
    private boolean cacheEnabled;
    /**
     * Full screen resizes the very same LayoutParams object, so its width and height are copied
     * into normalWidth and normalHeight first.
     */
    private ViewGroup.LayoutParams normalParams;
    private int normalWidth;
    private int normalHeight;

    public MediaPlayerView(Context context) {
        this(context, null);
    }

    public MediaPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFF000000);
        videoView = new TXCloudVideoView(context);
        // The surface is added first and the controller second, so the controller draws on top and
        // receives touches first.
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controllerView = new MediaControllerView(context);
        addView(controllerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controllerView.setOnIMediaControllerListener(this);
        // The player is made here, so getMediaPlayer is never null, even before any play call.
        mediaPlayer = newPlayer();
    }

    private TxVodPlayer newPlayer() {
        TxVodPlayer player = new TxVodPlayer(getContext());
        player.setPlayerView(videoView);
        player.setPlayerListener(new PlayerListener() {
            @Override
            public void onPlayStateChanged(int state) {
                // Only reaching playing marks the stream prepared; buffering or preparing does
                // not.
                if (state == STATE_PLAYING) {
                    prepared = true;
                }
                controllerView.onPlayStateChanged(state);
            }

            @Override
            public void onProgressChanged(int progress, int bufferedProgress, long currentPosition, long duration) {
                controllerView.onProgressChanged(progress, bufferedProgress, currentPosition, duration);
            }

            @Override
            public void onBitratesLoaded(com.tencent.rtmp.TXBitrateItem currentBitrate,
                                         java.util.ArrayList<com.tencent.rtmp.TXBitrateItem> bitrates) {
                controllerView.onBitratesLoaded(currentBitrate, bitrates);
            }

            @Override
            public void reset() {
                prepared = false;
                controllerView.reset();
            }
        });
        // The controller is rebound to every new player, so after release and prepare its buttons
        // drive the new one.
        controllerView.setMediaPlayer(player);
        return player;
    }

    public TxVodPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public MediaControllerView getControllerView() {
        return controllerView;
    }

    public void setOnIMediaPlayerViewListener(IMediaPlayerViewListener listener) {
        this.viewListener = listener;
        // The listener is also handed to the controller.
        controllerView.setOnIMediaPlayerViewListener(listener);
    }

    /** Only play in full screen: the full-screen button then stays hidden. */
    public void setJustFullScreenPlay(boolean justFullScreenPlay) {
        this.justFullScreenPlay = justFullScreenPlay;
    }

    public void setKeepScreen(boolean keepScreen) {
        this.keepScreen = keepScreen;
    }

    public void setIsCache(boolean cache) {
        this.cacheEnabled = cache;
    }

    /**
     * Prepares an on-demand video: the title and cover are shown; with autoPlay it starts at once,
     * otherwise on the centre button.
     */
    public void setUp(String url, String title, String image, boolean autoPlay, boolean isLive) {
        // Example: setUp(url, "", null, true, false) prepares a non-looping on-demand stream and
        // starts it.
        prepare(url, title, image, isLive, false);
        if (autoPlay) {
            start();
        }
    }

    /**
     * Plays a live stream (or its playback / delayed stream when isLive is false); with autoPlay
     * it starts at once.
     */
    public void playLiveStream(String url, String title, String image, boolean autoPlay, boolean isLive) {
        prepare(url, title, image, isLive, false);
        controllerView.setIsLive(isLive);
        if (autoPlay || prepared) {
            start();
        }
    }

    /**
     * Plays a video with its cover image: isLive for a stream, looping to repeat, showController
     * to allow the controls, muted to start without sound, fullScreenOnly as
     * {@link #setJustFullScreenPlay}, autoPlay to start at once.
     */
    public void playVideoWithImage(String url, String title, String image, boolean isLive, boolean looping,
                                   boolean showController, boolean muted, boolean fullScreenOnly, boolean autoPlay) {
        // prepare runs first, then the controller's visibility and mute are applied.
        // fullScreenOnly overwrites justFullScreenPlay on each call.
        prepare(url, title, image, isLive, looping);
        controllerView.setControllerVisible(showController);
        controllerView.setMute(muted);
        justFullScreenPlay = fullScreenOnly;
        if (autoPlay) {
            start();
        }
    }

    private void prepare(String url, String title, String image, boolean isLive, boolean looping) {
        // After release, a fresh player bound to the surface and controller is built before the
        // url is set.
        if (released) {
            mediaPlayer = newPlayer();
            released = false;
        }
        this.url = url;
        prepared = false;
        // A null url reaches the player as "", but the field stays null, so start then does
        // nothing.
        mediaPlayer.setUrl(url == null ? "" : url);
        mediaPlayer.setLive(isLive);
        mediaPlayer.setLooping(looping);
        mediaPlayer.setCacheEnabled(cacheEnabled);
        mediaPlayer.setWakeLockEnabled(keepScreen);
        controllerView.setTitle(title);
        controllerView.setVideoImage(image);
        controllerView.setIsLive(isLive);
    }

    /** Starts the prepared stream (nothing without one). */
    public void start() {
        if (url == null || url.isEmpty()) {
            return;
        }
        mediaPlayer.start();
    }

    /** Shows the loading tip before the stream is known. */
    public void showLoadingTip() {
        // Only the controller shows the preparing state; the player is not touched.
        controllerView.onPlayStateChanged(STATE_PREPARING);
    }

    public void toggleControllerVisibility() {
        controllerView.setControllerVisible(!controllerView.controllerVisible);
    }

    /** True until a stream has been started (or after release). */
    public boolean isPlayerIdle() {
        // released is checked first, so a freed player is never queried here.
        return released || mediaPlayer.getPlayState() == STATE_IDLE;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /** Pauses when the screen goes to the background; resume2 continues only what this paused. */
    public void pause2() {
        // The flag is set only when this call actually paused a playing video.
        if (!released && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            pausedByLifecycle = true;
        }
    }

    public void resume2() {
        if (!released && pausedByLifecycle) {
            mediaPlayer.resume();
        }
        // Cleared in every case, so a later resume2 never acts on an old pause.
        pausedByLifecycle = false;
    }

    public void pause() {
        if (!released) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        if (!released) {
            mediaPlayer.resume();
        }
    }

    /** Stops and frees the player; a later play* call makes a new one. */
    public void release() {
        if (!released) {
            mediaPlayer.release();
        }
        // A second release skips the player call but still resets the flags.
        released = true;
        prepared = false;
        pausedByLifecycle = false;
    }

    public void onDestroy() {
        release();
    }

    /** Leaves full screen on back; true when the press was used for that. */
    public boolean handleBackPress() {
        if (fullScreen) {
            exitFullScreen();
            return true;
        }
        return false;
    }

    /**
     * handleBackPressed and onBackPressed both just return handleBackPress.
     */
    public boolean handleBackPressed() {
        return handleBackPress();
    }

    public boolean onBackPressed() {
        return handleBackPress();
    }

    /**
     * Full screen: the activity turns to landscape or reverse landscape and
     * this view fills the window.
     */
    public void enterFullScreen(int orientation) {
        // Without an activity, or when already in full screen, nothing changes.
        Activity activity = findActivity(getContext());
        if (activity == null || fullScreen) {
            return;
        }
        fullScreen = true;
        // Example: saved params 1080x608 are set to MATCH_PARENT in both directions, and
        // exitFullScreen writes 1080 and 608 back into the same object.
        normalParams = getLayoutParams();
        // Only reverse landscape is kept as given; any other value, portrait included, becomes
        // landscape.
        activity.setRequestedOrientation(orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        if (normalParams != null) {
            ViewGroup.LayoutParams full = normalParams;
            normalWidth = full.width;
            normalHeight = full.height;
            full.width = ViewGroup.LayoutParams.MATCH_PARENT;
            full.height = ViewGroup.LayoutParams.MATCH_PARENT;
            setLayoutParams(full);
        }
        controllerView.setFullScreen(true);
    }

    public void exitFullScreen() {
        Activity activity = findActivity(getContext());
        if (activity == null || !fullScreen) {
            return;
        }
        fullScreen = false;
        // Exit always returns to portrait, whatever the orientation was before entering.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        controllerView.setFullScreen(false);
        if (normalParams != null) {
            normalParams.width = normalWidth;
            normalParams.height = normalHeight;
            setLayoutParams(normalParams);
        }
        // Re-measures even when there were no saved params.
        requestLayout();
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers through getBaseContext until it reaches an Activity. A
        // chain that ends elsewhere, such as the application context, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    // ---- the controller's buttons ----

    @Override
    public void onStartPlay() {
        // Playing or buffering pauses, paused resumes, and any other state starts the stream from
        // url.
        int state = mediaPlayer.getPlayState();
        if (state == STATE_PLAYING || state == STATE_BUFFERING) {
            mediaPlayer.pause();
        } else if (state == STATE_PAUSED) {
            mediaPlayer.resume();
        } else {
            start();
        }
    }

    @Override
    public void onStartPlayOnMobile() {
        // Starting on mobile data is handled exactly like a normal start tap here.
        onStartPlay();
    }

    @Override
    public void onBackClick() {
        // In full screen, back only leaves full screen. Otherwise the activity's own back handling
        // runs, which in VideoDetailActivity asks handleBackPress again, gets false and closes.
        if (!handleBackPress()) {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                activity.onBackPressed();
            }
        }
    }

    @Override
    public void onFullScreenClick() {
        // With justFullScreenPlay, taps that would enter full screen are ignored, but leaving
        // still works.
        if (justFullScreenPlay && !fullScreen) {
            return;
        }
        if (fullScreen) {
            exitFullScreen();
        } else {
            enterFullScreen(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    @Override
    public void onReplayClick() {
        // Replay goes through start, so without a url it does nothing.
        start();
    }

    @Override
    public void onShareClick() {
    }

    @Override
    public void onSeekTo(long position) {
        mediaPlayer.seekTo(position);
    }

    @Override
    public void onBrightnessChanged() {
    }

    @Override
    public void onControllerVisibilityChanged(boolean visible) {
    }
}
