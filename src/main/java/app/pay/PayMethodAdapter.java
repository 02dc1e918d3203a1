/*
 * Binds payment choices into rows showing an icon, a name, a selected or unselected marker and a
 * divider line, on top of LoopAdapter. The row whose position equals selectedIndex gets the
 * selected marker. setSelectedIndex only stores the new index, so the list has to be redrawn
 * afterwards for the marker to move.
 */
package app.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;

import kotlin.jvm.internal.Intrinsics;

import app.recycler.LoopAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PayMethodAdapter extends LoopAdapter<PayItem> {
    /**
     * Index of the chosen row; as an int field it starts at 0, so the first row is marked until
     * another index is set.
     */
    public int selectedIndex;

    public final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int i) {
        selectedIndex = i;
    }

    @Override
    public void bindItem(@NotNull BaseViewHolder holder, int i, @Nullable PayItem payItem) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        // A null item is skipped, so that row's views are not set during this bind.
        if (payItem != null) {
            ImageView selectImageView = holder.findViewById(R.id.selectedImageView);
            int v = selectedIndex == i ? R.drawable.icon_payment_selected : R.drawable.icon_payment_unselected;
            selectImageView.setImageResource(v);
            ImageView contentImageIv = holder.findViewById(R.id.imageView);
            contentImageIv.setImageResource(payItem.getIcon());

            TextView nameTv = holder.findViewById(R.id.payName);
            nameTv.setText(payItem.getPayName());

            View lineView = holder.findViewById(R.id.line);
            // Only the row at getItemCount() - 1 hides its divider; INVISIBLE keeps the line's
            // space in the layout, unlike GONE.
            boolean isLast = i == getItemCount() - 1;
            lineView.setVisibility(isLast ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public int getItemLayoutId(int i) {
        return R.layout.item_payment_list;
    }
}
