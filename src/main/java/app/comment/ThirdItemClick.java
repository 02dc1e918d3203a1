/*
 * Click action for the third of PrivilegeAdapter's four slots: it forwards the list's third entry
 * to the adapter's onItemClick callback.
 */
package app.comment;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import java.util.List;

public final class ThirdItemClick extends Lambda implements Function0 {
    public final List<? extends PrivilegeInfo> $this_bindData;

    public final PrivilegeAdapter $adapter;

    public final BaseViewHolder $holder;

    public final List<? extends PrivilegeInfo> $item;

    public ThirdItemClick(List<? extends PrivilegeInfo> list, PrivilegeAdapter privilegeAdapter, BaseViewHolder baseViewHolder, List<? extends PrivilegeInfo> list2) {
        super(0);
        // PrivilegeAdapter passes the same list as both $this_bindData and $item.
        $this_bindData = list;
        $adapter = privilegeAdapter;
        $holder = baseViewHolder;
        $item = list2;
    }

    public final void doInvoke() {
        // get(2) throws IndexOutOfBoundsException when the list has two or fewer entries; the
        // adapter makes this slot INVISIBLE in that case.
        $adapter.getOnItemClick().invoke($item.get(2));
    }

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }
}
