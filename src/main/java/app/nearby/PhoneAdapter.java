/*
 * Lists phone numbers in a looping list. Every position uses the item_call_phone_view layout, and
 * bindItem writes the string for that position, which may be null, into its phone TextView.
 */
package app.nearby;

import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;

import kotlin.jvm.internal.Intrinsics;

import app.recycler.LoopAdapter;

public final class PhoneAdapter extends LoopAdapter<String> {

    @Override
    public void bindItem(@org.jetbrains.annotations.NotNull BaseViewHolder holder, int position, @org.jetbrains.annotations.Nullable String data) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ((TextView) holder.findViewById(R.id.phone)).setText(data);
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_call_phone_view;
    }
}
