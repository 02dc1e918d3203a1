/*
 * Adapts a list of HTML content items into rows of three kinds (text, image and video), chosen by
 * each item's type string. setItems passes the list to the base adapter and also rebuilds images,
 * the ordered contents of every image item. ImageClickListener reads that list through getImages
 * to open a photo viewer at the clicked image. Image rows load their content as a picture, and
 * video rows show a player or a fallback layout depending on Wi-Fi at bind time; both install
 * throttled click handlers built from the bound item. Every other row renders its content as HTML
 * in black, with larger bold text for h1 to h6 tags.
 */
package app.dialog2;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import app.nav.AppExtensionsKt;
import app.player2.PlayerUtils;
import app.recycler.LoopAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public final class HtmlContentAdapter extends LoopAdapter<IHtmlContent> {
    /**
     * Contents of the image items from the last setItems call, in list order, with duplicates
     * kept.
     */
    public ArrayList<String> images;
    /**
     * Set on every text-row bind, so it refers to the text view of the most recently bound text
     * row, not to any particular item.
     */
    @Nullable
    public TextView contentText;
    /**
     * When this is exactly Boolean.TRUE, image rows load through setMargeImgUrl instead of setUrl;
     * null behaves like false.
     */
    @Nullable
    public Boolean loaderMargeImg = false;

    /**
     * Static accessors that let ImageClickListener read and replace the image list of a given
     * adapter.
     */
    public static final ArrayList<String> getImages(HtmlContentAdapter adapter) {
        return adapter.images;
    }

    public static final void setImages(HtmlContentAdapter adapter, ArrayList<String> images) {
        adapter.images = images;
    }

    @Nullable
    public final Boolean isLoaderMargeImg() {
        return loaderMargeImg;
    }

    @Override
    public void setItems(@Nullable List<? extends IHtmlContent> list) {
        super.setItems(list);
        // Collect the urls of all image items
        ArrayList<String> arrayList = new ArrayList<>();
        // A null list still leaves images as an empty list, never null, so a later image click
        // finds no match and opens nothing.
        if (list != null) {
            ArrayList<IHtmlContent> imageItems = new ArrayList<>();
            for (IHtmlContent element : list) {
                // Only an exact "img" type counts, so indexes here count images only. For example,
                // items [text, img A, video, img B] give images [A, B].
                if ("img".equals(element.getType())) {
                    imageItems.add(element);
                }
            }
            for (IHtmlContent element : imageItems) {
                arrayList.add(element.getContent());
            }
        }
        images = arrayList;
    }

    public final void setLoaderMargeImg(@Nullable Boolean bool) {
        loaderMargeImg = bool;
    }

    @Nullable
    public final TextView getContentText() {
        return contentText;
    }

    public final void setContentText(@Nullable TextView textView) {
        contentText = textView;
    }

    @Override
    public int getItemViewType(int position) {
        String type = getItem(position).getType();
        int returnType = 0;
        if (type != null) {
            // The switch on hashCode, confirmed with equals, maps "img" to 1 and "video" to 2;
            // every other type, including "text", null and unknown strings, yields 0.
            switch (type.hashCode()) {
                case 104387:
                    if (type.equals("img")) {
                        returnType = 1;
                        break;
                    }
                    break;
                case 112202875:
                    if (type.equals("video")) {
                        returnType = 2;
                        break;
                    }
                    break;
                case 3556653:
                    type.equals("text");
                    break;
                default:
                    break;
            }
        }
        return returnType;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // View type 0, and any value other than 1 or 2, uses the text layout.
        int type = R.layout.item_html_content_text_view;
        switch (viewType) {
            case 1:
                type = R.layout.item_html_content_img_view;
                break;
            case 2:
                type = R.layout.item_html_content_video_view;
                break;
        }
        return type;
    }

    @Override
    public void bindItem(@NotNull BaseViewHolder holder, final int position, @Nullable final IHtmlContent item) {
        // A null item binds nothing, so the recycled row keeps whatever it showed before.
        if (item != null) {
            String type = item.getType();
            if (type != null) {
                switch (type.hashCode()) {
                    case 104387:
                        if (type.equals("img")) {
                            AsyncImageView img = (AsyncImageView) holder.findViewById(R.id.contentImage);
                            img.setScaleType(new com.bumptech.glide.load.resource.bitmap.FitCenter());
                            if (Boolean.TRUE.equals(loaderMargeImg)) {
                                img.setMargeImgUrl(item.getContent());
                            } else {
                                img.setUrl(item.getContent());
                            }
                            View itemView = holder.itemView;
                            // The click handler captures this item, so a click opens the viewer at
                            // this item's position in images.
                            AppExtensionsKt.setThrottledClick(itemView, new ImageClickListener(itemView, item, this, holder));
                            return;
                        }
                        break;
                    case 112202875:
                        if (type.equals("video")) {
                            CharSequence title = item.getTitle();
                            boolean isEmpty = true;
                            // An empty or null title clears the title view.
                            if (title != null && title.length() != 0) {
                                isEmpty = false;
                            }
                            if (!isEmpty) {
                                ((TextView) holder.findViewById(R.id.title)).setText(Html.fromHtml(item.getTitle()));
                            } else {
                                ((TextView) holder.findViewById(R.id.title)).setText("");
                            }
                            // The player is shown on Wi-Fi and the flow layout otherwise.
                            ((AsyncImageView) holder.findViewById(R.id.contentImage)).setVideoUrl(item.getContent(), null);
                            View videoItemView = holder.itemView;
                            // The Wi-Fi state is read here at bind time, and this method sets the
                            // two visibilities only then.
                            boolean isWifiConnected = PlayerUtils.isWifiConnected(videoItemView.getContext());
                            holder.findViewById(R.id.player).setVisibility(isWifiConnected ? View.VISIBLE : View.GONE);
                            holder.findViewById(R.id.flowLayout).setVisibility(isWifiConnected ? View.GONE : View.VISIBLE);
                            AppExtensionsKt.setThrottledClick(videoItemView, new VideoClickListener(videoItemView, item, this, holder));
                            return;
                        }
                        break;
                }
            }
            // Reached for "text" items and for any type not matched above, including null; their
            // content is rendered as HTML.
            this.contentText = (TextView) holder.findViewById(R.id.contentTv);
            contentText.setText(Html.fromHtml(item.getContent()));
            // The colour is set to black on every bind, so a reused view does not carry over a
            // colour from an earlier row.
            contentText.setTextColor(Color.BLACK);
            String tagName = item.getTagName();
            if (tagName != null) {
                // The case values are the Java string hashes of "h1" to "h6": "h1" is 104 × 31 +
                // 49 = 3273, and each next digit adds 1.
                switch (tagName.hashCode()) {
                    case 3273:
                        if (tagName.equals("h1")) {
                            // Headings are bold. Heading
                            // sizes step down by 2 dp, from 24 for h1 to 14 for h6. Other tags
                            // keep the typeface and size already on the view.
                            contentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 24.0f);
                            return;
                        }
                        break;
                    case 3274:
                        if (tagName.equals("h2")) {
                            contentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22.0f);
                            return;
                        }
                        break;
                    case 3275:
                        if (tagName.equals("h3")) {
                            contentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0f);
                            return;
                        }
                        break;
                    case 3276:
                        if (tagName.equals("h4")) {
                            contentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                            return;
                        }
                        break;
                    case 3277:
                        if (tagName.equals("h5")) {
                            contentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
                            return;
                        }
                        break;
                    case 3278:
                        if (tagName.equals("h6")) {
                            contentText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                            contentText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
                            return;
                        }
                        break;
                }
            }
        }
    }
}
