/*
 * Smooth scroller that moves a target view until its start sits at the start of the visible area
 * plus a fixed offset, whatever snap preference is asked for. It scrolls at a fixed time per inch,
 * scaled by screen density, and forwards scroll start and stop to an optional listener.
 */
package app.recycler;

import android.content.Context;
import android.util.DisplayMetrics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.recyclerview.widget.LinearSmoothScroller;

public final class OffsetSmoothScroller extends LinearSmoothScroller {
    @Nullable
    public final ScrollLifecycleListener listener;
    /**
     * Pixels added to the final position of the target's start; a positive value leaves it that
     * far past the start of the box.
     */
    public final int offset;

    @Nullable
    public final ScrollLifecycleListener getListener() {
        return this.listener;
    }

    public final int getOffset() {
        return this.offset;
    }

    // Forwards to the listener's onStart().
    @Override
    public void onStart() {
        super.onStart();
        ScrollLifecycleListener listener = this.listener;
        if (listener != null) {
            listener.onStart();
        }

    }

    // Forwards to the listener's onStop().
    @Override
    public void onStop() {
        super.onStop();
        ScrollLifecycleListener listener = this.listener;
        if (listener != null) {
            listener.onStop();
        }

    }

    // Aligns the view's start with the box start, shifted by the offset.
    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        // For example, boxStart 0, viewStart 300 and offset 50 give -250, so the view moves up 250
        // px and ends 50 px below the top.
        return boxStart - viewStart + this.offset;
    }

    @Override
    public float calculateSpeedPerPixel(@NotNull DisplayMetrics displayMetrics) {
        Intrinsics.checkNotNullParameter(displayMetrics, "displayMetrics");
        // This is 20 ms per inch turned into ms per pixel; at 480 dpi that is about 0.042 ms per
        // pixel.
        return 20.0F / displayMetrics.densityDpi;
    }

    public OffsetSmoothScroller(@Nullable Context context, @Nullable ScrollLifecycleListener listener, int offset) {
        super(context);
        this.listener = listener;
        this.offset = offset;
    }

    public OffsetSmoothScroller(Context context, ScrollLifecycleListener listener, int offset, int defaultMask, DefaultConstructorMarker marker) {
        // Mask bit 2 sets the listener to null and bit 4 sets the offset to 0.
        this(context, (defaultMask & 2) != 0 ? null : listener, (defaultMask & 4) != 0 ? 0 : offset);
    }
}
