/*
 * Shows a dialog fragment that lists strings in a vertical RecyclerView, with an optional title
 * line and a cancel control, anchored to the bottom of the screen. Callers configure it before it
 * is shown through setData, setTitle, setPositionColor and setOnListDialogListener. The title and
 * colour map are read only in onCreateView, which hands the list, colours and a selection callback
 * to CommonListDialogAdapter. The listener is read only when a row is picked. When the adapter
 * reports a position, the dialog dismisses itself and forwards that position to the listener.
 */
package app.dialog2;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collect.holder.CommonListDialogAdapter;
import app.dialog3.SafeDialogFragment;
import kotlin.jvm.internal.Lambda;

import com.norlebex.greenway.R;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class CommonListDialog extends SafeDialogFragment {
    private CommonListDialogAdapter adapter;
    /**
     * Row position to colour map passed unchanged to the adapter; it stays null, and null is
     * passed, unless setPositionColor is called before the view is created.
     */
    private HashMap<Integer, Integer> positionColor;
    private String title;
    /**
     * Final list whose contents setData replaces; the same instance is handed to the adapter.
     */
    private final ArrayList<String> dataList = new ArrayList<>();
    /**
     * Lazily created id-to-View cache used by _$_findCachedViewById and emptied in onDestroyView.
     */
    public HashMap _$_findViewCache;
    /**
     * Starts as a no-op listener so PositionSelectedCallback can invoke it without a null check.
     */
    Function1<? super Integer, Unit> callback = DefaultPositionCallback.INSTANCE;

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }
        // requestWindowFeature has to run before the dialog gets its content, so window styling is
        // done here ahead of the inflate below.
        if (getDialog() != null && window != null) {
            Dialog currentDialog = getDialog();
            if (currentDialog != null) {
                currentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setWindowAnimations(R.style.WheelDialogAnimation);
            Dialog touchDialog = getDialog();
            if (touchDialog != null) {
                touchDialog.setCanceledOnTouchOutside(true);
            }
        }
        // With attachToRoot true and a non-null container, inflate returns the container, so the
        // lookups below search inside it.
        View view = inflater.inflate(R.layout.layout_common_list_dialog, container, true);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.common_list_dialog_recycler_rv);
        View cancelView = view.findViewById(R.id.common_list_dialog_cancel);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        View lineView = view.findViewById(R.id.line);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter = new CommonListDialogAdapter(recyclerView));
        if (adapter != null) {
            adapter.setPositionColors(positionColor);
        }
        if (adapter != null) {
            adapter.setData(dataList);
        }
        if (adapter != null) {
            adapter.setReplyCallback(new PositionSelectedCallback());
        }
        // Both a null and an empty title hide the title and its divider line, so setTitle("")
        // looks the same as never setting one.
        if (title == null || title.length() == 0) {
            titleView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
        // Cancel only dismisses; the position listener is not called.
        cancelView.setOnClickListener(v -> dismiss());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
        } else {
            window = null;
        }
        // Full width, content height and bottom gravity make the dialog a sheet along the screen's
        // lower edge; this is applied again on every resume.
        if (getDialog() != null && window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * Copies the elements into dataList, so later changes to the caller's list are not seen; null
     * or empty input leaves dataList empty.
     */
    public final void setData(@Nullable List<String> list) {
        dataList.clear();
        if (list != null && !list.isEmpty()) {
            dataList.addAll(list);
        }
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setOnListDialogListener(@NotNull Function1<? super Integer, Unit> callback) {
        this.callback = callback;
    }

    public final void setPositionColor(@NotNull HashMap<Integer, Integer> positionColor) {
        // The caller's map is stored as is, not copied.
        this.positionColor = positionColor;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        // A cached null counts as a miss, so ids that were not found are looked up again on the
        // next call.
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                // Before the view exists or after it is destroyed, this returns null and caches
                // nothing.
                return null;
            }
            view = rootView.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public CommonListDialog() {
        super();
    }

    // Closes the dialog and passes the chosen position to the listener
    final class PositionSelectedCallback extends Lambda implements Function1 {

        public final void onPositionSelected(int position) {
            // Dismissal is started before the listener runs, so the listener gets the position
            // while the dialog is already closing.
            CommonListDialog.this.dismiss();
            CommonListDialog.this.callback.invoke(position);
        }

        @Override
        public Object invoke(Object position) {
            // Kotlin calls the untyped invoke with a boxed Integer; it is unboxed here, and any
            // non-Number argument throws ClassCastException.
            onPositionSelected(((Number) position).intValue());
            return Unit.INSTANCE;
        }

        PositionSelectedCallback() {
            super(1);
        }
    }

    // Listener used until one is set; does nothing
    static final class DefaultPositionCallback extends Lambda implements Function1 {
        /**
         * One shared instance serves as the default listener for every dialog.
         */
        public static final DefaultPositionCallback INSTANCE = new DefaultPositionCallback();

        public final void onPositionSelected(int position) {
        }

        @Override
        public Object invoke(Object position) {
            onPositionSelected(((Number) position).intValue());
            return Unit.INSTANCE;
        }

        DefaultPositionCallback() {
            super(1);
        }
    }
}
