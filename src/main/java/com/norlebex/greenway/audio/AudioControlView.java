/*
 * Shows a compact audio player bar with play and pause buttons, elapsed and total time, and a
 * seekable progress bar, all driven by an ExoPlayer Player taken from an AudioControlPlayer. One
 * PlaybackListener is registered both on the player and on the widgets. Player events mostly post
 * UI refreshes, while clicks, scrubs and media keys are sent back to the AudioControlPlayer. Each
 * refresh runs through post() and does nothing unless the view is visible and attached, which is
 * why onAttachedToWindow repeats them all. setAudio loads a URL and shows the bar, and an empty
 * URL hides it.
 */
package com.norlebex.greenway.audio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog2.TimeBar;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.tencent.wltsdk.base.network.NetworkStatus;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Audio;

import greenway.audioplayer.AudioControlPlayer;
import greenway.audioplayer.AudioPlayerListener;

import com.google.android.exoplayer2.util.Util;

import java.util.Formatter;
import java.util.Locale;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;

public class AudioControlView extends ConstraintLayout {

    /**
     * Scratch object that Timeline.getWindow fills in during progress and enabled-state updates,
     * so no window is allocated on each refresh.
     */
    public final Timeline.Window window;
    public final StringBuilder formatBuilder;
    /**
     * Writes into formatBuilder; every Util.getStringForTime call reuses both to turn milliseconds
     * into time text in the device's default locale.
     */
    public final Formatter formatter;
    /**
     * Posts updateProgress to the message queue, and updateProgress reschedules this same runnable
     * with a delay, which forms the polling loop that keeps the time and bar moving.
     */
    public final Runnable progressUpdater;
    public final PlaybackListener playerListener;

    public final View pauseButton;
    public final View playButton;
    public final TextView positionView;
    public final TextView durationView;
    public final TimeBar progressBar;

    public Player player;
    /**
     * Cached play state, written only by updatePlayPause and read by isPlaying.
     */
    public boolean playing = false;
    /**
     * True while the user drags the progress bar, which stops updateProgress from overwriting the
     * position text that onScrubMove shows.
     */
    public boolean dragging;
    /**
     * Tracks window attachment; updateProgress, updateEnabled and updatePlayPause return early
     * while it is false.
     */
    public boolean attached;

    public AudioControlPlayer audioManager = new AudioControlPlayer();
    public Audio audio;

    public AudioControlView(Context context) {
        this(context, null);
    }

