/*
 * Adapts one MediaPlayer at a time to the Player interface for a single audio URL. prepare
 * replaces any earlier MediaPlayer and reports BUFFERING. When preparation finishes, it records
 * the duration, reports READY with a one-window timeline and starts playback if playWhenReady is
 * set. Completion moves the state to ENDED. A setup exception or a MediaPlayer error releases the
 * player, goes IDLE and hands listeners an ExoPlaybackException. Every MediaPlayer callback first
 * checks that it comes from the current instance, so callbacks from a replaced or released player
 * are dropped.
 */
package greenway.audioplayer;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A {@link Player} over Android's MediaPlayer, for one audio at a time (one timeline window). It keeps the
 * player's state (idle, buffering, ready, ended) and whether it should play once ready, and tells its listeners
 * of every change.
 */
public class MediaAudioPlayer implements Player {
    /**
     * A copy-on-write list lets a listener add or remove listeners while a notification loop is
     * running.
     */
    private final CopyOnWriteArrayList<EventListener> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer mediaPlayer;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    /**
     * Stays TIME_UNSET until preparation finishes, and also when MediaPlayer reports no positive
     * duration.
     */
    private long durationMs = C.TIME_UNSET;
    private int bufferedPercent;
    private String url;

    /** Opens url and starts preparing it (asynchronously); playing starts once ready if playWhenReady. */
    public void prepare(String url) {
        // Releases the old player first and sets the field to null, so its pending callbacks fail
        // the identity check.
        releasePlayer();
        this.url = url;
        durationMs = C.TIME_UNSET;
        bufferedPercent = 0;
        MediaPlayer mp = new MediaPlayer();
        mediaPlayer = mp;
        try {
            mp.setAudioAttributes(new AudioAttributes.Builder().setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                    .setUsage(AudioAttributes.USAGE_MEDIA).build());
            mp.setDataSource(url);
            mp.setOnPreparedListener(p -> {
                // Ignores a prepare callback from a MediaPlayer that has since been replaced or
                // released.
                if (p != mediaPlayer) {
                    return;
                }
                int d = p.getDuration();
                durationMs = d > 0 ? d : C.TIME_UNSET;
                setState(STATE_READY);
                for (EventListener l : listeners) {
                    l.onTimelineChanged(getCurrentTimeline(), null);
                    l.onLoadingChanged(false);
                }
                // setPlayWhenReady only starts playback once the state is READY, so a play request
                // made while buffering takes effect here.
                if (playWhenReady) {
                    p.start();
                }
            });
            // The percentage is stored only for getBufferedPosition.
            mp.setOnBufferingUpdateListener((p, percent) -> bufferedPercent = percent);
            mp.setOnCompletionListener(p -> {
                if (p == mediaPlayer) {
                    setState(STATE_ENDED);
                }
            });
            mp.setOnErrorListener((p, what, extra) -> {
                if (p == mediaPlayer) {
                    fail(new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, "MediaPlayer error " + what + "/" + extra, null));
                }
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            });
            // BUFFERING is reported before prepareAsync, so listeners see it before any prepare
            // callback.
            setState(STATE_BUFFERING);
            for (EventListener l : listeners) {
                l.onLoadingChanged(true);
            }
            mp.prepareAsync();
        } catch (Exception e) {
            // For example, setDataSource throwing on a bad URL ends here; fail releases the
            // MediaPlayer just created.
            fail(new ExoPlaybackException(ExoPlaybackException.TYPE_SOURCE, e.getMessage(), e));
        }
    }

    public String getUrl() {
        return url;
    }

    public void seekTo(long positionMs) {
        // A seek while idle or buffering is ignored.
        if (mediaPlayer != null && (state == STATE_READY || state == STATE_ENDED)) {
            mediaPlayer.seekTo((int) Math.max(0, positionMs));
            // Seeking after the end returns to READY, so setPlayWhenReady can start playback
            // again.
            if (state == STATE_ENDED) {
                setState(STATE_READY);
            }
            for (EventListener l : listeners) {
                l.onPositionDiscontinuity(0);
            }
        }
    }

    /** Stops and frees the MediaPlayer; the player is idle again until the next prepare. */
    public void release() {
        releasePlayer();
        // Clearing the flag keeps the next prepare from starting playback on its own.
        playWhenReady = false;
        setState(STATE_IDLE);
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            MediaPlayer mp = mediaPlayer;
            mediaPlayer = null;
            try {
                // An exception from release is swallowed, so the replacement or release still
                // completes.
                mp.release();
            } catch (RuntimeException ignored) {
            }
        }
    }

    private void fail(ExoPlaybackException error) {
        releasePlayer();
        setState(STATE_IDLE);
        for (EventListener l : listeners) {
            l.onPlayerError(error);
        }
    }

    private void setState(int newState) {
        state = newState;
        for (EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public void addListener(EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public int getPlaybackState() {
        return state;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
        // In any state other than READY, only the flag is stored; the prepare callback applies it
        // later.
        if (mediaPlayer != null && state == STATE_READY) {
            if (playWhenReady && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            } else if (!playWhenReady && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
        for (EventListener l : listeners) {
            // Listeners hear the flag even when the state itself did not change.
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public PlaybackParameters getPlaybackParameters() {
        return PlaybackParameters.DEFAULT;
    }

    @Override
    public Timeline getCurrentTimeline() {
        if (mediaPlayer == null || state == STATE_IDLE || state == STATE_BUFFERING) {
            return Timeline.EMPTY;
        }
        // A window is marked seekable only when the duration is known; an unknown duration stays
        // TIME_UNSET in microseconds.
        final long durationUs = C.msToUs(durationMs);
        return new Timeline() {
            @Override
            public int getWindowCount() {
                return 1;
            }

            @Override
            public Window getWindow(int windowIndex, Window window) {
                return window.set(durationUs, durationUs != C.TIME_UNSET);
            }
        };
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (mediaPlayer == null || state == STATE_IDLE || state == STATE_BUFFERING) {
            return 0;
        }
        // After the end, the full duration is reported, so a progress bar rests at its end.
        if (state == STATE_ENDED && durationMs != C.TIME_UNSET) {
            return durationMs;
        }
        try {
            return mediaPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            // If MediaPlayer is in a state where it cannot report a position, 0 is returned
            // instead of the exception.
            return 0;
        }
    }

    @Override
    public long getBufferedPosition() {
        if (durationMs == C.TIME_UNSET) {
            return getCurrentPosition();
        }
        // With a duration of 200000 ms at 40 percent, this gives 80000 ms. Taking the maximum with
        // the current position keeps the buffered mark from trailing playback.
        return Math.max(getCurrentPosition(), durationMs * bufferedPercent / 100);
    }

    @Override
    public boolean isPlayingAd() {
        return false;
    }

    @Override
    public long getContentPosition() {
        return getCurrentPosition();
    }
}
