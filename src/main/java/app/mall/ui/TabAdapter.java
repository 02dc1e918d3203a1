/*
 * Binds tab names into a LoopAdapter of text rows. The row at selectedPosition is styled dark and
 * bold, and every other row grey and normal weight. A selection change only updates the fields;
 * rows take the new style when they are rebound.
 */
package app.mall.ui;

import android.content.Context;
import android.util.TypedValue;
import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;

import androidx.core.content.ContextCompat;
import app.recycler.LoopAdapter;
import com.norlebex.greenway.member.widget.ISimpleTab;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TabAdapter extends LoopAdapter<ISimpleTab> {
    public int normalColor;
    /**
     * Holds the selection that was current before the last setSelectedPosition call, so the row
     * that lost it can be found; selecting 3 while 2 is selected leaves this at 2.
     */
    public int previousPosition;
    public int selectedColor;
    public int selectedPosition;
    /**
     * Size in pixels; zero, the default, keeps the layout's own text size.
     */
    public float textSize;

    /**
     * Both colours are resolved once from the given context.
     */
    public TabAdapter(@NotNull Context context) {
        this.selectedColor = ContextCompat.getColor(context, R.color.color_d9000000);
        this.normalColor = ContextCompat.getColor(context, R.color.color_787878);
    }

    public final int getPreviousPosition() {
        return this.previousPosition;
    }

    public final void setPreviousPosition(int position) {
        this.previousPosition = position;
    }

    public final float getTextSize() {
        return this.textSize;
    }

    public final void setTextSize(float size) {
        this.textSize = size;
    }

    public final int getSelectedPosition() {
        return this.selectedPosition;
    }

    // Remembers the old selection before moving to the new one
    public final void setSelectedPosition(int position) {
        this.previousPosition = this.selectedPosition;
        this.selectedPosition = position;
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_simple_tab_list;
    }

    @Override
    public void bindItem(@NotNull BaseViewHolder baseViewHolder, int position, @Nullable ISimpleTab tabItem) {
        if (tabItem != null) {
            TextView textView = (TextView) baseViewHolder.findViewById(R.id.textView);
            // The configured pixel size is applied, or the view's own size if none was set.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize > 0 ? this.textSize : textView.getTextSize());
            textView.setTextColor(position == this.selectedPosition ? this.selectedColor : this.normalColor);
            // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL; with a null typeface the default
            // family is used in that style.
            textView.setTypeface(null, position == this.selectedPosition ? 1 : 0);
            textView.setText(tabItem.getTabName());
        }
    }
}
