package greenway.audioplayer;

import android.text.TextUtils;

import com.google.android.exoplayer2.Player;
import com.norlebex.greenway.audio.AudioControlView;
import com.norlebex.greenway.network.model.Audio;

/**
 * The player behind an {@link AudioControlView}: loads an audio's address into a {@link MediaAudioPlayer} and
 * plays, pauses and seeks it. After {@link #release()} the next play asks the listener to load the audio again.
 */
public class AudioControlPlayer {
    private final MediaAudioPlayer player = new MediaAudioPlayer();
    private AudioControlView audioControlView;
    private AudioPlayerListener listener;
    private Audio audio;
    private boolean released;
    private boolean loadNotified;

    public AudioControlPlayer() {
        player.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_READY && listener != null && audio != null && !released
                        && !loadNotified) {
                    loadNotified = true;
                    listener.onAudioLoaded(audio);
                }
            }
        });
    }

    public void setAudioControlView(AudioControlView view) {
        this.audioControlView = view;
    }

    public AudioControlView getAudioControlView() {
        return audioControlView;
    }

    public Player getPlayer() {
        return player;
    }

    public void setListener(AudioPlayerListener listener) {
        this.listener = listener;
    }

    public Audio getAudio() {
        return audio;
    }

    /** Loads audio (a null or address-less audio stops the player); it does not start playing. */
    public void loadAudio(Audio audio) {
        this.audio = audio;
        released = false;
        loadNotified = false;
        String url = audio != null ? audio.getUrl() : null;
        if (TextUtils.isEmpty(url)) {
            player.release();
            return;
        }
        player.setPlayWhenReady(false);
        player.prepare(url);
    }

    public void play() {
        if (released && listener != null) {
            listener.onReload();
        }
        player.setPlayWhenReady(true);
    }

    public void pause() {
        player.setPlayWhenReady(false);
    }

    /** Only one window is ever loaded: any index seeks in it. Always dispatched. */
    public boolean seekTo(int windowIndex, long positionMs) {
        player.seekTo(positionMs);
        return true;
    }

    public void release() {
        player.release();
        released = true;
    }
}
