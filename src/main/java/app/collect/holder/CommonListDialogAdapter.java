/*
 * Shows a list of strings as rows of a dialog list and reports which row was tapped. setData
 * copies the strings into items and refreshes, and onBindViewHolder then draws each row from
 * items. Each row gets its text, a divider that is hidden on the last row, a default grey color
 * that positionColors can override by position, and a click listener that passes the row index to
 * replyCallback. Until setReplyCallback is called, taps go to DefaultPositionCallback, which does
 * nothing.
 */
package app.collect.holder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;

import app.util3.AppUtils;
import app.util3.ListUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 通用列表选项值dialogadapter
 */
public final class CommonListDialogAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Holds the rows that are shown. Change it through setData, which also refreshes the view.
     */
    public final ArrayList<String> items = new ArrayList<>();
    public final LayoutInflater inflater;
    /**
     * Maps a row position to a color resource id that is passed to AppUtils.getColor. A null map
     * or a missing key keeps the default grey, and setting the map does not redraw rows already
     * bound.
     */
    @Nullable
    public HashMap<Integer, Integer> positionColors;
    /**
     * Receives the index of the tapped row.
     */
    public Function1<? super Integer, Unit> replyCallback = DefaultPositionCallback.INSTANCE;

    public CommonListDialogAdapter(@NotNull RecyclerView recyclerView) {
        inflater = LayoutInflater.from(recyclerView.getContext());
    }

    @Nullable
    public final HashMap<Integer, Integer> getPositionColors() {
        return positionColors;
    }

    public final void setPositionColors(@Nullable HashMap<Integer, Integer> colors) {
        positionColors = colors;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        View rootView = inflater.inflate(R.layout.item_common_dialog, parent, false);
        return new BaseViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, final int position) {
        String text = ListUtils.getItem(items, position);
        if (text != null) {
            // 最后一项不显示分割线
            View line = holder.findViewById(R.id.item_common_dialog_line_tv);
            // With 3 items, only position 2 hides its divider. The else branch is needed because a
            // reused holder may still have GONE from an earlier last row.
            if (position == getItemCount() - 1) {
                line.setVisibility(View.GONE);
            } else {
                line.setVisibility(View.VISIBLE);
            }
            TextView textView = (TextView) holder.findViewById(R.id.item_common_dialog_tv);
            textView.setText(text);
            // The listener keeps the position from bind time. This stays correct because setData
            // calls notifyDataSetChanged, which rebinds every row.
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    replyCallback.invoke(position);
                }
            });
            // The grey is set on every bind, so a reused row that once had a custom color goes
            // back to the default before the override check.
            textView.setTextColor(AppUtils.getColor(R.color.color_787878));
            // 指定位置使用自定义颜色
            HashMap<Integer, Integer> colors = positionColors;
            if (colors != null) {
                // For example, a map of {1 -> some color id} recolors only the second row and
                // leaves every other row grey.
                Integer color = colors.get(position);
                if (color != null) {
                    textView.setTextColor(AppUtils.getColor(color.intValue()));
                }
            }
        }
    }

    public final void setData(@Nullable List<String> list) {
        items.clear();
        // A null or empty list leaves the adapter with no rows.
        if (list != null && !list.isEmpty()) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public final void setReplyCallback(@NotNull Function1<? super Integer, Unit> callback) {
        replyCallback = callback;
    }

    /**
     * A no-op callback used as the starting value of replyCallback. super(1) gives the Kotlin
     * Lambda an arity of one argument.
     */
    public static final class DefaultPositionCallback extends Lambda<Unit> implements Function1<Integer, Unit> {
        public static final DefaultPositionCallback INSTANCE = new DefaultPositionCallback();

        @Override
        public Unit invoke(Integer value) {
            onPosition(value.intValue());
            return Unit.INSTANCE;
        }

        public DefaultPositionCallback() {
            super(1);
        }

        public final void onPosition(int position) {
        }
    }
}
