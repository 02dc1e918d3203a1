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

import kotlin.Metadata;
import kotlin.Unit;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Metadata(bv = {1, 0, 3}, d1 = "\0d\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\b\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0010 \n\u0002\b\u0006\u0018\u00002\u00020\u0001B\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\u0014\u001a\u0004\u0018\u00010\u00152\u0006\u0010\u0016\u001a\u00020\u00172\b\u0010\u0018\u001a\u0004\u0018\u00010\u00192\b\u0010\u001a\u001a\u0004\u0018\u00010\u001bH\u0016J\b\u0010\u001c\u001a\u00020\u000bH\u0016J\u0016\u0010\u001d\u001a\u00020\u000b2\u000e\u0010\u001e\u001a\n\u0012\u0004\u0012\u00020\u000e\u0018\u00010\u001fJ)\u0010 \u001a\u00020\u000b2!\u0010!\u001a\u001d\u0012\u0013\u0012\u00110\u0007\u00a2\u0006\f\b\b\u0012\b\b\t\u0012\u0004\b\b(\n\u0012\u0004\u0012\u00020\u000b0\u0006J*\u0010\"\u001a\u00020\u000b2\"\u0010\u0011\u001a\u001e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u00070\u0012j\u000e\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u0007`\u0013J\u0010\u0010#\u001a\u00020\u000b2\b\u0010$\u001a\u0004\u0018\u00010\u000eR\u0010\u0010\u0003\u001a\u0004\u0018\u00010\u0004X\u0082\u000e\u00a2\u0006\u0002\n\0R)\u0010\u0005\u001a\u001d\u0012\u0013\u0012\u00110\u0007\u00a2\u0006\f\b\b\u0012\b\b\t\u0012\u0004\b\b(\n\u0012\u0004\u0012\u00020\u000b0\u0006X\u0082\u000e\u00a2\u0006\u0002\n\0R\u001e\u0010\f\u001a\u0012\u0012\u0004\u0012\u00020\u000e0\rj\b\u0012\u0004\u0012\u00020\u000e`\u000fX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0010\u001a\u0004\u0018\u00010\u000eX\u0082\u000e\u00a2\u0006\u0002\n\0R.\u0010\u0011\u001a\"\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u0007\u0018\u00010\u0012j\u0010\u0012\u0004\u0012\u00020\u0007\u0012\u0004\u0012\u00020\u0007\u0018\u0001`\u0013X\u0082\u000e\u00a2\u0006\u0002\n\0\u00a8\u0006%", d2 = {"Lcom/norlebex/greenway/widget/CommonListDialog;",
        "Lcom/norlebex/greenway/fragment/SafeDialogFragment;", "()V", "mAdapter",
        "Lcom/norlebex/greenway/adapter/CommonListDialogAdapter;", "mCallBack", "Lkotlin/Function1;", "",
        "Lkotlin/ParameterName;", "name", "position", "", "mDataList", "Ljava/util/ArrayList;", "",
        "Lkotlin/collections/ArrayList;", "mTitle", "positionColor", "Ljava/util/HashMap;",
        "Lkotlin/collections/HashMap;", "onCreateView", "Landroid/view/View;", "inflater",
        "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState",
        "Landroid/os/Bundle;", "onResume", "setData", "list", "", "setOnListDialogListener", "callback",
        "setPositionColor", "setTitle", "title", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class CommonListDialog extends SafeDialogFragment {
    private CommonListDialogAdapter adapter;
    private HashMap<Integer, Integer> positionColor;
    private String title;
    private final ArrayList<String> dataList = new ArrayList<>();
    public HashMap _$_findViewCache;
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
        if (title == null || title.length() == 0) {
            titleView.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
            lineView.setVisibility(View.VISIBLE);
        }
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
        if (getDialog() != null && window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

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
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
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
            CommonListDialog.this.dismiss();
            CommonListDialog.this.callback.invoke(position);
        }

        @Override
        public Object invoke(Object position) {
            onPositionSelected(((Number) position).intValue());
            return Unit.INSTANCE;
        }

        PositionSelectedCallback() {
            super(1);
        }
    }

    // Listener used until one is set; does nothing
    static final class DefaultPositionCallback extends Lambda implements Function1 {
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
