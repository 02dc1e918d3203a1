package app.dialog2;

import androidx.annotation.Nullable;

/** Represents a time bar that shows a playback position and buffered position. */
public interface TimeBar {

    /** Listener for changes to the time bar's position. */
    interface ScrubListener {

        /** Called when the user starts moving the scrubber. */
        void onScrubStart(TimeBar timeBar, long position);

        /** Called when the scrubber is moved. */
        void onScrubMove(TimeBar timeBar, long position);

        /** Called when the user stops moving the scrubber. */
        void onScrubStop(TimeBar timeBar, long position, boolean canceled);
    }

     /**
      * Listeners get the position on start, move and stop; onScrubStop also says whether the scrub
      * was canceled.
      */
     void addListener(ScrubListener listener);

     void removeListener(ScrubListener listener);

     /**
      * Either array may be null.
      */
     void setAdMarkers(@Nullable long[] adGroupTimesMs, @Nullable boolean[] playedAdGroups,
                               int adGroupCount);

     void setPosition(long position);

     void setBufferedPosition(long bufferedPosition);

     void setDuration(long duration);

     void setEnabled(boolean enabled);

     void setKeyTimeIncrement(long time);

     void setKeyCountIncrement(int count);
}
