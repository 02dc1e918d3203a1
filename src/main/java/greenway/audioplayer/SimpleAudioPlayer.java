package greenway.audioplayer;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.norlebex.greenway.network.model.Audio;

import java.io.IOException;
import java.util.Locale;

/**
 * Plays one Audio's url at a time with the platform MediaPlayer. playFrom starts (or resumes) at a
 * position; pause stops and remembers where, so that getStartPosition gives the place to resume
 * from; the end of the track resets it to 0. While playing, the progress listener hears once a
 * second the percentage played and the text "mm:ss/mm:ss".
 */
public class SimpleAudioPlayer {

    /** Playback events. Each event is reported under both of its names; listeners override the ones they use. */
    public interface PlaybackListener {
        /** Playback of audio started; null when nothing plays any more. */
        default void onPlayingAudio(Audio audio) {
        }

        default void onUpdatePlayerUI(Audio audio) {
        }

        /** Paused by pause(); getStartPosition() is where it halted. */
        default void onPaused() {
        }

        /** Stopped by stop() or release() while playing. */
        default void onStopped() {
        }

        /** Paused or stopped. */
        default void onPlayerStop() {
        }

        /** The track played to its end; getStartPosition() is 0 again. */
        default void onCompletion() {
        }

        default void onPlayerEnd() {
        }

        /** The url could not be played. */
        default void onPlayError() {
        }
    }

    public interface ProgressListener {
        void onAudioProgress(int progress, String formatTime);
    }

    private static final long PROGRESS_INTERVAL_MS = 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            reportProgress();
            if (isPlaying()) {
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private MediaPlayer mediaPlayer;
    private PlaybackListener listener;
    private ProgressListener progressListener;
    private Audio currentAudio;
    private String preparedUrl;
    private boolean prepared;
    private boolean playWhenPrepared;
    private long startPosition;

    public void setListener(PlaybackListener listener) {
        this.listener = listener;
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public Audio getCurrentAudio() {
        return currentAudio;
    }

    /** Where the next playFrom of the same audio should start: the pause position, or 0 after the end. */
    public long getStartPosition() {
        return startPosition;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && prepared && mediaPlayer.isPlaying();
    }

    /** Plays audio from position (ms). An audio without url reports an error. */
    public void playFrom(Audio audio, long position) {
        if (audio == null) {
            notifyError();
            return;
        }
        audio.initAudioUrl();
        String url = audio.getUrl();
        if (TextUtils.isEmpty(url)) {
            currentAudio = audio;
            notifyError();
            return;
        }
        currentAudio = audio;
        startPosition = Math.max(0L, position);
        if (mediaPlayer != null && prepared && url.equals(preparedUrl)) {
            mediaPlayer.seekTo((int) startPosition);
            start();
            return;
        }
        openAndPlay(url);
    }

    /** Pauses; the position reached becomes the start position. */
    public void pause() {
        playWhenPrepared = false;
        if (mediaPlayer != null && prepared) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            startPosition = mediaPlayer.getCurrentPosition();
        }
        handler.removeCallbacks(progressTask);
        if (listener != null) {
            listener.onPaused();
            listener.onPlayerStop();
            listener.onPlayingAudio(null);
        }
    }

    /** Stops playback and frees the decoder; the start position is kept. */
    public void stop() {
        boolean wasActive = isPlaying() || playWhenPrepared;
        if (mediaPlayer != null && prepared) {
            startPosition = mediaPlayer.getCurrentPosition();
        }
        releasePlayer();
        if (wasActive && listener != null) {
            listener.onStopped();
            listener.onPlayerStop();
            listener.onPlayingAudio(null);
        }
    }

    /** Stops and forgets the listeners. */
    public void release() {
        stop();
        listener = null;
        progressListener = null;
    }

    private void openAndPlay(String url) {
        releasePlayer();
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        playWhenPrepared = true;
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            prepared = true;
            preparedUrl = url;
            if (startPosition > 0) {
                mp.seekTo((int) startPosition);
            }
            if (playWhenPrepared) {
                start();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            startPosition = 0L;
            handler.removeCallbacks(progressTask);
            reportProgress();
            if (listener != null) {
                listener.onCompletion();
                listener.onPlayerEnd();
                listener.onPlayingAudio(null);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                releasePlayer();
                notifyError();
            }
            return true;
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
        } catch (IOException | IllegalArgumentException | IllegalStateException | SecurityException e) {
            releasePlayer();
            notifyError();
        }
    }

    private void start() {
        playWhenPrepared = false;
        mediaPlayer.start();
        if (listener != null) {
            listener.onPlayingAudio(currentAudio);
            listener.onUpdatePlayerUI(currentAudio);
        }
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    private void reportProgress() {
        if (progressListener == null || mediaPlayer == null || !prepared) {
            return;
        }
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();
        progressListener.onAudioProgress(progressPercent(position, duration), formatTime(position, duration));
    }

    private void notifyError() {
        handler.removeCallbacks(progressTask);
        if (listener != null) {
            listener.onPlayError();
            listener.onPlayingAudio(null);
        }
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        preparedUrl = null;
        playWhenPrepared = false;
    }

    /** Percentage of duration played, 0 when the duration is unknown. */
    static int progressPercent(long position, long duration) {
        if (duration <= 0) {
            return 0;
        }
        return (int) Math.min(100L, Math.max(0L, position * 100L / duration));
    }

    /** "mm:ss/mm:ss" of position and duration (ms). */
    static String formatTime(long position, long duration) {
        return clock(position) + "/" + clock(Math.max(0L, duration));
    }

    private static String clock(long ms) {
        long seconds = Math.max(0L, ms) / 1000L;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
