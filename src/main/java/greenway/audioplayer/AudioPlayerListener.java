package greenway.audioplayer;

import com.norlebex.greenway.network.model.Audio;

/**
 * Told by {@link AudioControlPlayer} when an audio has been loaded (prepared), and when it must be loaded again
 * because the player was released in the meantime.
 */
public interface AudioPlayerListener {
    void onAudioLoaded(Audio audio);

    void onReload();
}
