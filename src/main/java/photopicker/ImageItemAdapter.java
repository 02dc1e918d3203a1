/*
 * Backs a RecyclerView list of image items. Each item gets one of two layouts, chosen by whether
 * it carries a src, and each kind loads a different URL into the shared R.id.photo view.
 * getItemViewType and onBindViewHolderImpl repeat the same src test, so both must change together
 * or a holder could be bound with data meant for the other layout. setItems replaces the items
 * list wholesale, and toPhotoList turns it into Photo objects built from each item's srcOrigin.
 */
package photopicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.ImageItem;
import com.norlebex.greenway.photo.Photo;
import com.norlebex.greenway.widget.AsyncImageView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

public final class ImageItemAdapter extends BaseAdapter {
    /**
     * Read by every count, type and bind call. setItems only assigns the reference and calls no
     * notify method, so the caller must notify the adapter for the list to redraw.
     */
    public @org.jetbrains.annotations.NotNull List<ImageItem> items = new ArrayList<>();

    public final void setItems(@org.jetbrains.annotations.NotNull List<ImageItem> items) {
        Intrinsics.checkNotNullParameter(items, "<set-?>");
        this.items = items;
    }

    @org.jetbrains.annotations.NotNull
    public final List<ImageItem> getItems() {
        return this.items;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // Items with a src use the video layout (type 1), the others the photo layout (type 0).
    @Override
    public int getItemViewType(int position) {
        boolean hasSrc = this.items.get(position).getSrc() != null;
        int type;
        if(hasSrc) {
            type = 1;
        } else {
            if(hasSrc) {
                throw new NoWhenBranchMatchedException();
            }

            type = 0;
        }

        return type;
    }

    @Override
    public void onBindViewHolderImpl(@org.jetbrains.annotations.NotNull BaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // This is the same test as in getItemViewType, so the branch taken here matches the layout
        // inflated for this position.
        boolean hasSrc = this.items.get(position).getSrc() != null;
        int type;
        if(hasSrc) {
            type = 1;
        } else {
            type = 0;
        }

        switch (type) {
            // Photo tiles load the item's srcOrigin.
            case 0:
                ((AsyncImageView)holder.findViewById(R.id.photo)).setUrl(this.items.get(position).getSrcOrigin());
                break;
            // Video tiles load cover_img into the same view id, so both layouts must contain
            // R.id.photo.
            case 1:
                ((AsyncImageView)holder.findViewById(R.id.photo)).setUrl(this.items.get(position).getCover_img());
        }

    }

    @Override
    @org.jetbrains.annotations.NotNull
    public BaseViewHolder onCreateViewHolderImpl(@org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BaseViewHolder.Companion companion = BaseViewHolder.Companion;
        View view;
        switch(viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_list, parent, false);
                break;
            // Any viewType other than 0 gets the video layout, and getItemViewType only produces 0
            // and 1.
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo_list_video, parent, false);
        }

        Intrinsics.checkNotNullExpressionValue(view, "when (viewType) {\n      …          )\n            }");
        return new BaseViewHolder(view);
    }

    @org.jetbrains.annotations.NotNull
    public final ArrayList<Photo> toPhotoList() {
        ArrayList<Photo> photos = new ArrayList<>();
        for (ImageItem item : this.items) {
            // Items without srcOrigin are dropped, so indexes in the result need not match adapter
            // positions. For example, items [a, b with null srcOrigin, c] give two photos, and c
            // sits at index 1 instead of position 2.
            if (item.getSrcOrigin() != null) {
                photos.add(new Photo(item.getSrcOrigin(), null, null, null));
            }
        }
        return photos;
    }
}
