/*
 * Shows a list of game events in a RecyclerView built on OnMoreAdapter, with one item_event_game
 * row per UserGameInfo. setEvents copies the caller's list into the adapter's own events list and
 * refreshes. The bind step then reads the event at the position and fills in the icon, the title,
 * a date range with a day count, a countdown or an ended marker, and an optional status label. The
 * countdown text goes through buildDaySpan, which styles its final character apart from the rest.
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

import app.activity.model.UserGameInfo;
import app.date.DateUtils;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.util3.ListUtils;
import app.util3.AppUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * <p>赛事列表适配器</p>
 */
public final class GameEventAdapter extends OnMoreAdapter {

    /**
     * The list the rows are drawn from; setEvents refills it in place, so the reference itself
     * never changes and is never null.
     */
    public final ArrayList<UserGameInfo> events;

    /**
     * Formats start and end times as month.day, for example 03.05, and is shared by every bind.
     */
    public SimpleDateFormat dateFormat;

    /**
     * Taken from the RecyclerView at construction and used to resolve colors and text appearance
     * styles.
     */
    public final Context context;

    public GameEventAdapter(@NotNull RecyclerView moreRecyclerView) {
        super(moreRecyclerView);
        context = moreRecyclerView.getContext();
        events = new ArrayList<>();
        dateFormat=new SimpleDateFormat("MM.dd");
    }

    /**
     * 设置赛事列表数据
     */
    public void setEvents(@Nullable ArrayList<UserGameInfo> list) {
        // Clearing first and then copying means the adapter keeps its own list of the element
        // references. Later changes to the caller's list do not show until setEvents is called
        // again, and null or empty input leaves no rows.
        events.clear();
        if (list != null && list.size() > 0) {
            events.addAll(list);
        }
        // A full refresh is used because the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCountImpl() {
        return events.size();
    }

    @Override
    public void onBindViewHolderImpl(@NotNull BaseViewHolder holder, int position) {
        // Nothing is bound when no event comes back for the position, so the row keeps whatever
        // its views held before.
        final UserGameInfo event = ListUtils.getOrNull(events, position);
        if(event!=null) {
            ((AsyncImageView) holder.findViewById(R.id.iv_event_icon)).setUrl(event.getPoint_pics());
            TextView tv_title_txt=  holder.itemView.findViewById(R.id.tv_title_txt);
            tv_title_txt.setText(event.getName());

            TextView tv_event_time = holder.itemView.findViewById(R.id.tv_event_time);
            // Builds the start date, a dash, the end date, a tab-separated bar, and then an
            // inclusive day count of daysBetween plus one. For 03.05 to 03.07 where daysBetween
            // returns 2, the text is 03.05-03.07, the bar, then 3 followed by str_game_day.
            tv_event_time.setText(dateFormat.format(new Date(event.getGame_time_long()))+"-"+dateFormat.format(new Date(event.getGameEndTime_long()))+"\t|\t"+( DateUtils.INSTANCE.daysBetween(new Date(event.getGame_time_long()),new Date(event.getGameEndTime_long()))+1)+ AppUtils.getAppString(R.string.str_game_day));
            // Three states are chosen by the current time: after the end time is ended, between
            // start and end inclusive is in progress, and anything else, which is before the
            // start, is not started. Each branch sets the visibility of all four status views
            // because recycled rows keep the previous row's state.
            if(System.currentTimeMillis()>event.getGameEndTime_long()){
                //结束
                holder.itemView.findViewById(R.id.tv_event_end).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.tv_event_all).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.tv_event_day_num).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.tv_event_day_text).setVisibility(View.GONE);
            }else if(System.currentTimeMillis()<=event.getGameEndTime_long()&&System.currentTimeMillis()>=event.getGame_time_long()){
                //进行中
                String day=String.valueOf(DateUtils.INSTANCE.daysBetween(System.currentTimeMillis(),event.getGameEndTime_long()))+ AppUtils.getAppString(R.string.str_game_day);
                // In progress: the count is the days from now until the end time, labeled with
                // str_game_end, and the whole count string goes through buildDaySpan.
                SpannableString span = buildDaySpan(day);
                ((TextView)holder.itemView.findViewById(R.id.tv_event_day_num)).setText(span, TextView.BufferType.SPANNABLE);
                ((TextView)holder.itemView.findViewById(R.id.tv_event_day_text)).setText(AppUtils.getAppString(R.string.str_game_end));

                ((TextView)holder.itemView.findViewById(R.id.tv_event_day_num)).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_2eba73));
                ((TextView)holder.itemView.findViewById(R.id.tv_event_day_text)).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_2eba73));
                // Hides the ended marker and tv_event_all and shows the countdown pair, undoing
                // the ended state a recycled row may carry.
                holder.itemView.findViewById(R.id.tv_event_end).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.tv_event_all).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.tv_event_day_num).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.tv_event_day_text).setVisibility(View.VISIBLE);
            }
            else{
                //未开始
                String day=String.valueOf(DateUtils.INSTANCE.daysBetween(System.currentTimeMillis(),event.getGame_time_long()))+ AppUtils.getAppString(R.string.str_game_day);
                // Not started: uses the same layout as in progress, but the count runs from now to
                // the start time and is labeled with str_game_start.
                SpannableString span = buildDaySpan(day);
                ((TextView)holder.itemView.findViewById(R.id.tv_event_day_num)).setText(span, TextView.BufferType.SPANNABLE);
                ((TextView)holder.itemView.findViewById(R.id.tv_event_day_text)).setText(AppUtils.getAppString(R.string.str_game_start));
                ((TextView)holder.itemView.findViewById(R.id.tv_event_day_num)).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_2eba73));
                ((TextView)holder.itemView.findViewById(R.id.tv_event_day_text)).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_2eba73));
                holder.itemView.findViewById(R.id.tv_event_end).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.tv_event_all).setVisibility(View.GONE);
                holder.itemView.findViewById(R.id.tv_event_day_num).setVisibility(View.VISIBLE);
                holder.itemView.findViewById(R.id.tv_event_day_text).setVisibility(View.VISIBLE);

            }

            TextView tv_event_park = holder.itemView.findViewById(R.id.tv_event_park);
            // Cleared on every bind so a recycled row does not show a previous event's text.
            tv_event_park.setText("");

            ((TextView)holder.itemView.findViewById(R.id.tv_event_status)).setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.color_2eba73));

         // The status label shows the event key when present and is hidden otherwise, so a
         // recycled row never keeps an old key.
         if(event.getKey()!=null) {

             ((TextView)holder.itemView.findViewById(R.id.tv_event_status)).setText(event.getKey());
             holder.itemView.findViewById(R.id.tv_event_status).setVisibility(View.VISIBLE);
         } else{
             holder.itemView.findViewById(R.id.tv_event_status).setVisibility(View.GONE);
         }
        }

    }

    @Override
    public @NotNull
    BaseViewHolder onCreateViewHolderImpl(@NotNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        final View itemRootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_game, parent, false);
        return new BaseViewHolder(itemRootView);
    }
    /**
     * Splits the text into two styled runs: every character before the last gets
     * event_game_day_num, and the last character gets event_game_day_text. For a text of length 3,
     * indexes 0 and 1 take the number style and index 2 takes the text style.
     */
    private SpannableString buildDaySpan(String daystr){
        SpannableString spannableString=new SpannableString(daystr);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.event_game_day_num), 0, daystr.length()-1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.event_game_day_text), daystr.length()-1, daystr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

}
