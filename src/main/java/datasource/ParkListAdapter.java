/*
 * Binds each CarParkDetail to an item_park_list row. The row shows the image by URL, the name, the
 * address, a formatted distance, and one line of remaining and total ordinary and charging spaces.
 * The navigation view's click hands that row's park to the OnParkItemListener. Rows come from
 * BaseRecyclerAdapter's data; refresh only redraws them all. The RecyclerView is held only so
 * getRecyclerView can return it.
 */
package datasource;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.pricing.CarParkDetail;
import app.recycler.BaseRecyclerAdapter;

/**
 * The car parks in the parking map's drawer: name, address, distance and free ordinary/charging spaces, with a
 * "go" button that asks the listener to navigate there.
 */
public class ParkListAdapter<T> extends BaseRecyclerAdapter<CarParkDetail> {

    public interface OnParkItemListener {
        void onStartOff(CarParkDetail park);
    }

    public interface ParkListener extends OnParkItemListener {
    }

    /**
     * May be null; taps on the navigation view then do nothing.
     */
    private final OnParkItemListener listener;
    private final RecyclerView recyclerView;

    public ParkListAdapter(OnParkItemListener listener, RecyclerView recyclerView) {
        this.listener = listener;
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** Redraws the rows after setData. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Every view type uses the same row layout.
        return R.layout.item_park_list;
    }

    /**
     * Distances under 1000 show as whole metres, so 850.4 becomes "850m". From 1000 up they show
     * in km with one decimal, so 2345 becomes "2.3km". Locale.ROOT keeps a dot as the decimal
     * separator. The spaces line puts remaining over total, for example 12 of 40 ordinary spaces
     * as "12/40".
     */
    @Override
    public void bindData(@NotNull BaseViewHolder holder, int position, @Nullable CarParkDetail park) {
        // A null item returns without binding anything.
        if (park == null) {
            return;
        }
        ((AsyncImageView) holder.findViewById(R.id.imageView)).setUrl(park.getImage());
        ((TextView) holder.findViewById(R.id.title)).setText(park.getCarParkName());
        ((TextView) holder.findViewById(R.id.address)).setText(park.getAddress());
        // without the visitor's fix the server sends no distance, and none is shown
        double distance = park.getDistance();
        ((TextView) holder.findViewById(R.id.distance)).setText(distance <= 0 ? "" : distance >= 1000
                ? String.format(java.util.Locale.ROOT, "%.1fkm", distance / 1000) : String.format(java.util.Locale.ROOT, "%.0fm", distance));
        ((TextView) holder.findViewById(R.id.detail)).setText(
                "普通车位" + park.getTempResidue() + "/" + park.getTempSpaces() + "  充电车位" + park.getChargeRsidue() + "/" + park.getChargeSpaces());
        // A fresh click listener is set on each bind, so a recycled row's button always refers to
        // the park bound to it now.
        holder.findViewById(R.id.navigation).setOnClickListener(v -> {
            if (listener != null) {
                listener.onStartOff(park);
            }
        });
    }
}
