/*
 * Keeps its own copy of one request's gallery entries and builds every row in code as a plain
 * ImageView. Glide loads each entry's image url into that view.
 */
package helpadapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.norlebex.greenway.R;
import com.norlebex.greenway.forhelp.model.ForHelpInfo;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a request for help, as square thumbnails.
 */
public class ForHelpPicAdapter extends BaseAdapter {

    private final List<ForHelpInfo.GalleryVosBean> mData = new ArrayList<>();

    /**
     * The list is copied, and null leaves the adapter empty.
     */
    public void setData(List<ForHelpInfo.GalleryVosBean> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolderImpl(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each thumbnail is one third of the screen width tall, so a 1080-pixel-wide screen gives
        // 360-pixel rows; the width follows the parent.
        int size = parent.getResources().getDisplayMetrics().widthPixels / 3;
        image.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, size));
        return new BaseViewHolder(image);
    }

    @Override
    public void onBindViewHolderImpl(BaseViewHolder holder, int position) {
        ForHelpInfo.GalleryVosBean bean = mData.get(position);
        // A null entry passes a null url to Glide instead of throwing, and the placeholder stands
        // in while an image loads.
        Glide.with(holder.itemView).load(bean == null ? null : bean.getImageUrl())
                .placeholder(R.drawable.ic_default_avatar)
                .into((ImageView) holder.itemView);
    }
}
