/*
 * Adapts a SeekBar to the TimeBar interface. Millisecond positions, buffered position and duration
 * are clamped into int progress values, and the SeekBar's change callbacks become scrub start,
 * move and stop calls to each registered ScrubListener.
 */
package com.norlebex.greenway.audio;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.concurrent.CopyOnWriteArrayList;

import app.dialog2.TimeBar;

/**
 * The progress bar of {@link AudioControlView}: a SeekBar in milliseconds whose secondary progress is the
 * buffered part; dragging it reports scrub start, moves and stop to the listeners.
 */
public class AudioTimeBar extends AppCompatSeekBar implements TimeBar {
    /**
     * Copy-on-write, so a listener may add or remove listeners while it is being told, without a
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<ScrubListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Holds the last value given to setKeyTimeIncrement; setKeyCountIncrement changes the
     * SeekBar's step but not this field.
     */
    private long keyTimeIncrement = 5000;

    public AudioTimeBar(Context context) {
        this(context, null);
    }

    public AudioTimeBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags report a move; progress set through setPosition is not passed
                // on.
                if (fromUser) {
                    for (ScrubListener l : listeners) {
                        l.onScrubMove(AudioTimeBar.this, progress);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                for (ScrubListener l : listeners) {
                    l.onScrubStart(AudioTimeBar.this, seekBar.getProgress());
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                for (ScrubListener l : listeners) {
                    // Stop is never reported as cancelled: the flag passed is always false.
                    l.onScrubStop(AudioTimeBar.this, seekBar.getProgress(), false);
                }
            }
        });
    }

    @Override
    public void addListener(ScrubListener listener) {
        listeners.addIfAbsent(listener);
    }

    @Override
    public void removeListener(ScrubListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setAdMarkers(@Nullable long[] adGroupTimesMs, @Nullable boolean[] playedAdGroups, int adGroupCount) {
        // Audio commentary carries no ads.
    }

    @Override
    public void setPosition(long position) {
        // Negative values become 0 and values over Integer.MAX_VALUE are capped (3,000,000,000 ms
        // gives 2,147,483,647), so the int cast never wraps.
        setProgress((int) Math.max(0, Math.min(Integer.MAX_VALUE, position)));
    }

    @Override
    public void setBufferedPosition(long bufferedPosition) {
        setSecondaryProgress((int) Math.max(0, Math.min(Integer.MAX_VALUE, bufferedPosition)));
    }

    @Override
    public void setDuration(long duration) {
        setMax((int) Math.max(0, Math.min(Integer.MAX_VALUE, duration)));
    }

    @Override
    public void setKeyTimeIncrement(long time) {
        keyTimeIncrement = time;
        setKeyProgressIncrement((int) Math.min(Integer.MAX_VALUE, time));
    }

    @Override
    public void setKeyCountIncrement(int count) {
        if (count > 0 && getMax() > 0) {
            // The step is max divided by count, at least 1. A 180000 ms track with count 20 steps
            // 9000 ms; a count above the max still steps by 1.
            setKeyProgressIncrement(Math.max(1, getMax() / count));
        }
    }

    public long getKeyTimeIncrement() {
        return keyTimeIncrement;
    }
}
