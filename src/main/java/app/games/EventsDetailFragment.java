/*
 * Shows one event's details. initData takes the activity model and loads its brief and its HTML
 * content into two web views. It also starts the comment view for the event id under the
 * "activity_comment" type. Every view lookup goes through _$_findCachedViewById, which searches
 * the fragment's root view and keeps the result in viewCache5 until onDestroyView clears it, so
 * initData and showBriefTitle must run between onCreateView and onDestroyView. The nested
 * MImageGetter and MTagHandler help render HTML into a TextView: the first fills image drawables
 * through Glide once they load, the second styles custom hhh tags.
 */
package app.games;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Build;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.util3.ScreenUtils;
import app.util3.HtmlWrapper;

import com.norlebex.greenway.comment.widget.CommonCommentView2;
import com.norlebex.greenway.home.list.webviewActivity.ShowImageWebView;

import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;


import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import android.annotation.SuppressLint;

public final class EventsDetailFragment extends app.base.fragment.BaseFragment {
    /**
     * Raw content string from the last initData call, stored before the CSS wrapper is added and
     * the line breaks are stripped.
     */
    public java.lang.String originText;
    @NonNull
    public app.dialog2.HtmlContentAdapter adapter;
    /**
     * Map from view id to the View found for it, created on the first lookup; null before that.
     */
    public java.util.HashMap viewCache5;
    
    public final void setAdapter(@NonNull
    app.dialog2.HtmlContentAdapter adapter) {
        this.adapter = adapter;
    }
    
    @NonNull
    public final app.dialog2.HtmlContentAdapter getAdapter() {
        return adapter;
    }
    
    /**
     * Must run while the fragment's view exists, because the lookup returns null before
     * onCreateView and after onDestroyView.
     */
    public final void showBriefTitle() {
        TextView briefTitle = (TextView) _$_findCachedViewById(com.norlebex.greenway.R.id.tv_brief_title);
        briefTitle.setVisibility(View.VISIBLE);
    }
    
    @Nullable
    @java.lang.Override()
    public android.view.View onCreateView(@NonNull
    android.view.LayoutInflater inflater, @Nullable
    android.view.ViewGroup container, @Nullable
    android.os.Bundle savedInstanceState) {
        // attachToRoot is false because the fragment system attaches the returned view to the
        // container itself.
        return LayoutInflater.from(getContext())
                .inflate(com.norlebex.greenway.R.layout.fragment_events_detail, container, false);
    }
    
    /**
     * nf:activity_comment
     *          ctitle:data.getName()
     *          ctype:nf_id
     */
    @SuppressLint(value = {"SetJavaScriptEnabled"})
    @RequiresApi(value = 24)
    public final void initData(@NonNull
    app.activity.model.Activity2 data) {
        // A null brief leaves the introduction web view untouched; the content part below runs
        // either way.
        if (data.getBrief() != null) {
            String brief = data.getBrief();
            // A brief with no paragraph tag is wrapped in one, so "Hello" becomes "<p>Hello</p>"
            // before HtmlWrapper builds the page; the wrapped text is written back into the model.
            if (!brief.contains("<p>")) {
                data.setBrief("<p>" + data.getBrief() + "</p>");
            }
            ((ShowImageWebView) _$_findCachedViewById(com.norlebex.greenway.R.id.wv_introduce)).setVerticalScrollBarEnabled(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                ((ShowImageWebView) _$_findCachedViewById(com.norlebex.greenway.R.id.wv_introduce)).setNestedScrollingEnabled(false);
            }
            ((ShowImageWebView) _$_findCachedViewById(com.norlebex.greenway.R.id.wv_introduce)).loadDataWithBaseURL(null,
                    HtmlWrapper.INSTANCE.wrap(data.getBrief()),
                    "text/html", "utf-8", null);
        }
        // The inline CSS resets margins, gives headings fixed pixel sizes and stretches every
        // image to full width with rounded corners, so the content fits the web view's width.
        String html = "<html><head><style>*{margin:0;padding:0;}p,h1,h2,h3,h4,h5,h6,div{margin-bottom:10px;} h1{font-size:37px;}h2{font-size:29px;}h3{font-size:24px;}h4{font-size:21px;}h5{font-size:18px;}h6{font-size:16px;}p{line-height:25px;font-size:15px;}.video-wrapper{width:100%!important;}img{width:100%;border-radius:10px}</style></head><body>"
                + data.getContent() + "</body></html>";
        originText = data.getContent();
        // Empty paragraphs that hold only a line break are removed first; if the bare "<br/>" went
        // first, "<p><br/></p>" would leave an empty "<p></p>" behind. Only this exact
        // self-closing spelling is matched.
        String content = html.replace("<p><br/></p>", "").replace("<br/>", "");
        // The stripped page then goes into the content web view with its scrollbars hidden. The
        // comment view gets the event name and loads comments for the event id, and
        // UrlBlockingWebViewClient swallows link clicks in the content.
        Log.e("jdoe", "\u6d3b\u52a8\u5185\u5bb9 :" + content);
        ((ShowImageWebView) _$_findCachedViewById(com.norlebex.greenway.R.id.tv_content))
                .loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        ((ShowImageWebView) _$_findCachedViewById(com.norlebex.greenway.R.id.tv_content)).setHorizontalScrollBarEnabled(false);
        ((ShowImageWebView) _$_findCachedViewById(com.norlebex.greenway.R.id.tv_content)).setVerticalScrollBarEnabled(false);
        ((CommonCommentView2) _$_findCachedViewById(com.norlebex.greenway.R.id.commentView)).setCtitle(data.getName());
        ((CommonCommentView2) _$_findCachedViewById(com.norlebex.greenway.R.id.commentView))
                .loadComment(data.getId(), "activity_comment", this, getLifecycle(), this);
        ((ShowImageWebView) _$_findCachedViewById(com.norlebex.greenway.R.id.tv_content)).setWebViewClient(new UrlBlockingWebViewClient());
    }
    
