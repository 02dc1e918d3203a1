/*
 * Feeds the picker grid: a camera tile at position 0, then one tile per photo with a thumbnail, a
 * video badge and a selection mark. Adapter position p maps to photos index p - 1, and the count,
 * view type, bind and create methods all rely on that shift. photos and selectedPhotos are
 * replaced through setters, and selection is read only in bindSelectState. After the selection
 * changes, a caller can redraw just the marks by notifying with a payload.
 */
package photopicker;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import com.tencent.wltsdk.base.image.WltImage;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.photo.Photo;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

// Position 0 is the camera entry; photos start at position 1.
public final class PhotoSelectAdapter extends BaseAdapter {
    /** Payload of a change that only touches a tile's selection mark. */
    public static final int PAYLOAD_SELECTED_CHANGED = 1;
    public final @org.jetbrains.annotations.NotNull Activity activity;
    /**
     * Membership is tested with contains, so the mark depends on Photo.equals. The setter stores
     * the given list itself, not a copy.
     */
    public @org.jetbrains.annotations.NotNull ArrayList<Photo> selectedPhotos;
    public @org.jetbrains.annotations.NotNull List<Photo> photos;

    public final void setSelectedPhotos(@org.jetbrains.annotations.NotNull ArrayList<Photo> selectedPhotos) {
        Intrinsics.checkNotNullParameter(selectedPhotos, "<set-?>");
        this.selectedPhotos = selectedPhotos;
    }

    @org.jetbrains.annotations.NotNull
    public final Activity getActivity() {
        return this.activity;
    }

    @org.jetbrains.annotations.NotNull
    public final List<Photo> getPhotos() {
        return this.photos;
    }

    @org.jetbrains.annotations.NotNull
    public final ArrayList<Photo> getSelectedPhotos() {
        return this.selectedPhotos;
    }

    @Override
    public int getItemCount() {
        // The extra 1 is the camera tile, so an empty photos list still yields one item.
        return this.photos.size() + 1;
    }

    @Override
    public void onBindViewHolderImpl(@org.jetbrains.annotations.NotNull BaseViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // The camera tile is left as inflated.
        if(position != 0) {
            // Example: position 3 shows photos[2].
            Photo item = this.photos.get(position - 1);
            AppCompatImageView ivPhoto = holder.findViewById(R.id.photo);
            // The next line hides the video badge for media type 0 and shows it for any other type.
            WltImage.Companion.with(this.activity).load(item.getPath()).placeholder(android.R.color.transparent).into(ivPhoto);
            ((AppCompatImageView)holder.findViewById(R.id.video)).setVisibility(item.getMediaType() == 0 ? View.GONE : View.VISIBLE);
            // A full bind also ends in bindSelectState, so the mark is correct on both the full
            // path and the payload path.
            this.bindSelectState(holder, item);
        }
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public BaseViewHolder onCreateViewHolderImpl(@org.jetbrains.annotations.NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // viewType 0 only occurs at position 0, so only the camera tile gets the camera layout.
        int layoutId = viewType == 0 ? R.layout.item_photo_select_camera : R.layout.item_photo_select;
        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        BaseViewHolder.Companion companion = BaseViewHolder.Companion;
        Intrinsics.checkNotNullExpressionValue(itemView, "itemView");
        return new BaseViewHolder(itemView);
    }

    public final void setPhotos(@org.jetbrains.annotations.NotNull List<Photo> photos) {
        Intrinsics.checkNotNullParameter(photos, "<set-?>");
        this.photos = photos;
    }

    @Override
    public void onBindViewHolder(@org.jetbrains.annotations.NotNull BaseViewHolder holder, int position, @org.jetbrains.annotations.NotNull List<Object> payloads) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(payloads, "payloads");
        // An empty payload list means a full rebind. Any payload, such as
        // PAYLOAD_SELECTED_CHANGED, only redraws the mark and skips reloading the thumbnail and
        // badge.
        if(payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            this.bindSelectState(holder, this.photos.get(position - 1));
        }

    }

    private final void bindSelectState(BaseViewHolder holder, Photo photo) {
        AppCompatImageView tag = holder.findViewById(R.id.tag);
        // Both outcomes set an image, so a recycled holder never keeps the previous photo's mark.
        tag.setImageResource(this.selectedPhotos.contains(photo) ? R.drawable.icon_select_car_type : R.drawable.ic_photo_no_selected);
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    public PhotoSelectAdapter(@org.jetbrains.annotations.NotNull Activity activity) {
        super();
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        // Both lists start empty, so the grid shows only the camera tile until setPhotos is called
        // and the adapter is notified.
        this.selectedPhotos = new ArrayList<>();
        this.photos = new ArrayList<>();
    }
}
