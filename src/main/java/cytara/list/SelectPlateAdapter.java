/*
 * Shows plate strings as view_select_plate rows, one plate per row, each set into its row's text
 * view.
 */
package cytara.list;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;

import java.util.List;

import app.util3.ListUtils;
import org.jetbrains.annotations.NotNull;

public class SelectPlateAdapter extends BaseAdapter {
    public List<String> plates;

    public SelectPlateAdapter(List<String> plates) {
        this.plates = plates;
    }


    /**
     * Only replaces the reference and does not notify, so the caller must request a refresh before
     * the rows change.
     */
    public void setPlates(List<String> plates) {
        this.plates = plates;
    }


    @Override
    public int getItemCount() {
        // The count follows ListUtils.isNotEmpty, so a list it rejects shows no rows.
        return ListUtils.isNotEmpty(plates) ? plates.size() : 0;
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        String plate = ListUtils.getItem(plates, position);
        // A null or empty plate skips the update, so a recycled row keeps its previous text.
        if (holder != null && !TextUtils.isEmpty(plate)) {
            TextView plateView = holder.itemView.findViewById(R.id.tv_select_plate);
            plateView.setText(plate);
        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_select_plate, parent, false);
        return new BaseViewHolder(view);

    }
}
