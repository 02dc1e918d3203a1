/*
 * Shows an IxroVexData list in a full-width dialog anchored to the bottom of the screen. Callers
 * create it with newInstance and call setData before the view is created. onCreateView then builds
 * the RecyclerView and MapLineListAdapter and feeds them the stored data and title through
 * refreshList. If the data is null or its list is empty, the dialog dismisses itself instead.
 */
package map.guide;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog3.SafeDialogFragment;
import app.ixrovex.MapLineListAdapter;
import app.util3.ListUtils;

import com.norlebex.greenway.R;
import com.norlebex.greenway.ixrovex.model.SafeLinearLayoutManager;
import com.norlebex.greenway.network.model.IxroVexData;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class IxroVexDialog extends SafeDialogFragment {
    public RecyclerView recyclerView;
    public MapLineListAdapter adapter;
    public IxroVexData guideData;

    /**
     * Dereferences adapter, so it may only run after onCreateView has created it. The title is
     * handed to the adapter as its scene id before the data is set.
     */
    private void refreshList() {
        if (guideData == null || !ListUtils.isNotEmpty(guideData.getList())) {
            dismiss();
            return;
        }
        adapter.setSceneId(title);
        adapter.setData(guideData);
    }

    public String title;

    public static IxroVexDialog newInstance() {
        return new IxroVexDialog();
    }

    /**
     * Only stores the values; they reach the adapter when onCreateView calls refreshList, so
     * calling this after the view exists changes nothing on screen.
     */
    public void setData(IxroVexData guideData, String title) {
        this.guideData = guideData;
        this.title = title;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            // The title feature is requested before any content is attached, because Android
            // rejects requestWindowFeature once content has been added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            dialog.getWindow().setWindowAnimations(R.style.WheelDialogAnimation);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        View view = inflater.inflate(R.layout.dialog_map_line, container, false);
        recyclerView = view.findViewById(R.id.dialog_map_line_list_rv);

        LinearLayoutManager layoutManager = new SafeLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // The adapter is given the RecyclerView itself, and it must exist before refreshList runs
        // below.
        adapter = new MapLineListAdapter(recyclerView);
        recyclerView.setAdapter(adapter);
        refreshList();
        return view;
    }

    /**
     * Runs on every resume, so the full-width, content-height, bottom-gravity window layout is
     * reapplied each time the dialog returns to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
    }
}
