/*
 * Binds a list of CarInfoBean records to swipeable item_vehicle_manage rows, one row per car. Each
 * row shows an energy or fuel icon and label, chosen by isEnergy, and the car's plate. Taps on the
 * modify icon, the delete tag and the whole row go to a CarActionListener set through setListener.
 * They reach the app only once such a listener is set. setCars replaces the list and redraws every
 * row.
 */
package cytara.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.image.WltImage;
import com.norlebex.greenway.R;
import com.norlebex.greenway.cytara.model.bean.CarInfoBean;
import com.norlebex.greenway.widget.SwipeLayout;

import java.util.List;

import app.util3.ListUtils;

public class CarManageAdapter extends RecyclerView.Adapter<CarManageAdapter.CarViewHolder> {

    /**
     * Shared with the caller, not copied. It stays null after the no-arg constructor until setCars
     * is called.
     */
    public List<CarInfoBean> cars;
    public CarActionListener listener;

    public CarManageAdapter() {
    }

    public void setListener(CarActionListener listener){
        this.listener = listener;
    }

    public List<CarInfoBean> getCars(){
        return cars;
    }

    @Override
    public int getItemCount() {
        return ListUtils.isNotEmpty(cars) ? cars.size() : 0;
    }

    public CarManageAdapter(List<CarInfoBean> cars) {
        this.cars = cars;
    }

    /**
     * Swaps in the caller's list by reference and redraws all rows, because no per-item change is
     * known.
     */
    public void setCars(List<CarInfoBean> cars) {
        this.cars = cars;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CarViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_vehicle_manage, viewGroup, false);
        return new CarViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CarViewHolder viewHolder,int i) {
        // Returning early leaves a recycled holder showing whatever it was last bound to.
        if(!ListUtils.isNotEmpty(cars)
                || viewHolder == null){
            return;
        }
        CarInfoBean bean = ListUtils.getItem(cars,i);
        if(bean == null){
            return;
        }
        Context context = viewHolder.itemView.getContext();
        if(bean.isEnergy()){
            WltImage.with(context)
                    .load(Integer.valueOf(R.drawable.icon_energy))
                    .into(viewHolder.typeIcon);
            viewHolder.typeText.setText(R.string.str_car_type_energy);
        }else{
            WltImage.with(context)
                    .load(Integer.valueOf(R.drawable.icon_fuel))
                    .into(viewHolder.typeIcon);
            viewHolder.typeText.setText(R.string.str_car_type_fuel);
        }
        viewHolder.plateText.setText(bean.getCarPlate());
        // Click handlers are set again on every bind, so a recycled holder reports the bean it now
        // shows and not an earlier one.
        viewHolder.modifyIcon.setOnClickListener(v->{
            if(listener != null){
                listener.onModifyCar(bean);
            }
        });
        // The delete tag keeps the adapter position from bind time, and its click handler reads it
        // back as the index passed to onDelCar.
        viewHolder.deleteTag.setTag(i);
        viewHolder.deleteTag.setOnClickListener(v->{
            // quickRevoke runs before the listener check, so it happens even when no listener is
            // set.
            viewHolder.swipeLayout.quickRevoke();
            int position = (Integer) v.getTag();
            if(listener != null){
                listener.onDelCar(position,bean);
            }
        });
        viewHolder.itemView.setOnClickListener(v -> {
            if(listener != null){
                listener.onItemClick(i,bean);
            }
        });
    }

    /**
     * Looks up the six child views once per inflated row, so binding needs no findViewById calls.
     */
    public class CarViewHolder extends RecyclerView.ViewHolder{
        public ImageView typeIcon;
        public ImageView modifyIcon;
        public TextView typeText;
        public TextView plateText;
        public TextView deleteTag;
        public SwipeLayout swipeLayout;
        public CarViewHolder(@NonNull View itemView) {
            super(itemView);
            typeIcon = itemView.findViewById(R.id.iv_type);
            modifyIcon = itemView.findViewById(R.id.iv_modify);
            typeText = itemView.findViewById(R.id.tv_car_type_des);
            plateText = itemView.findViewById(R.id.tv_car_plate);
            deleteTag = itemView.findViewById(R.id.tv_del_tag);
            swipeLayout = itemView.findViewById(R.id.swipeLayout);
        }
    }

    /**
     * Callbacks for row actions; position and index are the adapter positions at the time the row
     * was bound.
     */
    public interface CarActionListener{
        void onModifyCar(CarInfoBean car);
        void onDelCar(int position,CarInfoBean car);
        void onItemClick(int index,CarInfoBean car);
    }
}
