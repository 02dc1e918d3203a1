package com.norlebex.greenway.card.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager of a card's pictures that, when the user keeps dragging left past the last page
 * (by more than a fifth of its width), asks its listener to show more (the full photo list).
 */
public class SlideMoreViewPager extends ViewPager {

    /** Told when the user pulls past the last page. */
    public interface OnFindMoreListener {
        void onFindMore();
    }

    private OnFindMoreListener onFindMoreListener;
    private float downX;
    private boolean pullingPastEnd;
    private boolean enableDrag = true;

    public SlideMoreViewPager(Context context) {
        super(context);
    }

    public SlideMoreViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFindMoreListener(OnFindMoreListener listener) {
        this.onFindMoreListener = listener;
    }

    /** Whether pulling past the last page asks for more (the card shows its photo list only when set). */
    public void setEnableDrag(boolean enableDrag) {
        this.enableDrag = enableDrag;
    }

    private boolean onLastPage() {
        PagerAdapter adapter = getAdapter();
        return adapter != null && adapter.getCount() > 0 && getCurrentItem() == adapter.getCount() - 1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                pullingPastEnd = false;
                break;
            case MotionEvent.ACTION_MOVE:
                pullingPastEnd = enableDrag && onLastPage() && downX - ev.getX() > getWidth() / 5f;
                break;
            case MotionEvent.ACTION_UP:
                if (pullingPastEnd && onFindMoreListener != null) {
                    onFindMoreListener.onFindMore();
                }
                pullingPastEnd = false;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
