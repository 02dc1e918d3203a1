/*
 * Shows the selected image strings as grid cells and lets the user remove any of them. A null or
 * empty item is drawn as the add cell, with the add icon in a circle crop and its delete button
 * hidden. Real items load their image with a centre crop. getPhotoList turns the current strings
 * into Photo objects for callers.
 */
package app.myorder.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.nav.AppExtensionsKt;
import app.recycler.FooterListAdapter;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.photo.Photo;
import com.norlebex.greenway.widget.AsyncImageView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import kotlin.Unit;

import java.util.ArrayList;

public final class SelectImageAdapter extends FooterListAdapter<String> {
    @NotNull
    public final ArrayList<Photo> getPhotoList() {
        // One Photo per item, in list order, with the other three constructor arguments null.
        ArrayList<Photo> arrayList = new ArrayList<>();
        for (String it : this.getItems()) {
            arrayList.add(new Photo(it, null, null, null));
        }

        return arrayList;
    }

    // One extra slot for the "add image" cell while fewer than 9 images are selected
    @Override
    public int getItemCountImpl() {
        // Example: 3 items give 4 cells, and 9 items give 9 cells with no add cell.
        return this.getItems().size() < 9 ? this.getItems().size() + 1 : this.getItems().size();
    }

    @Override
    public void bindItem(@NotNull BaseViewHolder holder, final int position, @Nullable String item) {

        AsyncImageView imageView = (AsyncImageView) holder.findViewById(R.id.imageView);
        if (item == null || item.length() == 0) {
            imageView.setScaleType(new CircleCrop());
            imageView.setImageResource(R.drawable.icon_select_image_add);
        } else {
            imageView.setScaleType(new CenterCrop());
            imageView.loadUrl(item);
        }

        View delete = holder.findViewById(R.id.delete);
        delete.setVisibility(item == null || item.length() == 0 ? View.GONE : View.VISIBLE);
        // Removes by the position captured at bind time, then rebinds every row so later rows pick
        // up their shifted positions.
        AppExtensionsKt.setThrottledClick(delete, () -> {
            getItems().remove(position);
            notifyDataSetChanged();
            return Unit.INSTANCE;
        });
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.view_write_product_comment_select_image;
    }

    public SelectImageAdapter(@NotNull RecyclerView recyclerView) {
        super(recyclerView, null, 2, null);
    }
}