    public AudioControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, attrs);
    }

    /**
     * The shorter constructors all end here. The layout must be inflated before the findViewById
     * calls, and the listener must exist before it is attached to the bar and buttons.
     */
    public AudioControlView(Context context, AttributeSet attrs, int defStyleAttr, AttributeSet playbackAttrs) {
        super(context, attrs, defStyleAttr);

        progressUpdater = () -> postProgressUpdate();

        LayoutInflater.from(context).inflate(R.layout.view_audio_player, this);

        window = new Timeline.Window();
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        playerListener = new PlaybackListener();

        setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);

        durationView = findViewById(R.id.audio_player_duration);
        positionView = findViewById(R.id.audio_player_position);
        progressBar = findViewById(R.id.audio_player_progress);
        progressBar.addListener(playerListener);

        playButton = findViewById(R.id.audio_player_play);
        playButton.setOnClickListener(playerListener);

        pauseButton = findViewById(R.id.audio_player_pause);
        pauseButton.setOnClickListener(playerListener);

        // Closing hides the bar and releases the audio manager.
        findViewById(R.id.audio_player_close).setOnClickListener(v -> {
            setVisibility(GONE);

            audioManager.release();
        });

        // connect player
        audioManager.setAudioControlView(this);
        // Registers playerListener on the manager's player and posts a first refresh of the
        // buttons, the enabled state and the progress.
        setPlayer(audioManager.getPlayer());

        // On reload the remembered Audio is handed back to the manager through attachAudio; load
        // completion needs no UI work here.
        audioManager.setListener(new AudioPlayerListener() {
            @Override
            public void onAudioLoaded(Audio audio) {

            }

            @Override
            public void onReload() {
                attachAudio();
            }
        });
    }

    @SuppressLint("InlinedApi")
    public static boolean isMediaKey(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE
                || keyCode == KeyEvent.KEYCODE_MEDIA_NEXT
                || keyCode == KeyEvent.KEYCODE_MEDIA_PREVIOUS;
    }

    // private

    private void setPlayer(Player newPlayer) {
        // Setting the same player again changes nothing and skips the refresh.
        if (player == newPlayer) {
            return;
        }
        // Detaches from the old player first so its events no longer drive this view.
        if (player != null) {
            player.removeListener(playerListener);
        }
        player = newPlayer;
        if (newPlayer != null) {
            newPlayer.addListener(playerListener);
        }
        refreshAll();
    }

    private void updateProgress() {
        if (getVisibility() != VISIBLE || !attached) {
            return;
        }
        // With no player all three values stay 0, so the labels show zero time and the bar is
        // empty.
        long duration = 0;
        long position = 0;
        long bufferedPosition = 0;

        long durationUs = 0;
        long windowStartUs = 0;
        if (player != null) {
            Timeline timeline = player.getCurrentTimeline();
            if (!timeline.isEmpty()) {
                // Sum the durations up to and including the current window, remembering where it starts
                int currentWindowIndex = player.getCurrentWindowIndex();
                // Example: with windows of 30 s, 45 s and 20 s and index 1 current, windowStartUs
                // is 30 s and durationUs is 75 s, so the bar spans the tracks up to the end of the
                // current one. An unset duration stops the sum early; if that happens before the
                // current index is reached, windowStartUs stays 0.
                for (int i = 0; i <= currentWindowIndex; i++) {
                    if (i == currentWindowIndex) {
                        windowStartUs = durationUs;
                    }
                    timeline.getWindow(i, window);
                    // unset duration
                    if (window.durationUs == -9223372036854775807L) {
                        break;
                    }
                    durationUs += window.durationUs;
                }
            }

            duration = C.usToMs(durationUs);
            long windowStartMs = C.usToMs(windowStartUs);
            if (!player.isPlayingAd()) {
                // Player positions are relative to the current window, so the window start is
                // added to place them on the summed timeline.
                position = player.getCurrentPosition() + windowStartMs;
                bufferedPosition = windowStartMs + player.getBufferedPosition();
            } else {
                // While an ad plays, the content position is shown and no buffering is drawn ahead
                // of it.
                position = windowStartMs + player.getContentPosition();
                bufferedPosition = position;
            }
        }

        // 显示视频End时间
        if (durationView != null) {
            durationView.setText(Util.getStringForTime(formatBuilder, formatter, duration));
        }

        // 显示视频当前播放时间
        if (positionView != null && !dragging) {
            positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
        }

        // 更新进度条
        if (progressBar != null) {
            progressBar.setPosition(position);
            progressBar.setBufferedPosition(bufferedPosition);
            progressBar.setDuration(duration);
        }

        // Remove scheduled updates.
        removeCallbacks(progressUpdater);
        // Schedule an update if necessary (states: 1 idle, 3 ready, 4 ended).
        int playbackState = player == null ? 1 : player.getPlaybackState();
        // Only idle and ended stop the loop. A null player maps to idle, so player is non-null
        // inside this block. Paused or buffering states poll once a second.
        if (playbackState != 1 && playbackState != 4) {
            long delayMs;
            if (player.getPlayWhenReady() && playbackState == 3) {
                float playbackSpeed = player.getPlaybackParameters().speed;
                if (playbackSpeed <= 0.1f) {
                    delayMs = 1000;
                } else if (playbackSpeed <= 5.0f) {
                    // The update period is 1000 ms divided by the rounded inverse of the speed,
                    // aligned to the next whole period of media time. Example at speed 1 and
                    // position 2300 ms: the period is 1000 and the delay 700. At 2900 ms the delay
                    // would be 100, which is below a fifth of the period, so a full period is
                    // added to give 1100.
                    long mediaTimeUpdatePeriodMs = 1000 / Math.max(1, Math.round(1 / playbackSpeed));
                    long mediaTimeDelayMs = mediaTimeUpdatePeriodMs - (position % mediaTimeUpdatePeriodMs);
                    if (mediaTimeDelayMs < (mediaTimeUpdatePeriodMs / 5)) {
                        mediaTimeDelayMs += mediaTimeUpdatePeriodMs;
                    }
                    // Media time is turned into wall-clock time by dividing by the speed. At speed
                    // 0.5 and position 2300 ms the period is 500, the media delay 200 and the
                    // posted delay 400 ms.
                    delayMs = playbackSpeed == 1 ? mediaTimeDelayMs : (long) (mediaTimeDelayMs / playbackSpeed);
                } else {
                    // Above 5x speed a fixed 200 ms refresh is used.
                    delayMs = 200;
                }
            } else {
                delayMs = 1000;
            }
            postDelayed(progressUpdater, delayMs);
        }
    }

    private void postProgressUpdate() {
        // Always posted, so refreshes requested from listeners or the constructor run later on the
        // view's queue instead of inline.
        post(() -> updateProgress());
    }

    private void refreshAll() {
        postPlayPauseUpdate();
        postEnabledUpdate();
        postProgressUpdate();
    }

    //// seek

    private void seekPlayerTo(long position) {
        // The seek targets the current window. Only when the manager reports that the seek was not
        // dispatched is a progress refresh posted here, redrawing the bar at the player's actual
        // position.
        int windowIndex = player.getCurrentWindowIndex();
        boolean dispatched = audioManager.seekTo(windowIndex, position);
        if (!dispatched) {
            postProgressUpdate();
        }
    }

    private void postEnabledUpdate() {
        post(() -> updateEnabled());
    }

    private void updateEnabled() {
        if (getVisibility() != VISIBLE || !attached) {
            return;
        }
        // The bar is enabled only for a non-empty timeline whose current window is seekable. While
        // an ad plays, the seekable check is skipped and a non-empty timeline is enough.
        Timeline timeline = player != null ? player.getCurrentTimeline() : null;
        boolean haveWindow = timeline != null && !timeline.isEmpty();
        if (haveWindow && !player.isPlayingAd()) {
            timeline.getWindow(player.getCurrentWindowIndex(), window);
            haveWindow = window.isSeekable;
        }
        if (progressBar != null) {
            progressBar.setEnabled(haveWindow);
        }
    }

    // playing

    private void postPlayPauseUpdate() {
        post(() -> updatePlayPause());
    }

    private void updatePlayPause() {
        if (getVisibility() != VISIBLE || !attached) {
            return;
        }
        // Buffering with playWhenReady set counts as playing, while idle and ended do not; a null
        // player shows the play button.
        playing = player != null && player.getPlayWhenReady() && player.getPlaybackState() != 4 && player.getPlaybackState() != 1;
        playButton.setVisibility(playing ? GONE : VISIBLE);
        pauseButton.setVisibility(playing ? VISIBLE : GONE);
    }

    // Private

    private void attachAudio() {
        // Re-links the manager to this view and reloads the remembered audio, then shows a paused,
        // non-seekable state until the posted refreshes read the player again.
        if (audioManager != null) {
            audioManager.setAudioControlView(this);
            audioManager.loadAudio(this.audio);
        }

        playButton.setVisibility(VISIBLE);
        pauseButton.setVisibility(GONE);
        progressBar.setEnabled(false);

        refreshAll();
    }

    /**
     * When a player exists, every media key is consumed, including key-up, repeats, next and
     * previous, which do nothing here. Only the first key-down of play/pause, play or pause acts.
     */
    public boolean handleKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        if (player == null || !isMediaKey(keyCode)) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getRepeatCount() == 0) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                        // Toggles according to playWhenReady, not the cached playing flag.
                        if (!player.getPlayWhenReady()) {
                            audioManager.play();
                        } else {
                            audioManager.pause();
                        }
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PLAY:
                        audioManager.play();
                        break;
                    case KeyEvent.KEYCODE_MEDIA_PAUSE:
                        audioManager.pause();
                        break;
                    default:
                        break;
                }
            }
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Media keys consumed above never reach the child views.
        return handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    /**
     * A single listener for player events, progress bar scrubbing and the two button clicks. Its
     * player callbacks only post refreshes, except onPlayerError.
     */
    public final class PlaybackListener implements Player.EventListener, TimeBar.ScrubListener, OnClickListener {

        @Override
        public void onScrubStart(TimeBar timeBar, long position) {
            dragging = true;
        }

        @Override
        public void onScrubMove(TimeBar timeBar, long position) {
            if (positionView != null) {
                positionView.setText(Util.getStringForTime(formatBuilder, formatter, position));
            }
        }

        @Override
        public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
            // Clearing dragging before the seek lets the next progress update rewrite the position
            // text; a canceled scrub leaves the player where it was.
            dragging = false;
            if (!canceled) {
                seekPlayerTo(position);
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            postEnabledUpdate();
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            postPlayPauseUpdate();
            postProgressUpdate();
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
            postEnabledUpdate();
            postProgressUpdate();
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // The player is stopped and the UI refreshed only while the network reports connected;
            // with no connection the error gets no handling here.
            if (NetworkStatus.INSTANCE.isConnected(getContext())) {
                if (player != null) {
                    player.setPlayWhenReady(false);
                }
                postPlayPauseUpdate();
                postProgressUpdate();
            }
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
            postEnabledUpdate();
            postProgressUpdate();
        }

        @Override
        public void onPositionDiscontinuity(int discontinuityReason) {
            postEnabledUpdate();
        }

        @Override
        public void onClick(View v) {
            if (player != null) {
                if (playButton == v) {
                    // In the ended state the track is rewound to 0 first, so play starts it again.
                    if (player.getPlaybackState() == 4) {
                        seekPlayerTo(0);
                    }
                    audioManager.play();
                } else if (pauseButton == v) {
                    audioManager.pause();
                }
            }
        }
    }

    // Public

    public void setAudio(String url) {
        // A non-empty URL creates a new Audio, starts loading it and shows the bar. A null or
        // empty URL hides the bar, forgets the audio and stops the progress polling.
        if (url != null && !TextUtils.isEmpty(url)) {
            this.audio = new Audio(url);
            audioManager.loadAudio(this.audio);

            setVisibility(VISIBLE);

            refreshAll();
        }
        else {
            setVisibility(GONE);

            this.audio = null;
            removeCallbacks(progressUpdater);
        }
    }

    public void play() {
        // Plays only while visible and holding a valid audio, whereas pause needs only visibility.
        if (getVisibility() == View.VISIBLE && audio != null && audio.isValid()) {
            audioManager.play();
        }
    }

    public void pause() {
        if (getVisibility() == View.VISIBLE) {
            audioManager.pause();
        }
    }

    public void release() {
        if (audioManager != null) {
            audioManager.release();
        }
    }

    /**
     * Reflects the last run of updatePlayPause, which is skipped while the view is hidden or
     * detached, so it can lag behind the player.
     */
    public boolean isPlaying() {
        return this.playing;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshes run again here because updates posted while detached returned early.
        attached = true;
        refreshAll();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Stops the polling loop so no progress updates are queued while off the window.
        removeCallbacks(progressUpdater);
    }
}