    private final java.lang.String changeImageWidth(java.lang.String htmlText) {
        Document document = Jsoup.parse(htmlText);
        ArrayList images = document.select("img");
        if (images.size() > 0) {
            for (Element image : (ArrayList<Element>) images) {
                image.attr("style", "width: 100%");
            }
        }
        return document.toString();
    }
    
    /**
     * Called from onDestroyView; clearing drops the views of the destroyed hierarchy, so a
     * recreated view is looked up afresh instead of reusing stale ones.
     */
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        HashMap cache = viewCache5;
        if (cache != null) {
            cache.clear();
        }
    }
    
    // Views are looked up once and cached by id until the view is destroyed.
    @java.lang.Override()
    public android.view.View _$_findCachedViewById(int id) {
        if (viewCache5 == null) {
            viewCache5 = new HashMap<>();
        }
        View view = (View) viewCache5.get(id);
        if (view == null) {
            // With no root view the method returns null and stores nothing, so a call after
            // onCreateView still finds the view.
            View root = getView();
            if (root == null) {
                return null;
            }
            // If the id is not in the layout, null is stored; a null entry counts as a miss, so
            // the search repeats on every call.
            view = root.findViewById(id);
            viewCache5.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }
    
    public EventsDetailFragment() {
        super();
    }
    
    /**
     * getDrawable returns an empty LevelListDrawable at once so Html can place it in the text,
     * while Glide loads the bitmap in the background. mTv must be the TextView showing that text,
     * since it is redrawn once the bitmap arrives.
     */
    public static class MImageGetter implements android.text.Html.ImageGetter {
        @NonNull
        public android.widget.TextView mTv;
        @NonNull
        public android.content.Context mContext;
        
        @NonNull
        @java.lang.Override()
        public android.graphics.drawable.Drawable getDrawable(@NonNull
        java.lang.String source) {
            LevelListDrawable levelDrawable = new LevelListDrawable();
            Glide.with(mContext).asBitmap().load(source).into(new CustomTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BitmapDrawable drawable = new BitmapDrawable(null, resource);
                    levelDrawable.addLevel(1, 1, drawable);
                    // The width is the screen width minus 40dp and the height keeps the bitmap's
                    // aspect ratio. With a 1080px screen and 40dp equal to 120px, an 800x600
                    // bitmap gets bounds of 960x720; integer division truncates any fraction.
                    levelDrawable.setBounds(0, 0, ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40.0F),
                            resource.getHeight() * (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(40.0F)) / resource.getWidth());
                    levelDrawable.setLevel(1);
                    // Setting the same text again makes the TextView rebuild its layout, so the
                    // drawable's new bounds replace the empty bounds it had when first laid out.
                    MImageGetter.this.getMTv$app_officialRelease().invalidate();
                    MImageGetter.this.getMTv$app_officialRelease().setText(MImageGetter.this.getMTv$app_officialRelease().getText());
                }

                // Nothing is released when Glide clears the target, so the bitmap stays in the
                // drawable.
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {}
            });
            return levelDrawable;
        }
        
        @NonNull
        public final android.widget.TextView getMTv$app_officialRelease() {
            return mTv;
        }
        
        public final void setMTv$app_officialRelease(@NonNull
        android.widget.TextView mTv) {
            this.mTv = mTv;
        }
        
        @NonNull
        public final android.content.Context getMContext$app_officialRelease() {
            return mContext;
        }
        
        public final void setMContext$app_officialRelease(@NonNull
        android.content.Context mContext) {
            this.mContext = mContext;
        }
        
        public MImageGetter(@NonNull
        android.widget.TextView mTv, @NonNull
        android.content.Context mContext) {
            super();
            this.mTv = mTv;
            this.mContext = mContext;
        }
    }
    
    // Renders the text inside <hhh> tags bold and at 18dp.
    public static class MTagHandler implements android.text.Html.TagHandler {
        /**
         * Offsets into the output text where the current hhh tag opened and closed; only the
         * latest tag's values are kept.
         */
        public int startIndex;
        public int endIndex;
        
        public final int getStartIndex() {
            return startIndex;
        }
        
        public final void setStartIndex(int startIndex) {
            this.startIndex = startIndex;
        }
        
        public final int getEndIndex() {
            return endIndex;
        }
        
        public final void setEndIndex(int endIndex) {
            this.endIndex = endIndex;
        }
        
        @java.lang.Override()
        @RequiresApi(value = 28)
        public void handleTag(boolean opening, @Nullable
        java.lang.String tag, @Nullable
        android.text.Editable output, @Nullable
        org.xml.sax.XMLReader xmlReader) {
            // The Html parser passes every tag it does not handle itself to this method, so all
            // such tags are logged, not only hhh.
            Log.e("jdoe", " ----------tag--------------" + tag);
            if ("hhh".equals(tag)) {
                if (opening) {
                    // Both offsets are the text length at the moment each tag is seen. With "ab"
                    // already output, "<hhh>cd</hhh>" gives start 2 and end 4, so both spans cover
                    // "cd". The exclusive flags stop text inserted at either edge from joining the
                    // spans.
                    startIndex = output.length();
                } else {
                    endIndex = output.length();
                    output.setSpan(new AbsoluteSizeSpan(ScreenUtils.dp2px(18.0F)), startIndex, endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    output.setSpan(new TypefaceSpan(Typeface.DEFAULT_BOLD), startIndex, endIndex,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        
        public MTagHandler() {
            super();
        }
    }
}
