package com.tencent.thumbplayer.tcmedia.tplayer.plugins;

/**
 * Receives the player's events once added to a PlayerEventListener: onInit when added, then each
 * event, then onDestroy when the listener is released.
 */
public interface PlayerEventSink {

    void onInit();

    void onDestroy();

    void dispatchEvent(int what, int arg1, int arg2, String str, Object obj);
}
