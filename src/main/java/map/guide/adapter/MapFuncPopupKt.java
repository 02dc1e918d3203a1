/*
 * Builds and shows a popup that lists map functions in a four-column grid backed by the caller's
 * adapter. The caller's Boolean callback hears true just before the popup shows. It hears false
 * from the popup's dismiss listener. The popup itself is returned, so the caller keeps a handle to
 * it.
 */
package map.guide.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog2.CustomPopupWindow;
import app.nav.AppExtensionsKt;
import app.nav.RecyclerViewConfigKt;
import app.util3.DrawableUtils;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.model.GridItemDecoration;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class MapFuncPopupKt {

    /**
     * 创建地图功能页
     *
     * @param context    上下文
     * @param parentView 父视图
     * @param mAdapter   地图适配器
     * @param dismiss    显示与关闭回调
     */
    @NotNull
    public static PopupWindow mapFuncPopupWindow(@NotNull Context context, @NotNull View parentView, @NotNull MapFuncAdapter mAdapter, @NotNull Function1<? super Boolean, Unit> dismiss) {
        // Each call inflates a fresh view and grid, but mAdapter is shared, so the entries shown
        // are whatever the caller has set on it.
        LayoutInflater inflater = LayoutInflater.from(context);
        // 2 为默认参数掩码：父布局取默认值
        View view = AppExtensionsKt.inflateView$default(inflater, R.layout.view_map_func_popup_window, null, 2, null);
        //四列
        RecyclerView recyclerView = AppExtensionsKt.findView(view, R.id.recyclerView);
        RecyclerViewConfigKt.configRecyclerView(recyclerView, new GridLayoutManager(context, 4));
        // 30dp is converted to pixels once and used for both spacing arguments of the grid
        // decoration.
        int spacing = (int) DrawableUtils.dpToPx(30);
        recyclerView.addItemDecoration(new GridItemDecoration(spacing, spacing, 0, 0, 4));
        recyclerView.setAdapter(mAdapter);
        EmptyClickListener emptyClickListener = EmptyClickListener.INSTANCE;

        // The popup is not focusable but can be touched outside, spans the full width with bottom
        // gravity, and is placed against parentView; the no-op listener fills the builder's
        // view-created slot.
        CustomPopupWindow popup = CustomPopupWindow.builder()
                .setBackground(new BitmapDrawable())
                .setFocusable2(false)
                .setContentView2(view)
                .setParentView(parentView)
                .setWidthMatch(true)
                .setOutsideTouchable2(true)
                .setGravity(Gravity.BOTTOM)
                .setViewListener(emptyClickListener)
                .setDismissListener(() -> dismiss.invoke(Boolean.FALSE))
                .build();
        //关闭
        AppExtensionsKt.setThrottledClick(AppExtensionsKt.findView(view, R.id.close), () -> {
            popup.dismiss();
            return Unit.INSTANCE;
        });

        // An animation style of 0 means no window animation. Width and height are applied again
        // after building.
        popup.setAnimationStyle(0);
        popup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The caller is told true before the popup appears, so any state it toggles is already set
        // by the time the window shows.
        dismiss.invoke(Boolean.TRUE);
        popup.showAsDropDown2();
        return popup;
    }
}
