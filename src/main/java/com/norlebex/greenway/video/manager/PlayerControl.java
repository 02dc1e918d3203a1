package com.norlebex.greenway.video.manager;

import com.tencent.rtmp.TXBitrateItem;
import com.tencent.rtmp.TXLivePlayer;

import java.util.ArrayList;

/**
 * What the video views ask of a player (app.player.TxVodPlayer): the stream to play, playback
 * control and its state. Play states: 0 idle, 1 preparing, 2 playing, 3 paused, 4 buffering,
 * 6 completed, -1 error.
 */
public interface PlayerControl {
    void setUrl(String url);

    void setLive(boolean live);

    void setMute(boolean mute);

    boolean isMuted();

    int getBufferPercentage();

    int getProgressPercent();

    long getCurrentPosition();

    long getDuration();

    ArrayList<TXBitrateItem> getSupportedBitrates();

    int getPlayState();

    boolean isPlaying();

    int getMaxVolume();

    void setVolume(int volume);

    int getVolume();

    void start();

    void seekTo(long position);

    void pause();

    void snapshot(TXLivePlayer.ITXSnapshotListener listener);

    void resume();

    void release();

    void setPlayerListener(PlayerListener playerListener);
}
