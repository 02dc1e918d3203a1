package pager;

import android.view.View;

/** Told which page of a cycling pager was tapped (its index among the real pages). */
public interface OnPageItemClickListener {
    void onItemClick(View view, int position);
}
