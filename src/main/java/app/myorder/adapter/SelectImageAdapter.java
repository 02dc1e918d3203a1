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

import kotlin.Metadata;
import kotlin.Unit;

import java.util.ArrayList;

@Metadata(bv = {1, 0, 3}, d1 = "\u00004\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\u0002\b\u0005\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\u0018\u00002\b\u0012\u0004\u0012\u00020\u00020\u0001B\r\u0012\u0006\u0010\u0003\u001a\u00020\u0004\u00a2\u0006\u0002\u0010\u0005J\"\u0010\u0006\u001a\u00020\u00072\u0006\u0010\b\u001a\u00020\t2\u0006\u0010\n\u001a\u00020\u000b2\b\u0010\f\u001a\u0004\u0018\u00010\u0002H\u0016J\b\u0010\r\u001a\u00020\u000bH\u0016J\u0010\u0010\u000e\u001a\u00020\u000b2\u0006\u0010\u000f\u001a\u00020\u000bH\u0016J\f\u0010\u0010\u001a\b\u0012\u0004\u0012\u00020\u00120\u0011\u00a8\u0006\u0013", d2 = {"Lcom/norlebex/greenway/myorder/adapter/SelectImageAdapter;", "Lcom/norlebex/greenway/widget/recyclerviewtool/BaseMoreAdapter;", "", "recyclerView", "Landroidx/recyclerview/widget/RecyclerView;", "(Landroidx/recyclerview/widget/RecyclerView;)V", "bindData", "", "holder", "Lcom/tencent/wltsdk/base/widget/recyclerviewtool/BaseViewHolder;", "position", "", "item", "getItemCountImpl", "getItemLayoutId", "viewType", "getPhotoList", "Ljava/util/ArrayList;", "Lcom/norlebex/greenway/photo/Photo;", "app_officialRelease"}, k = 1, mv = {1, 1, 16})
public final class SelectImageAdapter extends FooterListAdapter<String> {
    @NotNull
    public final ArrayList<Photo> getPhotoList() {
        ArrayList<Photo> arrayList = new ArrayList<>();
        for (String it : this.getItems()) {
            arrayList.add(new Photo(it, null, null, null));
        }

        return arrayList;
    }

    // One extra slot for the "add image" cell while fewer than 9 images are selected
    @Override
    public int getItemCountImpl() {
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
