package com.norlebex.greenway.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import contract.LabeledIcon;
import contract.PositionListener;

/**
 * A row of equal tabs with a title each; the current tab is shown bold and green. Tapping another
 * tab makes it current and tells the listener through onItemDismissed (the tab the list switches
 * to, as the order list reads it); tapping the current tab again calls onItemSelected.
 */
public class CommonTabLayout extends LinearLayout {
    private final List<TextView> tabs = new ArrayList<>();
    private PositionListener listener;
    private int currentTab;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(List<? extends LabeledIcon> data) {
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < data.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(data.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 24, 0, 24);
            tab.setOnClickListener(v -> {
                if (position == currentTab) {
                    if (listener != null) {
                        listener.onItemSelected(position);
                    }
                } else {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onItemDismissed(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            tabs.add(tab);
        }
        setCurrentTab(Math.min(currentTab, Math.max(0, tabs.size() - 1)));
    }

    public void setOnTabSelectListener(PositionListener listener) {
        this.listener = listener;
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /** Makes the tab current without telling the listener. */
    public void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            tab.setTextColor(i == position ? Color.parseColor("#2EBA73") : Color.parseColor("#666666"));
            tab.getPaint().setFakeBoldText(i == position);
            tab.invalidate();
        }
    }
}
