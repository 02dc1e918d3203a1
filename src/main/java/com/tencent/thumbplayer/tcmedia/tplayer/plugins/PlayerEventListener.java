package com.tencent.thumbplayer.tcmedia.tplayer.plugins;

/**
 * A player's event hub: sinks are added to it, and each event dispatched reaches them all.
 */
public interface PlayerEventListener {

    void onInit();

    void addListener(PlayerEventSink playerEventSink);

    void onDestroy();

    void dispatchEvent(int what, int arg1, int arg2, String str, Object obj);

    void release();
}
