/*
 * A scroll view that takes over a gesture when one move step is at least as horizontal as it is
 * vertical. lastX and lastY carry the previous event position between calls.
 */
package com.norlebex.greenway.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class FScrollView extends ScrollView {
    public float lastX = 0;
    public float lastY = 0;

    public FScrollView(Context context, AttributeSet attributeSet) {
        super(context,attributeSet);
    }

    @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {

        float x,y;
        x=ev.getX();
        y=ev.getY();
        boolean flag = false;
        switch (ev.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // super still sees DOWN, so ScrollView records the gesture start, but the event is
                // not intercepted.
                super.onInterceptTouchEvent(ev);
                flag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float xD = x-lastX;
                float yD = y-lastY;
                // Per-step deltas: dx 5, dy 12 gives false, while dx 8, dy 3 or equal deltas give
                // true.
                if(Math.abs(xD) < Math.abs(yD)) {
                    flag = false;
                }else {
                    flag = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                flag =false;
                break;
            default:
                flag = false;
                break;
        }
        // Updated on every event, so the next delta is measured from the previous event, not from
        // the gesture start.
        lastX = x;
        lastY = y;
        return flag;
    }

}
