/*
 * Lists the user's honors in two layouts chosen by each item's getOwned flag. getItemViewType
 * returns TYPE_OWNED or TYPE_NOT_OWNED, onCreateViewHolder turns that into a GetHonorViewHolder or
 * an OwnedHonorViewHolder, and onBindViewHolder fills the holder according to its class. Taps are
 * not handled here but forwarded: OwnedHonorViewHolder rows send an activity id and an action code
 * to ItemClickListener, and GetHonorViewHolder rows also send badge toggles and a right-button
 * action to HonorActionListener. Both listeners are set through their setters.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.getMyHonorList;
import com.norlebex.greenway.widget.AsyncImageView;

import androidx.annotation.NonNull;

import java.util.List;

import app.util3.ScreenUtils;

public class HonorAdapter extends RecyclerView.Adapter{
    public static int TYPE_OWNED = 2; // 是否拥有
    public static int TYPE_NOT_OWNED = 1;// 是否未拥有

    /**
     * Kept by reference from the constructor or setHonors; getItemCount and getItemViewType index
     * it directly, so it must be non-null before the RecyclerView lays out.
     */
    public List<getMyHonorList> honors;
    public Boolean showing = false;

    /**
     * These fields hold only the last view inflated of each kind by this adapter instance.
     */
    public View ownedView;
    public View notOwnedView;

    public HonorActionListener actionListener;
    public Context context;

    public ItemClickListener clickListener;

    public HonorAdapter(Context context, List<getMyHonorList> honors){
        this.context = context;
        this.honors = honors;
    }

    @Override
    public int getItemCount() {
        return honors.size();
    }

    @Override
    public int getItemViewType(int position) {
        // An item with getOwned true takes TYPE_OWNED (2), any other item TYPE_NOT_OWNED (1).
        if (honors.get(position).getOwned()){
            return TYPE_OWNED;
        }else {
            return TYPE_NOT_OWNED;

        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        getMyHonorList data1 = honors.get(position);
        // The branch is picked by the holder's class, which onCreateViewHolder fixed from the view
        // type, so TYPE_OWNED rows land in the GetHonorViewHolder branch.
        if (holder instanceof OwnedHonorViewHolder) {
            ScreenUtils.loadImage(context,data1.getCover(),((OwnedHonorViewHolder) holder).cover);
            Log.e("devlog","====data.getTags().size()===="+data1.getTags().size());
            // Both tags are shown or hidden together, depending on whether the item has any tags
            // at all; their text is not set here.
            if (data1.getTags().size() == 0){
                ((OwnedHonorViewHolder) holder).tag1.setVisibility(View.GONE);
                ((OwnedHonorViewHolder) holder).tag2.setVisibility(View.GONE);
            } else {
                ((OwnedHonorViewHolder) holder).tag1.setVisibility(View.VISIBLE);
                ((OwnedHonorViewHolder) holder).tag2.setVisibility(View.VISIBLE);
            }
            ((OwnedHonorViewHolder) holder).people.setText("共有"+data1.getTotal()+"人持有");
            ((OwnedHonorViewHolder) holder).title.setText(data1.getName());
            ((OwnedHonorViewHolder) holder).okButton.setOnClickListener(v -> {
                // The int sent to onItemClick is an action code rather than a row index: 0 for
                // okButton, 1 for rank.
                clickListener.onItemClick(data1.getActivityId(),0);
            });
            ((OwnedHonorViewHolder) holder).rank.setOnClickListener(v -> {
                clickListener.onItemClick(data1.getActivityId(),1);
            });


        }else if (holder instanceof GetHonorViewHolder) {
            ScreenUtils.loadImage(context,data1.getCover(),((GetHonorViewHolder) holder).cover);
            if (data1.getTags().size() > 0 ){
                ((GetHonorViewHolder) holder).tag1.setVisibility(View.VISIBLE);
                ((GetHonorViewHolder) holder).tag2.setVisibility(View.VISIBLE);
            }else {
                ((GetHonorViewHolder) holder).tag1.setVisibility(View.GONE);
                ((GetHonorViewHolder) holder).tag2.setVisibility(View.GONE);
            }
            ((GetHonorViewHolder) holder).name.setText(data1.getName());
            ((GetHonorViewHolder) holder).commitTime.setText(data1.getCreatedAt().substring(0,10));
            ((GetHonorViewHolder) holder).number.setText(String.valueOf(data1.getNum()));
            ((GetHonorViewHolder) holder).people.setText("共有"+data1.getTotal()+"人持有");
            ((GetHonorViewHolder) holder).lookButton.setOnClickListener(v -> {
                clickListener.onItemClick(data1.getActivityId(),1);
            });
            // getShow selects both the button label and the flag passed on: a shown badge gets the
            // take-off label and true, a hidden one gets the wear label and false.
            if (data1.getShow()){
                ((GetHonorViewHolder) holder).leftButton.setText("摘下徽章");
                ((GetHonorViewHolder) holder).leftButton.setGravity(Gravity.CENTER);
                ((GetHonorViewHolder) holder).leftButton.setOnClickListener(v -> {
                    // The button is passed so the listener can change its label in place; position
                    // identifies the row as it was when this handler was set.
                    actionListener.onToggleBadge(data1.getId(),data1.getHeadImg(),((GetHonorViewHolder) holder).leftButton,true,position);
                });
            }else {
                ((GetHonorViewHolder) holder).leftButton.setText("佩戴徽章");
                ((GetHonorViewHolder) holder).leftButton.setGravity(Gravity.CENTER);
                ((GetHonorViewHolder) holder).leftButton.setOnClickListener(v -> {
                    actionListener.onToggleBadge(data1.getId(),data1.getHeadImg(),((GetHonorViewHolder) holder).leftButton,false,position);
                });
            }
            ((GetHonorViewHolder) holder).rightButton.setOnClickListener(v -> {
                // Sends both the honor id and its activity id, unlike lookButton, which sends only
                // the activity id with code 1.
                actionListener.onHonorAction(data1.getId(),data1.getActivityId());
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // TYPE_OWNED inflates fragment_mine_honor_get into a GetHonorViewHolder; every other type
        // inflates fragment_mine_honor into an OwnedHonorViewHolder.
        if (viewType == TYPE_OWNED) {
            Log.e("devlog","执行view2次数");
            ownedView = LayoutInflater.from(context).inflate(R.layout.fragment_mine_honor_get, parent, false);

            return new GetHonorViewHolder(ownedView);
        } else {
            Log.e("devlog","执行view1次数");

            notOwnedView = LayoutInflater.from(context).inflate(R.layout.fragment_mine_honor, parent, false);

            return new OwnedHonorViewHolder(notOwnedView);
        }

    }

    /**
     * Returns null until a TYPE_OWNED row has been created.
     */
    public View getOwnedView() {
        return ownedView;
    }

    /**
     * Stores the flag and rebinds every row through notifyDataSetChanged.
     */
    public void setShowing(Boolean isShowing) {
        showing = isShowing;
        notifyDataSetChanged(); // 通知适配器数据变化
    }

    /**
     * Returns null until a row of a type other than TYPE_OWNED has been created.
     */
    public View getNotOwnedView() {
        return notOwnedView;
    }

    /**
     * A null list is ignored; otherwise the list replaces honors by reference and all rows are
     * rebound with freshly computed view types.
     */
    public void setHonors(List<getMyHonorList> newHonors) {
        if (newHonors != null) {
            honors = newHonors;
            notifyDataSetChanged(); // 通知适配器数据变化
        }
    }

    public void setActionListener(HonorActionListener listener) {
        this.actionListener = listener;
    }

    public void setClickListener (ItemClickListener clickListener){
        this.clickListener = clickListener;
    }
    public interface HonorActionListener {
        void onHonorAction(String id, String activityId);

        /**
         * url is the item's head image, b tells whether the badge is currently shown, and position
         * is the row index at bind time.
         */
        void onToggleBadge(String id,String url ,TextView leftButton, Boolean b, int position);
    }
    // 内部的ViewHolder类
    public static class OwnedHonorViewHolder extends RecyclerView.ViewHolder {
        public AsyncImageView cover;
        public TextView okButton;
        public LinearLayout rootView;
        public TextView rank;

        public TextView title;
        public TextView people;

        public TextView tag1;
        public TextView tag2;
        public OwnedHonorViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            people = itemView.findViewById(R.id.mine_honor_people);
            rank = itemView.findViewById(R.id.tv_paiming);
            okButton = itemView.findViewById(R.id.tv_ok1);
            title  = itemView.findViewById(R.id.tv_title);
            tag1 = itemView.findViewById(R.id.tv_1);
            tag2 = itemView.findViewById(R.id.tv_2);
            rootView = itemView.findViewById(R.id.ll_rootView);
        }
    }
    /**
     * Holder for TYPE_OWNED rows, built from fragment_mine_honor_get.
     */
    public static class GetHonorViewHolder extends RecyclerView.ViewHolder {
        public TextView lookButton;
        public TextView tag1;
        public TextView tag2;
        public AsyncImageView cover;
        public TextView leftButton;
        public TextView rightButton;
        public TextView name;
        public TextView commitTime;
        public TextView number;
        public TextView people;
        public GetHonorViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            tag1 = itemView.findViewById(R.id.tv_1);
            tag2 = itemView.findViewById(R.id.tv_2);
            name = itemView.findViewById(R.id.tv_name);
            commitTime = itemView.findViewById(R.id.tv_commit_time);
            number =  itemView.findViewById(R.id.mine_honor_number);
            people = itemView.findViewById(R.id.mine_honor_people_11);
            lookButton = itemView.findViewById(R.id.tv_look_honor);
            leftButton = itemView.findViewById(R.id.tv_left_button);
            rightButton = itemView.findViewById(R.id.tv_right_button);
        }
    }
    /**
     * The String is an activity id; in this adapter the int is sent as 0 or 1 to tell the buttons
     * apart.
     */
    public interface ItemClickListener{
        void onItemClick(String data,int position);
    }
}
