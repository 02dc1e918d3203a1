/*
 * Handles a click on an image row by finding the clicked image's position in the adapter's image
 * list and opening the photo viewer over the whole list at that position. The search stops at the
 * first url equal to the item's content, so with duplicates the first copy wins. If the list is
 * null or holds no match, nothing opens. Example: with images [A, B, C], a click on B starts the
 * viewer at index 1.
 */
package app.dialog2;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.photo.Photo;
import com.norlebex.greenway.photo.PhotoDisplayActivity;

import app.util3.AppUtils;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

import java.util.ArrayList;

public final class ImageClickListener extends kotlin.jvm.internal.Lambda implements Function0 {
    public final View view;
    public final IHtmlContent item;
    public final HtmlContentAdapter adapter;
    public final BaseViewHolder holder;

    /**
     * Satisfies Function0 for the throttled click helper; the work happens in invokeVoid and the
     * result is always Unit.
     */
    @Override
    public Object invoke() {
        invokeVoid();
        return Unit.INSTANCE;
    }

    // Opens the photo viewer at the position of the clicked image
    public final void invokeVoid() {
        ArrayList<String> images = HtmlContentAdapter.getImages(adapter);
        if (images != null) {
            int index = 0;
            for (String url : images) {
                int nextIndex = index + 1;
                if (TextUtils.equals(url, item.getContent())) {
                    PhotoDisplayActivity.Companion launcher = PhotoDisplayActivity.Companion;
                    Context context = view.getContext();
                    ArrayList<Photo> photos = AppUtils.toPhotos(HtmlContentAdapter.getImages(adapter));
                    launcher.startIntent(context, false, photos, index, true);
                    return;
                }
                index = nextIndex;
            }
        }
    }

    public ImageClickListener(View view, IHtmlContent htmlContent, HtmlContentAdapter htmlContentAdapter, BaseViewHolder baseViewHolder) {
        super(0);
        this.view = view;
        this.item = htmlContent;
        this.adapter = htmlContentAdapter;
        this.holder = baseViewHolder;
    }
}
