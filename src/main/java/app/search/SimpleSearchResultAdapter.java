/*
 * Renders search Records as either a card row (the first record with an image, when not compact)
 * or a plain row. A keyword in each title is coloured by literal regex matching. getItemViewType
 * and onBindViewHolderImpl apply the same position, image and compact tests, so each bind writes
 * to views of the layout that onCreateViewHolderImpl inflated. records, highlightKeyword and
 * compact are caller-set state. highlight escapes the keyword through escapeRegex before compiling
 * it.
 */
package app.search;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Record;
import com.norlebex.greenway.widget.AsyncImageView;

import app.util3.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class SimpleSearchResultAdapter extends BaseAdapter {

    @NotNull
    public List<Record> records = new ArrayList<>();
    /**
     * Null and empty both mean no title gets a colour span.
     */
    @Nullable
    public String highlightKeyword;
    /**
     * True forces every row to the plain layout, shows titles without the card image, and blanks
     * the tags text.
     */
    public boolean compact;

    /**
     * Keeps the passed list itself; this method does not notify the list view.
     */
    public final void setRecords(@NotNull List<Record> records) {
        this.records = records;
    }

    @NotNull
    public final List<Record> getRecords() {
        return records;
    }

    @Nullable
    public final String getHighlightKeyword() {
        return highlightKeyword;
    }

    public final boolean isCompact() {
        return compact;
    }

    @Override
    public int getItemCount() {
        return records.size();
    }

    @Override
    public int getItemViewType(int position) {
        Record record = records.get(position);
        // 首条且有图片时使用卡片布局
        boolean isFirstWithPic = position == 0 && !TextUtils.isEmpty(record.getImg()) && !compact;
        // There is no special record type here: only position 0, a non-empty img and compact false
        // give 0. Every other case gives 1.
        return isFirstWithPic ? 0 : 1;
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        Record record = records.get(position);
        // Compact mode never yields view type 0, so this holder is always the plain item_search
        // row.
        if (compact) {
            boolean keywordEmpty = this.highlightKeyword == null || this.highlightKeyword.length() == 0;
            if (keywordEmpty){
                ((TextView) holder.findViewById(R.id.name)).setText(record.getTitle());
            }else {
                ((TextView) holder.findViewById(R.id.name)).setText(highlight(AppUtils.getColor(R.color.color_2eba73), record.getTitle() == null ? "" : record.getTitle(),this.highlightKeyword==null?"":this.highlightKeyword));
            }
            ((TextView) holder.findViewById(R.id.tags)).setText("");
        } else {
            // With compact false, this equals the view-type-0 test, so the holder was inflated
            // from item_search_card and has the pic view used below.
            boolean isFirstWithPicNamed = position == 0
                    && !TextUtils.isEmpty(record.getImg());

            if (isFirstWithPicNamed){
                ((AsyncImageView) holder.findViewById(R.id.pic)).setUrl(record.getImg());
                // For the card row, a missing keyword shows the raw title. Other rows always call
                // highlight, which leaves the text uncoloured for an empty keyword and turns a
                // null title into "".
                boolean keywordEmpty = this.highlightKeyword == null || this.highlightKeyword.length() == 0;
                if (keywordEmpty){
                    ((TextView)holder.findViewById(R.id.name)).setText(record.getTitle());
                }else {
                    ((TextView)holder.findViewById(R.id.name)).setText(highlight(AppUtils.getColor(R.color.color_2eba73), record.getTitle() == null ? "" : record.getTitle(),this.highlightKeyword==null?"":this.highlightKeyword));
                }
                ((TextView) holder.findViewById(R.id.tags)).setText(record.getName());
            }else {
                ((TextView)holder.findViewById(R.id.name)).setText(highlight(AppUtils.getColor(R.color.color_2eba73), record.getTitle() == null ? "" : record.getTitle(),this.highlightKeyword==null?"":this.highlightKeyword));
                ((TextView) holder.findViewById(R.id.tags)).setText(record.getName());

            }


            ((TextView) holder.findViewById(R.id.tags)).setBackground(null);

        }
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType) {
        // Only types 0 and 1 are produced by getItemViewType; anything else falls back to
        // item_search.
        switch (viewType) {
            case 0:
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_card, parent, false));
            case 1:
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false));
            default:
                return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search, parent, false));
        }
    }

    /**
     * 转义正则特殊字符
     */
    private String escapeRegex(String originalString) {
        // Both null and "" return as given, since TextUtils.isEmpty covers both.
        if (TextUtils.isEmpty(originalString)) {
            return originalString; // 空字符串直接返回
        }
        // The backslash comes first in the list so that later passes do not re-escape the
        // backslashes they insert. Example: "a.b" becomes "a\.b", which matches only the literal
        // "a.b".
        String[] specialChars = {"\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|"};
        int length = specialChars.length;
        for (int i = 0; i < length; i++) {
            String specialChar = specialChars[i];
            // The match is exact and case-sensitive, and replace rewrites every occurrence in one
            // pass.
            if (StringsKt.contains(originalString, specialChar, false)){
                originalString = StringsKt.replace(originalString, specialChar, "\\" + specialChar, false);
            }
        }
        return originalString;
    }





    /**
     * Used by both the view-type choice and binding; it takes effect on rows bound after the
     * change.
     */
    public final void setCompact(boolean compact) {
        this.compact = compact;
    }

    /**
     * Stored only; it reaches titles when their rows are next bound.
     */
    public final void setHighlightKeyword(@Nullable String highlightKeyword) {
        this.highlightKeyword = highlightKeyword;
    }


    /**
     * Returns text as a SpannableString with a colour span over each case-sensitive, literal
     * occurrence of keyword. Example: "Lake" in "West Lake Park" gets one span over [5, 9).
     */
    private SpannableString highlight(int color, String text, String keyword) {
        SpannableString spannableString = new SpannableString(text);
        // escapeRegex(keyword) is evaluated here, in the emptiness test and for the pattern, and
        // gives the same string each time. The emptiness test keeps an empty pattern, which would
        // match zero-length at every offset, out of Pattern.compile.
        if (StringsKt.contains(escapeRegex(text), escapeRegex(keyword), false) &&
                !TextUtils.isEmpty(escapeRegex(keyword))) {
            // An exception from compiling or matching is swallowed, and the text is returned with
            // the spans added up to that point.
            try {
                Matcher matcher = Pattern.compile(escapeRegex(keyword)).matcher(spannableString);
                // Matches do not overlap: "aa" in "aaaa" yields [0,2) and [2,4), and offsets index
                // the displayed text directly.
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    // Text inserted at either edge is not coloured.
                    spannableString.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            } catch (Exception e) {
            }
        }
        return spannableString;
    }
}
