/*
 * Supplies a pager with one page per image path. Each page inflates an image layout, wraps its
 * image view in a PhotoViewAttacher for zoom gestures, and loads the path with Glide. The inflated
 * page view is itself the key object the pager tracks, so isViewFromObject compares by identity
 * and destroyItem removes that same view.
 */
package app.image;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.norlebex.greenway.R;

import com.github.chrisbanes.photoview.PhotoViewAttacher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    public Activity activity;
    public List<String> items;

    public ImagePagerAdapter(Activity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    /**
     * The page count follows the list size on every call, so the pager needs notifyDataSetChanged
     * after the items list changes.
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * The position is expected to be within 0 to getCount() minus one, because it indexes items
     * directly.
     */
    @Override
    public View instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(activity, R.layout.item_image_brower, null);
        final ImageView imageView = (ImageView) view.findViewById(R.id.pv_show_image);

        final String path = items.get(position);
        Log.e("zhangsan", " 测试Adapter中的数据 : " + path);

        final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
        attacher.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // centerCrop makes the loaded image fill the requested size and crops the overflow; the
        // attacher is separately set to FIT_CENTER for display.
        Glide.with(activity).load(path).centerCrop().into(new CustomTarget<Drawable>() {
            // Calling update() after the new drawable is in place lets the attacher recompute its
            // scaling for this image.
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                // The drawable is set before attacher.update() runs.
                imageView.setImageDrawable(drawable);
                attacher.update();
            }

            // Glide calls this when the load is cleared or the target is reused. The view takes
            // the given placeholder, which may be null, so it stops showing the released image.
            @Override
            public void onLoadCleared(@Nullable Drawable drawable) {
                imageView.setImageDrawable(drawable);
            }
        });

        // PagerAdapter requires the view to be added to the container before it is returned.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
