/*
 * Looping adapter whose every page is a list of privileges laid out in four fixed slots. bindItem
 * shows a slot only when the list reaches it and fills slot texts and circle-cropped icons in list
 * order. Taps on a slot go through FirstItemClick to FourthItemClick, which read back onItemClick
 * via getOnItemClick and pass it the privilege at that slot's index.
 */
package app.comment;

import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import app.nav.AppExtensionsKt;
import app.recycler.LoopAdapter;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PrivilegeAdapter extends LoopAdapter<List<? extends PrivilegeInfo>> {
    /**
     * Shared callback for all four slots; set once in the constructor.
     */
    public final Function1<PrivilegeInfo, Unit> onItemClick;

    public PrivilegeAdapter(Function1<? super PrivilegeInfo, Unit> onItemClick) {
        // The cast narrows the wildcard: a function accepting any supertype of PrivilegeInfo
        // accepts a PrivilegeInfo.
        this.onItemClick = (Function1<PrivilegeInfo, Unit>) onItemClick;
    }

    public final Function1<PrivilegeInfo, Unit> getOnItemClick() {
        return onItemClick;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_member_privilege_list;
    }

    @Override
    public void bindItem(BaseViewHolder holder, int position, List<? extends PrivilegeInfo> item) {
        if (item == null) {
            return;
        }

        final View layout1 = holder.findViewById(R.id.itemLayout1);
        // Each click action captures the list bound here and reads its entry only when tapped.
        AppExtensionsKt.setThrottledClick(layout1, new FirstItemClick(item, this, holder, item));
        // INVISIBLE rather than GONE keeps the empty slot's space; e.g. a three-entry list shows
        // slots 1 to 3 and hides slot 4.
        layout1.setVisibility(item.size() <= 0 ? View.INVISIBLE : View.VISIBLE);

        final View layout2 = holder.findViewById(R.id.itemLayout2);
        AppExtensionsKt.setThrottledClick(layout2, new SecondItemClick(item, this, holder, item));
        layout2.setVisibility(item.size() <= 1 ? View.INVISIBLE : View.VISIBLE);

        final View layout3 = holder.findViewById(R.id.itemLayout3);
        AppExtensionsKt.setThrottledClick(layout3, new ThirdItemClick(item, this, holder, item));
        layout3.setVisibility(item.size() <= 2 ? View.INVISIBLE : View.VISIBLE);

        final View layout4 = holder.findViewById(R.id.itemLayout4);
        AppExtensionsKt.setThrottledClick(layout4, new FourthItemClick(item, this, holder, item));
        layout4.setVisibility(item.size() <= 3 ? View.INVISIBLE : View.VISIBLE);

        // index counts entries and chooses the slot; only indices 0 to 3 have a case, so a fifth
        // or later entry is not shown.
        int index = 0;
        for (PrivilegeInfo privilege : item) {
            // 索引溢出检查
            if (index < 0) {
                // index only grows from 0, so it turns negative only after wrapping past
                // Integer.MAX_VALUE.
                CollectionsKt.throwIndexOverflow();
            }
            switch (index) {
                case 0:
                    setImageUrl((AsyncImageView) holder.findViewById(R.id.imageView1), privilege.getImageUrl());
                    ((TextView) holder.findViewById(R.id.textView1)).setText(privilege.getPrivilegeName());
                    break;
                case 1:
                    setImageUrl((AsyncImageView) holder.findViewById(R.id.imageView2), privilege.getImageUrl());
                    ((TextView) holder.findViewById(R.id.textView2)).setText(privilege.getPrivilegeName());
                    break;
                case 2:
                    setImageUrl((AsyncImageView) holder.findViewById(R.id.imageView3), privilege.getImageUrl());
                    ((TextView) holder.findViewById(R.id.textView3)).setText(privilege.getPrivilegeName());
                    break;
                case 3:
                    setImageUrl((AsyncImageView) holder.findViewById(R.id.imageView4), privilege.getImageUrl());
                    ((TextView) holder.findViewById(R.id.textView4)).setText(privilege.getPrivilegeName());
                    break;
            }

            index++;
        }
    }

    /**
     * Shared by the four image slots.
     */
    private void setImageUrl(AsyncImageView view, String url) {
        // Every privilege icon gets a CircleCrop before its URL is set.
        view.setScaleType(new CircleCrop());
        view.setUrl(url);
    }
}
