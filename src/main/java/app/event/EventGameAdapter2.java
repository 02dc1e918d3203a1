/*
 * Binds a list of GameInfo events into rows built from item_event_game inside an OnMoreAdapter,
 * which calls the *Impl count, bind and create methods. setEvents replaces the whole list and
 * refreshes. Each bind shows the image, title and date range, then uses the current time to pick
 * one of three states: ended, running with days left, or not started with days until start. The
 * day count is styled by buildDaySpan, and an optional key is shown as a status label.
 */
package app.event;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import androidx.core.content.ContextCompat;

import app.date.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.activity.model.GameInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util3.AppUtils;
import app.util3.ListUtils;

/**
 * 赛事活动适配器
 *
 * @see GameInfo
 */
public final class EventGameAdapter2 extends OnMoreAdapter {
    /**
     * The adapter owns this list; setEvents copies into it, so later changes to the caller's list
     * do not show up here.
     */
    public final ArrayList<GameInfo> events = new ArrayList<>();
    /**
     * Taken from the RecyclerView and used for colors and text appearance spans.
     */
    public final Context context;

    /**
     * Clears the list first, so passing null or an empty list empties the adapter rather than
     * keeping old rows.
     */
    public final void setEvents(@Nullable ArrayList<GameInfo> events) {
        this.events.clear();
        if (events != null && events.size() > 0) {
            this.events.addAll(events);
        }
        notifyDataSetChanged();
    }

    public EventGameAdapter2(@NonNull RecyclerView recyclerView) {
        super(recyclerView, null, 2, null);
        this.context = recyclerView.getContext();
    }


    @Override
    public int getItemCountImpl() {
        return this.events.size();
    }

    @Override
    public void onBindViewHolderImpl(@NonNull BaseViewHolder holder, int position) {
        // A position with no event gives null, and then nothing in the row is bound.
        GameInfo gameinfo = ListUtils.getOrNull(this.events, position);
        GameInfo item = gameinfo;
        if (gameinfo != null) {
            // "MM.dd" renders both ends of the range as month and day, for example "05.01-05.03".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
            ((AsyncImageView) holder.findViewById(R.id.iv_event_icon)).setUrl(item.getPoint_pics());
            ((TextView) holder.itemView.findViewById(R.id.tv_title_txt)).setText(item.getName());
            TextView tvEventTime = (TextView) holder.itemView.findViewById(R.id.tv_event_time);
            // One is added to the result of daysBetween so the day count includes both the start
            // and end days; if daysBetween returns 2 for 05.01 to 05.03, the text shows 3 days.
            tvEventTime.setText(simpleDateFormat.format(new Date(item.getGame_time_long())) + "-" + simpleDateFormat.format(new Date(item.getGameEndTime_long())) + "\t|\t" + (DateUtils.INSTANCE.daysBetween(new Date(item.getGame_time_long()), new Date(item.getGameEndTime_long())) + 1) + AppUtils.getAppString(R.string.str_game_day));
            // The event has ended once the current time passes the end time. Only the end label
            // then stays visible, and the day count views are hidden.
            if (System.currentTimeMillis() > item.getGameEndTime_long()) {
                ((TextView) holder.itemView.findViewById(R.id.tv_event_end)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.tv_event_all)).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.tv_event_day_text)).setVisibility(View.GONE);
            } else if (System.currentTimeMillis() <= item.getGameEndTime_long() && item.getGame_time_long() <= System.currentTimeMillis()) {
                // While running (start ≤ now ≤ end), the count is the days from now until the end,
                // shown with the str_game_end caption.
                SpannableString text = buildDaySpan(String.valueOf(DateUtils.INSTANCE.daysBetweenMillis(System.currentTimeMillis(), item.getGameEndTime_long())) + AppUtils.getAppString(R.string.str_game_day));
                ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setText(text, TextView.BufferType.SPANNABLE);
                ((TextView) holder.itemView.findViewById(R.id.tv_event_day_text)).setText(AppUtils.getAppString(R.string.str_game_end));
                ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setTextColor(ContextCompat.getColor(this.context, R.color.color_2eba73));
                ((TextView) holder.itemView.findViewById(R.id.tv_event_day_text)).setTextColor(ContextCompat.getColor(this.context, R.color.color_2eba73));
                ((TextView) holder.itemView.findViewById(R.id.tv_event_end)).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.tv_event_all)).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.tv_event_day_text)).setVisibility(View.VISIBLE);
            } else {
                // This branch runs when the start time is still in the future; the count is the
                // days from now until the start, with the str_game_start caption.
                SpannableString text2 = buildDaySpan(String.valueOf(DateUtils.INSTANCE.daysBetweenMillis(System.currentTimeMillis(), item.getGame_time_long())) + AppUtils.getAppString(R.string.str_game_day));
                ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setText(text2, TextView.BufferType.SPANNABLE);
                ((TextView) holder.itemView.findViewById(R.id.tv_event_day_text)).setText(AppUtils.getAppString(R.string.str_game_start));
                ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setTextColor(ContextCompat.getColor(this.context, R.color.color_2eba73));
                ((TextView) holder.itemView.findViewById(R.id.tv_event_day_text)).setTextColor(ContextCompat.getColor(this.context, R.color.color_2eba73));
                ((TextView) holder.itemView.findViewById(R.id.tv_event_end)).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.tv_event_all)).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.tv_event_day_text)).setVisibility(View.VISIBLE);
            }
            // The park text is cleared on every bind, so a recycled row never shows earlier text.
            TextView tvEventPark = (TextView) holder.itemView.findViewById(R.id.tv_event_park);
            tvEventPark.setText("");
            ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setTextColor(ContextCompat.getColor(this.context, R.color.color_2eba73));
            // Without a key, the status label is hidden and binding ends here. Everything else has
            // already been set, so the early return skips only the status text.
            if (gameinfo.getKey() == null) {
                ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setVisibility(View.GONE);
                return;
            }
            ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setText(gameinfo.getKey());
            ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setVisibility(View.VISIBLE);
        }
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolderImpl(@NonNull ViewGroup parent, int viewType) {
        // Inflated from the parent's context rather than the stored one, without attaching, so the
        // RecyclerView handles the layout parameters.
        View itemRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_game, parent, false);
        return new BaseViewHolder(itemRootView);
    }

    // 数字部分与最后一个字符（单位）使用不同的样式
    private final SpannableString buildDaySpan(String daysText) {
        // The split index is length minus one, so the text must not be empty. For a 3-character
        // text, the first 2 characters get the number style and the last gets the unit style.
        SpannableString dayNumSpan = new SpannableString(daysText);
        dayNumSpan.setSpan(new TextAppearanceSpan(this.context, R.style.event_game_day_num), 0, daysText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dayNumSpan.setSpan(new TextAppearanceSpan(this.context, R.style.event_game_day_text), daysText.length() - 1, daysText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return dayNumSpan;
    }
}
