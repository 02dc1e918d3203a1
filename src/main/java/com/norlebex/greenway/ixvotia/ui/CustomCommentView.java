/*
 * Shows a title above a row of five mark images that work as a 0–5 score picker. Every constructor
 * calls initViews, which inflates the layout into this view, finds the five marks, sends their
 * taps to onClick and tags each mark with false. onClick reads the tapped mark's Boolean tag to
 * choose the new score. setCommentMark then rewrites every tag and image to match that score, and
 * the registered CommentMarkListener is told the result. The tags are the only record of the
 * current score, so they must stay in step with the images.
 */
package com.norlebex.greenway.ixvotia.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlebex.greenway.R;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

public class CustomCommentView extends LinearLayout implements View.OnClickListener {

    public Context context;

    public View rootView;

    public TextView titleView;

    public ImageView markOne;

    public ImageView markTwo;

    public ImageView markThree;

    public ImageView markFour;

    public ImageView markFive;

    /**
     * Receives each score chosen by a tap. It stays null until setOnItemSelectedListener is
     * called; taps still redraw the marks without it.
     */
    public CustomCommentView.CommentMarkListener listener;


    public CustomCommentView(Context context) {
        super(context);
        initViews(context);
    }

    /**
     * Passing this as the parent attaches the inflated layout to this LinearLayout, so the
     * inflater returns this view as rootView. The false tags set below must exist before any tap,
     * because onClick unboxes each tag as a boolean.
     */
    public void initViews(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.view_comment, this);
        titleView = rootView.findViewById(R.id.tv_comment_title);
        markOne = rootView.findViewById(R.id.iv_comment_one);
        markTwo = rootView.findViewById(R.id.iv_comment_two);
        markThree = rootView.findViewById(R.id.iv_comment_three);
        markFour = rootView.findViewById(R.id.iv_comment_four);
        markFive = rootView.findViewById(R.id.iv_comment_five);

        markOne.setOnClickListener(this);
        markTwo.setOnClickListener(this);
        markThree.setOnClickListener(this);
        markFour.setOnClickListener(this);
        markFive.setOnClickListener(this);

        markOne.setTag(false);
        markTwo.setTag(false);
        markThree.setTag(false);
        markFour.setTag(false);
        markFive.setTag(false);
    }

    // Tapping a lit mark lowers the score to the mark before it; tapping an unlit mark raises the score to it.
    @Override
    public void onClick(View v) {
        // Stays 0 if the click came from a view with none of the five ids. Worked case with score
        // 4: tapping lit mark two gives setCommentMark(1) and reports 1. Tapping unlit mark five
        // reports 5. Tapping lit mark one reports 0 and clears every mark.
        int position = 0;
        if (v.getId() == R.id.iv_comment_one) {
            boolean isSelected = (boolean) markOne.getTag();
            if (isSelected) {
                setCommentMark(0);
                position = 0;
            } else {
                setCommentMark(1);
                position = 1;
            }

        } else if (v.getId() == R.id.iv_comment_two) {
            boolean isSelected = (boolean) markTwo.getTag();
            if (isSelected) {
                setCommentMark(1);
                position = 1;
            } else {
                setCommentMark(2);
                position = 2;
            }
        } else if (v.getId() == R.id.iv_comment_three) {
            boolean isSelected = (boolean) markThree.getTag();
            if (isSelected) {
                setCommentMark(2);
                position = 2;
            } else {
                setCommentMark(3);
                position = 3;
            }

        } else if (v.getId() == R.id.iv_comment_four) {
            boolean isSelected = (boolean) markFour.getTag();
            if (!isSelected) {
                setCommentMark(4);
                position = 4;
            } else {
                setCommentMark(3);
                position = 3;
            }
        } else if (v.getId() == R.id.iv_comment_five) {
            boolean isSelected = (boolean) markFive.getTag();
            if (isSelected) {
                setCommentMark(4);
                position = 4;
            } else {
                setCommentMark(5);
                position = 5;
            }
        }
        // The listener is told only after the marks are redrawn, so the score it receives is
        // already on screen.
        if (listener != null) {
            listener.onItemSelected(position);
        }

    }

    /**
     * Lights every mark whose position is at or below number and clears the rest, setting tag and
     * image together. Any int is accepted: 0 or less clears all five, 5 or more lights all five,
     * and 2 lights only marks one and two. Calling it directly does not notify the listener.
     */
    public void setCommentMark(int number) {
        markOne.setTag(number >= 1);
        markTwo.setTag(number >= 2);
        markThree.setTag(number >= 3);
        markFour.setTag(number >= 4);
        markFive.setTag(number >= 5);

        markOne.setImageResource(number >= 1 ? R.drawable.comment_mark : R.drawable.comment_unmark);
        markTwo.setImageResource(number >= 2 ? R.drawable.comment_mark : R.drawable.comment_unmark);
        markThree.setImageResource(number >= 3 ? R.drawable.comment_mark : R.drawable.comment_unmark);
        markFour.setImageResource(number >= 4 ? R.drawable.comment_mark : R.drawable.comment_unmark);
        markFive.setImageResource(number >= 5 ? R.drawable.comment_mark : R.drawable.comment_unmark);

    }

    public void setOnItemSelectedListener(CommentMarkListener listener) {
        this.listener = listener;
    }


    public void setTitle(String title) {
        titleView.setText(title);
    }


    /**
     * Callback for a score chosen by tapping; coming from onClick, the value is always between 0
     * and 5.
     */
    public interface CommentMarkListener {

        void onItemSelected(int number);

    }

    /**
     * Each constructor forwards to the matching LinearLayout constructor and then builds the marks
     * through initViews.
     */
    public CustomCommentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CustomCommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @RequiresApi(api = 21)
    public CustomCommentView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }
}
