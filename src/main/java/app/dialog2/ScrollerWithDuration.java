package app.dialog2;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A Scroller whose scrolls take a set time (setDuration, in ms) instead of the one asked for; a
 * duration of 0 or less keeps the asked-for time.
 */
public class ScrollerWithDuration extends Scroller {

    private int duration;

    public ScrollerWithDuration(Context context) {
        super(context);
    }

    public ScrollerWithDuration(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getFixedDuration() {
        return duration;
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, this.duration > 0 ? this.duration : duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        startScroll(startX, startY, dx, dy, 250);
    }
}
