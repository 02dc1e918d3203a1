package map.guide;

import com.norlebex.greenway.network.model.Audio;

import ix.d_2;

public interface AudioSelectListener {
    /**
     * Receives the chosen audio and its position in the list.
     */
    void onAudioSelected(@d_2 Audio audio, int position);

}
