/*
 * Binds string items into rows inflated from item_phone_brand_view by writing each string into
 * that row's phoneName text view.
 */
package phonebrand.ui;

import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;

import app.recycler.LoopAdapter;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PhoneBrandAdapter extends LoopAdapter<String> {
    @Override
    public void bindItem(@NotNull BaseViewHolder baseViewHolder, int position, @Nullable String name) {
        Intrinsics.checkParameterIsNotNull(baseViewHolder, "holder");
        // A null item leaves the text the view already holds, so a reused row can keep an earlier
        // row's name.
        if (name != null) {
            ((TextView) baseViewHolder.findViewById(R.id.phoneName)).setText(name);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_phone_brand_view;
    }
}
