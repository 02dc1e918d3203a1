/*
 * Forwards player events to a list of PlayerEventSink plugins. addListener registers a sink and
 * calls its onInit, dispatchEvent passes each event to every non-null sink, and release calls
 * onDestroy on each sink and then drops the list. After release the list is null, so later add and
 * dispatch calls do nothing.
 */
package com.tencent.thumbplayer.tcmedia.tplayer.plugins;

import java.util.concurrent.CopyOnWriteArrayList;

public class PlayerEventDispatcher implements PlayerEventListener {
    /**
     * Copy-on-write, so dispatchEvent can iterate without a lock while the synchronized
     * addListener adds sinks; each iteration sees the list as it was when the loop began.
     */
    public CopyOnWriteArrayList<PlayerEventSink> listeners = new CopyOnWriteArrayList<>();

    @Override // com.tencent.thumbplayer.tcmedia.tplayer.plugins.PlayerEventListener
    public void onInit() {
    }

    @Override // com.tencent.thumbplayer.tcmedia.tplayer.plugins.PlayerEventListener
    public synchronized void addListener(PlayerEventSink playerEventSink) {
        CopyOnWriteArrayList<PlayerEventSink> copyOnWriteArrayList = this.listeners;
        if (copyOnWriteArrayList == null) {
            return;
        }
        // A sink already present (by equals) is skipped, so its onInit runs only once; onInit runs
        // before the add, so the sink gets no events before it returns.
        if (!copyOnWriteArrayList.contains(playerEventSink)) {
            playerEventSink.onInit();
            copyOnWriteArrayList.add(playerEventSink);
        }
    }

    @Override // com.tencent.thumbplayer.tcmedia.tplayer.plugins.PlayerEventListener
    public void onDestroy() {
    }

    @Override // com.tencent.thumbplayer.tcmedia.tplayer.plugins.PlayerEventListener
    public void dispatchEvent(int what, int arg1, int arg2, String str, Object obj) {
        CopyOnWriteArrayList<PlayerEventSink> copyOnWriteArrayList = this.listeners;
        if (copyOnWriteArrayList != null) {
            for (PlayerEventSink playerEventSink : copyOnWriteArrayList) {
                if (playerEventSink != null) {
                    playerEventSink.dispatchEvent(what, arg1, arg2, str, obj);
                }
            }
        }
    }

    @Override // com.tencent.thumbplayer.tcmedia.tplayer.plugins.PlayerEventListener
    public synchronized void release() {
        CopyOnWriteArrayList<PlayerEventSink> copyOnWriteArrayList = this.listeners;
        if (copyOnWriteArrayList != null) {
            for (PlayerEventSink playerEventSink : copyOnWriteArrayList) {
                if (playerEventSink != null) {
                    playerEventSink.onDestroy();
                }
            }
            this.listeners.clear();
        }
        // Null rather than empty marks the dispatcher as released.
        this.listeners = null;
    }
}
