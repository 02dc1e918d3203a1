// Stands in for ExoPlayer's timeline (com.google.android.exoplayer2.Timeline): the windows of what a player
// plays, each with its duration and whether it can be seeked. Only the members the app calls.
package com.google.android.exoplayer2;

public abstract class Timeline {
    public static final Timeline EMPTY = new Timeline() {
        @Override
        public int getWindowCount() {
            return 0;
        }

        @Override
        public Window getWindow(int windowIndex, Window window) {
            throw new IndexOutOfBoundsException();
        }
    };

    public static final class Window {
        public long durationUs = C.TIME_UNSET;
        public boolean isSeekable;

        public Window set(long durationUs, boolean isSeekable) {
            this.durationUs = durationUs;
            this.isSeekable = isSeekable;
            return this;
        }
    }

    public abstract int getWindowCount();

    public abstract Window getWindow(int windowIndex, Window window);

    public final boolean isEmpty() {
        return getWindowCount() == 0;
    }
}
