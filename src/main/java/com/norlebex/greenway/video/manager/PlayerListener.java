package com.norlebex.greenway.video.manager;

import com.tencent.rtmp.TXBitrateItem;

import java.util.ArrayList;

/** What a player reports to the view that shows it (MediaControllerView). */
public interface PlayerListener {
    /** The play state changed (see PlayerControl for the values). */
    void onPlayStateChanged(int state);

    /** Progress in percent, buffered percent, position and duration in ms. */
    void onProgressChanged(int progress, int bufferedProgress, long currentPosition, long duration);

    /** The stream's bitrates are known. */
    void onBitratesLoaded(TXBitrateItem currentBitrate, ArrayList<TXBitrateItem> bitrates);

    /** The player was released: the view goes back to its first state. */
    void reset();
}
