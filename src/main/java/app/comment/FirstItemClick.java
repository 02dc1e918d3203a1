/*
 * Click action for the first of PrivilegeAdapter's four slots: it forwards the list's first entry
 * to the adapter's onItemClick callback.
 */
package app.comment;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import java.util.List;

public final class FirstItemClick extends Lambda implements Function0 {
    public final List<? extends PrivilegeInfo> $this_bindData;

    public final PrivilegeAdapter $adapter;

    public final BaseViewHolder $holder;

    public final List<? extends PrivilegeInfo> $item;

    public FirstItemClick(List<? extends PrivilegeInfo> list, PrivilegeAdapter privilegeAdapter, BaseViewHolder baseViewHolder, List<? extends PrivilegeInfo> list2) {
        super(0);
        // PrivilegeAdapter passes the same list as both $this_bindData and $item.
        $this_bindData = list;
        $adapter = privilegeAdapter;
        $holder = baseViewHolder;
        $item = list2;
    }

    public final void doInvoke() {
        // get(0) throws IndexOutOfBoundsException on an empty list; the adapter makes this slot
        // INVISIBLE in that case.
        $adapter.getOnItemClick().invoke($item.get(0));
    }

    @Override
    public Object invoke() {
        doInvoke();
        return Unit.INSTANCE;
    }
}
