/*
 * Binds an event item into a row with its cover, title, park name, collector count, a date range
 * with its length in days, and a status area. bind picks one of three states from the item's start
 * and end times, which are given as millisecond strings. Both times missing gives the all-year
 * state, and either one missing or an end already past gives the ended state. Otherwise a day
 * counter runs toward the start or the end, styled by formatDayCount. The date text uses the
 * dateFormat field, which setDateFormat can replace before bind.
 */
package app.collect.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.CollectItem;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.AsyncImageView;

import app.util3.AppUtils;

import androidx.core.content.ContextCompat;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class EventItemHolder {

    /**
     * The pattern gives only the month and day in the default locale and time zone, so a range
     * that crosses a year boundary shows no year.
     */
    public SimpleDateFormat dateFormat = new SimpleDateFormat("MM.dd");

    public View root;

    public AsyncImageView cover;
    public TextView title;
    public TextView time;
    public TextView park;
    public TextView collectCount;
    public TextView status;
    public TextView dayNum;
    public TextView dayText;
    public TextView endLabel;
    public TextView allLabel;

    public EventItemHolder(View itemView) {
        root = itemView.findViewById(R.id.item_collect_root_cl);
        cover = (AsyncImageView) itemView.findViewById(R.id.iv_event_icon);
        title = (TextView) itemView.findViewById(R.id.tv_title_txt);
        time = (TextView) itemView.findViewById(R.id.tv_event_time);
        park = (TextView) itemView.findViewById(R.id.tv_event_park);
        collectCount = (TextView) itemView.findViewById(R.id.tv_event_collect_count);
        status = (TextView) itemView.findViewById(R.id.tv_event_status);
        dayNum = (TextView) itemView.findViewById(R.id.tv_event_day_num);
        dayText = (TextView) itemView.findViewById(R.id.tv_event_day_text);
        endLabel = (TextView) itemView.findViewById(R.id.tv_event_end);
        allLabel = (TextView) itemView.findViewById(R.id.tv_event_all);
    }

    public final SimpleDateFormat getDateFormat() {
        return this.dateFormat;
    }

    public final View getRoot() {
        return this.root;
    }

    public final void setDateFormat(SimpleDateFormat dateFormat) {
        this.dateFormat = dateFormat;
    }

    public final void setRoot(View root) {
        this.root = root;
    }

    public final void bind(CollectItem item, int position) {
        cover.setUrl(item.getImageUrl());
        title.setText(item.getTitle());
        park.setText(item.getScenicName());
        collectCount.setText(AppUtils.getStringFormat(R.string.my_collect_collect_person, item.getActivityLikeCount()));

        if (item.getActivityStartTime() == null && item.getActivityEndTime() == null) {
            time.setText(AppUtils.getAppString(R.string.str_year));
            allLabel.setVisibility(View.VISIBLE);
            endLabel.setVisibility(View.GONE);
            dayNum.setVisibility(View.GONE);
            dayText.setVisibility(View.GONE);
        } else {
            // Long.parseLong throws NumberFormatException for a non-numeric time string; a missing
            // side becomes 0, the epoch.
            long start = item.getActivityStartTime() != null ? Long.parseLong(item.getActivityStartTime()) : 0;
            long end = item.getActivityEndTime() != null ? Long.parseLong(item.getActivityEndTime()) : 0;
            // The length counts both ends. A start on day 1 at 00:00 and an end on day 3 at 00:00
            // give 2 * 86400000 / 86400000 + 1 = 3 days, and any partial day is truncated before
            // the +1 is added.
            time.setText(dateFormat.format(new Date(start)) + "-" + dateFormat.format(new Date(end)) + "\t|\t" + ((end - start) / (24 * 60 * 60 * 1000) + 1) + "天");

            // A missing start with a present end, or any end before now, including the 0 used for
            // a missing end, shows the ended label.
            if ((item.getActivityEndTime() != null && item.getActivityStartTime() == null) || (end - System.currentTimeMillis() < 0)) {
                endLabel.setVisibility(View.VISIBLE);
                allLabel.setVisibility(View.GONE);
                dayNum.setVisibility(View.GONE);
                dayText.setVisibility(View.GONE);

            } else {
                long now = System.currentTimeMillis();
                // Because end is at least now at this point, this branch runs when the start is
                // now or later, or when the end equals now exactly.
                if (start + 1 > now || end <= now) {
                    // days left until the event starts
                    long day = (start - System.currentTimeMillis()) / (24 * 60 * 60 * 1000);
                    // Integer division truncates: a start 36 hours away gives 1, and one less than
                    // 24 hours away gives 0.
                    SpannableString dayCount = formatDayCount(day + AppUtils.getAppString(R.string.str_game_day));

                    dayNum.setText(dayCount, TextView.BufferType.SPANNABLE);
                    dayText.setText(AppUtils.getAppString(R.string.str_game_start));

                    // The upcoming counter uses the color_787878 resource, while the running
                    // counter below uses color_2eba73, so the two states look different.
                    dayNum.setTextColor(ContextCompat.getColor(GreenwayApplication.Companion.getContext(), R.color.color_787878));
                    dayText.setTextColor(ContextCompat.getColor(GreenwayApplication.Companion.getContext(), R.color.color_787878));

                    // All four status views are set in every state, so a second bind never keeps a
                    // label shown by an earlier one.
                    endLabel.setVisibility(View.GONE);
                    allLabel.setVisibility(View.GONE);
                    dayNum.setVisibility(View.VISIBLE);
                    dayText.setVisibility(View.VISIBLE);

                } else {
                    // days left until the event ends
                    long day = ((end - System.currentTimeMillis()) / (24 * 60 * 60 * 1000)) + 1;
                    // The +1 counts the current day: 30 hours left gives 1 + 1 = 2, and 2 hours
                    // left gives 0 + 1 = 1.
                    SpannableString dayCount = formatDayCount(day + AppUtils.getAppString(R.string.str_game_day));

                    dayNum.setText(dayCount, TextView.BufferType.SPANNABLE);
                    dayText.setText(AppUtils.getAppString(R.string.str_game_end));

                    dayNum.setTextColor(ContextCompat.getColor(GreenwayApplication.Companion.getContext(), R.color.color_2eba73));
                    dayText.setTextColor(ContextCompat.getColor(GreenwayApplication.Companion.getContext(), R.color.color_2eba73));

                    endLabel.setVisibility(View.GONE);
                    allLabel.setVisibility(View.GONE);
                    dayNum.setVisibility(View.VISIBLE);
                    dayText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /** Styles the number and the trailing unit character differently. */
    private SpannableString formatDayCount(String dayCount) {
        SpannableString spannableString = new SpannableString(dayCount);
        // The last character gets the day_text style and everything before it the day_num style,
        // so the unit string must be exactly one character. An empty input gives a negative index,
        // and setSpan throws.
        spannableString.setSpan(new TextAppearanceSpan(GreenwayApplication.Companion.getContext(), R.style.event_game_day_num), 0, dayCount.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(GreenwayApplication.Companion.getContext(), R.style.event_game_day_text), dayCount.length() -1, dayCount.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
