/*
 * Binds message entries to rows showing a title, an update time, the content text, an unread
 * marker and a link area. The update time is a string of epoch milliseconds: one on the same day
 * as now shows the "今天 " prefix with hour and minute, any other shows the full date and time. The
 * read flag and the URL decide whether the marker and the link area show. setMessages stores the
 * caller's list itself and triggers no refresh.
 */
package app.search;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.MessageItem;

import kotlin.jvm.internal.Intrinsics;

import app.date.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class MessageAdapter extends BaseAdapter {
    @NotNull
    public List<MessageItem> messages = new ArrayList<>();

    public final void setMessages(@NotNull List<MessageItem> list) {
        Intrinsics.checkParameterIsNotNull(list, "<set-?>");
        messages = list;
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    /**
     * Silences lint warnings about date formats built without an explicit locale and about text
     * built by concatenation.
     */
    @SuppressLint({"SimpleDateFormat", "SetTextI18n"})
    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        MessageItem item = messages.get(position);
        ((TextView) holder.findViewById(R.id.title)).setText(item.getTitle());
        String updateTime = item.getUpdateTime();
        // A null update time skips every step that sets the time view.
        if (updateTime != null) {
            // Long.parseLong throws NumberFormatException for anything that is not a plain
            // integer, so the stored value must be digits only.
            long time = Long.parseLong(updateTime);
            // Same day: show only the time, otherwise the full date
            if (DateUtils.Companion.dayDiff(System.currentTimeMillis(), time) == 0) {
                // HH:mm is the 24-hour clock in the device's default time zone, e.g. a stamp at
                // 14:05 today renders as "今天 14:05".
                SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                TextView timeView = holder.findViewById(R.id.time);
                StringBuilder label = new StringBuilder().append("今天 ");
                String updateTime2 = item.getUpdateTime();
                if (updateTime2 != null) {
                    time = Long.parseLong(item.getUpdateTime());
                } else {
                    time = 0;
                }
                timeView.setText(label.append(sdf.format(new Date(time))).toString());
            } else {
                // Four-digit year, month and day, then 24-hour time, also in the device's default
                // time zone.
                SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                TextView timeView = holder.findViewById(R.id.time);
                String updateTime4 = item.getUpdateTime();
                if (updateTime4 != null) {
                    time = Long.parseLong(item.getUpdateTime());
                } else {
                    time = 0;
                }
                timeView.setText(sdf2.format(new Date(time)));
            }
        }
        ((TextView) holder.findViewById(R.id.msg)).setText(item.getContent());
        Integer read = item.isRead();
        // The unread marker shows only when the flag is exactly 0; null or any other value hides
        // it, and the null test runs first so unboxing cannot fail.
        if (read == null || read != 0) {
            holder.findViewById(R.id.iv_title).setVisibility(ViewGroup.GONE);
        } else {
            holder.findViewById(R.id.iv_title).setVisibility(View.VISIBLE);
        }
        CharSequence url = item.getUrl();
        // A null or empty URL hides the link area with GONE.
        int visibility = url == null || url.length() == 0 ? ViewGroup.GONE : View.VISIBLE;
        ((RelativeLayout) holder.findViewById(R.id.look_layout)).setVisibility(visibility);
    }

    @Override
    @NotNull
    public BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int i) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        BaseViewHolder.Companion companion = BaseViewHolder.Companion;
        // attachToRoot is false so the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_mymessage_item,
                parent,
                false);
        Intrinsics.checkExpressionValueIsNotNull(view, "LayoutInflater.from(pare\u2026sage_item, parent, false)");
        return new BaseViewHolder(view);
    }

    @NotNull
    public final List<MessageItem> getMessages() {
        return messages;
    }
}
