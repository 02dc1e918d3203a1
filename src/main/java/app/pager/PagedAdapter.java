/*
 * Shows one page of a shared item list in a RecyclerView. pageIndex and pageSize pick a window of
 * the list, and each adapter position is offset by pageIndex * pageSize to reach the real item.
 * getItemCount bounds that window, while onBindViewHolder and getItemId turn positions into list
 * indices. holderFactory supplies the inflated layout and the holder.
 */
package app.pager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import app.holder.AbstractHolder;
import app.holder.HolderFactory;

import java.util.List;

public class PagedAdapter<ModelHomeEntrance> extends RecyclerView.Adapter<AbstractHolder> {

    public List<ModelHomeEntrance> items;

    public int pageSize;

    public int pageIndex;

    public HolderFactory holderFactory;

    public PagedAdapter(HolderFactory holderFactory,List<ModelHomeEntrance> items, int pageIndex, int pageSize) {
        this.items = items;
        this.pageSize = pageSize;
        this.pageIndex = pageIndex;
        this.holderFactory = holderFactory;
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractHolder holder, final int position) {
            // Turns a position within the page into a list index: position 1 on page 2 with
            // pageSize 4 gives 1 + 8 = 9.
            int index = position + pageIndex * pageSize;
            holder.bindItem(holder,items.get(index), index);
    }

    @Override
    public int getItemCount() {
        // The last page may hold fewer items than a full page
        if (items.size() <= (pageIndex + 1) * pageSize) {
            // With 10 items and pageSize 4, page 2 gets 10 - 8 = 2 items, while page 0 takes the
            // else branch and gets 4.
            return items.size() - pageIndex * pageSize;
        } else {
            return pageSize;
        }
    }

    @Override
    public long getItemId(int position) {
        return position + pageIndex * pageSize;
    }
    @NonNull
    @Override
    public AbstractHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The value returned by holderFactory.getItemCount() is passed to inflate as the layout
        // resource id.
        int layoutId = holderFactory.getItemCount();
        View cell = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent,false);
        return holderFactory.createHolder(cell);
    }
}
