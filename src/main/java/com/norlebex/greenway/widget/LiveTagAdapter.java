/*
 * Backs a RecyclerView row of tag chips. Each chip is inflated from item_live_tag and bound to a
 * tag's name. A chip is marked selected when its tag id matches the stored id. Clicks are only
 * forwarded to the Kotlin function listener; the adapter never changes the selection itself.
 */
package com.norlebex.greenway.widget;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.LiveTag;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The tab row of the live page: one chip a tag, the selected one (by tag id) marked selected; a
 * tap reports the tag to the click listener.
 */
public class LiveTagAdapter extends RecyclerView.Adapter<LiveTagAdapter.TagHolder> {

    /**
     * The adapter's own list: setData copies the given elements in, so later changes to the
     * caller's list reach the rows only through another setData.
     */
    private final List<LiveTag> tags = new ArrayList<>();
    @Nullable
    private String selectedTagId;
    @Nullable
    private Function1<? super LiveTag, Unit> onTagClickListener;

    public void setData(@Nullable List<LiveTag> data) {
        // A null list empties the row.
        tags.clear();
        if (data != null) {
            tags.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Only stores the id; chips already bound keep their old state until the caller notifies a
     * change.
     */
    public void setSelectedTagId(@Nullable String tagId) {
        selectedTagId = tagId;
    }

    @Nullable
    public String getSelectedTagId() {
        return selectedTagId;
    }

    public void setOnTagClickListener(@Nullable Function1<? super LiveTag, Unit> listener) {
        onTagClickListener = listener;
    }

    @NonNull
    @Override
    public TagHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_tag, parent, false);
        return new TagHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TagHolder holder, int position) {
        final LiveTag tag = tags.get(position);
        holder.name.setText(tag.getTagName());
        // The null check keeps a null selected id from matching a tag whose id is also null, which
        // TextUtils.equals would count as equal.
        holder.name.setSelected(selectedTagId != null && TextUtils.equals(selectedTagId, tag.getTagId()));
        // The closure captures this position's tag and reads the listener at click time, so a
        // listener set after binding still gets taps.
        holder.itemView.setOnClickListener(v -> {
            if (onTagClickListener != null) {
                onTagClickListener.invoke(tag);
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public static class TagHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public TagHolder(@NonNull View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.item_live_tag_name_tv);
        }
    }
}
