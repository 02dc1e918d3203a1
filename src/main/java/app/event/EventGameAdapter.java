/*
 * Binds a list of event records into RecyclerView rows built from the item_event_game layout.
 * setEvents copies the caller's records into the adapter's own list and triggers a full rebind,
 * and getItemCountImpl reports that list's size. For each row, onBindViewHolderImpl fills five
 * areas in turn: the image, the title, the date or countdown block, the location line, and a
 * status line. The examineMode flag switches the status line between review state with enrolment
 * time and like count with an event-type label. Every bind sets the visibility of each view it
 * toggles, so reused holders do not keep a previous row's layout.
 */
package app.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.tencent.wltsdk.base.widget.recyclerviewtool.OnMoreAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.AsyncImageView;

import app.activity.model.Activity2;

import app.util3.AppResources;
import app.util3.AppUtils;
import app.util3.ListUtils;
import app.util3.LocationUtil;

import app.date.DateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Row data lives in the events list, and the row count is exactly that list's size. The
 * examineMode flag is read only while binding, so a change shows only on rows that are bound after
 * it.
 */
public final class EventGameAdapter extends OnMoreAdapter {

    /**
     * Read once per bind to choose the status-line branch. Setting it does not refresh rows that
     * are already on screen.
     */
    public boolean examineMode;
    public final Context context;
    /**
     * The adapter owns this list. setEvents replaces its contents rather than keeping the caller's
     * list.
     */
    public final ArrayList<Activity2> events;
    public final SimpleDateFormat dateFormat;

    public EventGameAdapter(RecyclerView recyclerView) {
        super(recyclerView, null, 2, null);

        this.context = recyclerView.getContext();
        this.events = new ArrayList();
        // Formats enrolment timestamps as two-digit month, two-digit day, then hour:minute, using
        // the device's default time zone. getDateFormat exposes this shared instance.
        this.dateFormat = new SimpleDateFormat("MM月dd日HH:mm");
    }

    /**
     * Only stores the flag and does not call notifyDataSetChanged. Call setEvents or notify the
     * adapter afterwards so visible rows pick up the new mode.
     */
    public final void setExamineMode(boolean value) {
        this.examineMode = value;
    }

    public final SimpleDateFormat getDateFormat() {
        return this.dateFormat;
    }

    @Override
    public int getItemCountImpl() {
        return this.events.size();
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public void onBindViewHolderImpl(BaseViewHolder holder, int position) {

        // If no record is found for this position, the method returns before touching any view. A
        // recycled holder would then keep the views from whatever row it showed last.
        Activity2 item = ListUtils.getOrNull(this.events, position);
        if (item == null) {
            return;
        }
        Activity2 eventDetailBean = item;

        // The shuImg image wins whenever it is non-empty, and the cover image is only the
        // fallback.
        if (TextUtils.isEmpty(eventDetailBean.getShuImg())) {
            ((AsyncImageView) holder.findViewById(R.id.iv_event_icon)).setUrl(eventDetailBean.getCoverImg());
        } else {
            ((AsyncImageView) holder.findViewById(R.id.iv_event_icon)).setUrl(eventDetailBean.getShuImg());
        }

        ((TextView) holder.itemView.findViewById(R.id.tv_title_txt)).setText(eventDetailBean.getName());

        // A resident value of 1 shows a fixed year string with the tv_event_all marker. All
        // countdown and end views are hidden, so no timestamps are parsed on this path.
        if (eventDetailBean.getIsResident() == 1) {
            ((TextView) holder.itemView.findViewById(R.id.tv_event_time)).setText(AppUtils.getAppString(R.string.str_year));
            ((TextView) holder.itemView.findViewById(R.id.tv_event_all)).setVisibility(View.VISIBLE);
            ((TextView) holder.itemView.findViewById(R.id.tv_event_end)).setVisibility(View.GONE);
            ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setVisibility(View.GONE);
            ((TextView) holder.itemView.findViewById(R.id.tv_event_day_text)).setVisibility(View.GONE);
            ((TextView) holder.itemView.findViewById(R.id.tv_event_end_time)).setVisibility(View.GONE);
        } else {

            // A new formatter is built on each bind with a month.day pattern, so 3 May renders as
            // "05.03".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
            TextView timeView = (TextView) holder.itemView.findViewById(R.id.tv_event_time);
            // Start and end times are epoch-millisecond strings. Long.parseLong throws
            // NumberFormatException if either one is null or not numeric.
            String startText = simpleDateFormat.format(new Date(Long.parseLong(eventDetailBean.getActivityStartTime())));
            String endText = simpleDateFormat.format(new Date(Long.parseLong(eventDetailBean.getActivityEndTime())));
            DateUtils dateHelper = DateUtils.INSTANCE;
            Date date = new Date(Long.parseLong(eventDetailBean.getActivityStartTime()));
            long endMillis = Long.parseLong(eventDetailBean.getActivityEndTime());
            // The day count is daysBetween plus one, so both the start and end day are counted.
            // For example, if daysBetween returns 2 for 05.01 to 05.03, the row reads "05.01-05.03
            // | 3" followed by the day unit string. Tabs pad the bar separator.
            timeView.setText(startText + "-" + endText + "\t|\t" + (dateHelper.daysBetween(date, new Date(endMillis)) + 1) + AppUtils.getAppString(R.string.str_game_day));

            // The event counts as ended only when the current time is strictly after the end time.
            // At exactly the end millisecond it still falls into the running branch below.
            if (System.currentTimeMillis() > Long.parseLong(eventDetailBean.getActivityEndTime())) {
                ((TextView) holder.itemView.findViewById(R.id.tv_event_end)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.tv_event_all)).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setVisibility(View.GONE);
                ((TextView) holder.itemView.findViewById(R.id.tv_event_end_time)).setVisibility(View.VISIBLE);
                ((TextView) holder.itemView.findViewById(R.id.tv_event_end_time)).setTypeface(AppUtils.getDinBoldTypeface(this.context));
                TextView endTimeView = (TextView) holder.itemView.findViewById(R.id.tv_event_end_time);
                String activityEndTime3 = eventDetailBean.getActivityEndTime();
                // The ended state shows the end date through formatMonthDay, and the countdown
                // views are hidden.
                endTimeView.setText(AppUtils.formatMonthDay(Long.valueOf(Long.parseLong(activityEndTime3))));
                ((TextView) holder.itemView.findViewById(R.id.tv_event_day_text)).setVisibility(View.GONE);
            } else {
                // Both bounds are inclusive. Reaching the else branch means the current time is
                // neither after the end nor at or after the start, so the event has not begun.
                if (System.currentTimeMillis() >= Long.parseLong(eventDetailBean.getActivityStartTime()) && System.currentTimeMillis() <= Long.parseLong(eventDetailBean.getActivityEndTime())) {
                    // Running: days left until the end
                    DateUtils dateHelper1 = DateUtils.INSTANCE;
                    // This daysBetween call takes Long millisecond values, unlike the Date
                    // overload used for the range label above.
                    Long now = System.currentTimeMillis();
                    String activityEndTime4 = eventDetailBean.getActivityEndTime();
                    // The text passed to buildDaySpan must end with a single-character unit,
                    // because that method styles only the last character as the unit.
                    SpannableString string = buildDaySpan(String.valueOf(dateHelper1.daysBetween(now, Long.valueOf(Long.parseLong(activityEndTime4)))) + AppUtils.getAppString(R.string.str_game_day));

                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setText(string, TextView.BufferType.SPANNABLE);
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_text)).setText(AppUtils.getAppString(R.string.str_game_end));
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setTextColor(AppUtils.getColor(R.color.color_2eba73));
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_text)).setTextColor(AppUtils.getColor(R.color.color_2eba73));
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_end)).setVisibility(View.GONE);
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_all)).setVisibility(View.GONE);
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setVisibility(View.VISIBLE);
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setTypeface(AppUtils.getDinBoldTypeface(this.context));
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_text)).setVisibility(View.VISIBLE);
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_end_time)).setVisibility(View.GONE);
                } else {
                    // Not started yet: days left until the start
                    DateUtils dateHelper2 = DateUtils.INSTANCE;
                    Long now2 = System.currentTimeMillis();
                    String activityStartTime3 = eventDetailBean.getActivityStartTime();
                    // Same countdown layout as the running branch, but it counts toward the start
                    // time and pairs the number with the str_game_start text.
                    SpannableString string2 = buildDaySpan(String.valueOf(dateHelper2.daysBetween(now2, Long.valueOf(Long.parseLong(activityStartTime3)))) + AppUtils.getAppString(R.string.str_game_day));

                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setText(string2, TextView.BufferType.SPANNABLE);
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_text)).setText(AppUtils.getAppString(R.string.str_game_start));
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setTextColor(AppUtils.getColor(R.color.color_2eba73));
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_text)).setTextColor(AppUtils.getColor(R.color.color_2eba73));
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_end)).setVisibility(View.GONE);
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_all)).setVisibility(View.GONE);
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setVisibility(View.VISIBLE);
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_text)).setVisibility(View.VISIBLE);
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_end_time)).setVisibility(View.GONE);
                }
            }
        }

        // The location line has four outcomes. With no scenic name, it shows the distance when
        // isInChengdu is true and is hidden otherwise. With a scenic name, it shows the name, with
        // the distance appended when isInChengdu is true.
        if (TextUtils.isEmpty(item.getScenicName())) {
            if (GreenwayApplication.Companion.isInChengdu()) {
                View parkView = holder.itemView.findViewById(R.id.tv_event_park);
                // Latitude and longitude are decimal strings. Double.parseDouble throws if either
                // one is null or malformed, and that stops the rest of the bind.
                double latitudeValue = Double.parseDouble(eventDetailBean.getLatitude());
                // Mask 12 leaves the last two arguments at their defaults
                double distance = LocationUtil.getDistance$default(LocationUtil.INSTANCE, latitudeValue, Double.parseDouble(eventDetailBean.getLongitude()), 0.0, 0.0, 12, null);
                // Rounds to two decimals using the default locale, so 1.236 becomes "1.24". Some
                // locales use a comma as the decimal separator.
                String distanceText = String.format("%.2f", distance);
                ((TextView) parkView).setText(AppUtils.getStringFormat(R.string.str_wc_spot, distanceText));
                ((TextView) holder.itemView.findViewById(R.id.tv_event_park)).setVisibility(View.VISIBLE);
            } else {
                ((TextView) holder.itemView.findViewById(R.id.tv_event_park)).setText("");
                ((TextView) holder.itemView.findViewById(R.id.tv_event_park)).setVisibility(View.GONE);
            }
        } else {

            if (GreenwayApplication.Companion.isInChengdu()) {
                TextView parkView = (TextView) holder.itemView.findViewById(R.id.tv_event_park);
                String scenicName = eventDetailBean.getScenicName();
                double latitudeValue = Double.parseDouble(eventDetailBean.getLatitude());
                // Mask 12 leaves the last two arguments at their defaults
                double distance = LocationUtil.getDistance$default(LocationUtil.INSTANCE, latitudeValue, Double.parseDouble(eventDetailBean.getLongitude()), 0.0, 0.0, 12, null);
                String distanceText = String.format("%.2f", distance);
                // The scenic name and the formatted distance are joined with a bar and a tab.
                parkView.setText(scenicName + " |\t" + AppUtils.getStringFormat(R.string.str_wc_spot, distanceText));
            } else {
                ((TextView) holder.itemView.findViewById(R.id.tv_event_park)).setText(eventDetailBean.getScenicName());
            }
            ((TextView) holder.itemView.findViewById(R.id.tv_event_park)).setVisibility(View.VISIBLE);
        }

        // Review mode hides the enrolment line first, and each known review state shows it again
        // only when an enrolment time exists. That way a recycled row never shows a stale
        // enrolment time.
        if (this.examineMode) {
            int isExamine = eventDetailBean.getIsExamine();
            ((TextView) holder.itemView.findViewById(R.id.tv_enroll_time)).setVisibility(View.GONE);
            // Values 0 and 1 pick a fixed icon and a fixed string. Value 2 shows the record's own
            // status text, and any other value hides both status views.
            switch (isExamine) {
                case 0:
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setCompoundDrawablesWithIntrinsicBounds(AppResources.getDrawable(R.drawable.time_circle), null, null, null);
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setText(AppUtils.getAppString(R.string.str_examine_one));
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(eventDetailBean.getEnrollTime())) {
                        TextView enrollTimeView = (TextView) holder.itemView.findViewById(R.id.tv_enroll_time);
                        // The enrolment time is epoch milliseconds, formatted with the shared
                        // month-day-time pattern and inserted into the event_enrolled string.
                        enrollTimeView.setText(AppUtils.getStringFormat(R.string.event_enrolled, this.dateFormat.format(new Date(Long.parseLong(eventDetailBean.getEnrollTime())))));
                        ((TextView) holder.itemView.findViewById(R.id.tv_enroll_time)).setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setCompoundDrawablesWithIntrinsicBounds(AppResources.getDrawable(R.drawable.check_circle), null, null, null);
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setText(AppUtils.getAppString(R.string.str_examine_two));
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(eventDetailBean.getEnrollTime())) {
                        TextView enrollTimeView = (TextView) holder.itemView.findViewById(R.id.tv_enroll_time);
                        enrollTimeView.setText(AppUtils.getStringFormat(R.string.event_enrolled, this.dateFormat.format(new Date(Long.parseLong(eventDetailBean.getEnrollTime())))));
                        ((TextView) holder.itemView.findViewById(R.id.tv_enroll_time)).setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    // State 2 uses the frown icon, and its label comes from the record's
                    // activity_status_info text rather than a resource string.
                    Drawable drawable = AppResources.getDrawable(R.drawable.frown);
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setText(eventDetailBean.getActivity_status_info());
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(eventDetailBean.getEnrollTime())) {
                        TextView enrollTimeView = (TextView) holder.itemView.findViewById(R.id.tv_enroll_time);
                        enrollTimeView.setText(AppUtils.getStringFormat(R.string.event_enrolled, this.dateFormat.format(new Date(Long.parseLong(eventDetailBean.getEnrollTime())))));
                        ((TextView) holder.itemView.findViewById(R.id.tv_enroll_time)).setVisibility(View.VISIBLE);
                    }
                    break;
                // Unknown review states hide both the status and the enrolment line, so nothing
                // from a previous row remains.
                default:
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setVisibility(View.GONE);
                    ((TextView) holder.itemView.findViewById(R.id.tv_enroll_time)).setVisibility(View.GONE);
            }
        } else if (eventDetailBean.getLikeCount() > 0) {
            ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setTextColor(AppUtils.getColor(R.color.color_787878));

            // With at least one like, the status line shows the formatted like count in grey. The
            // type then decides whether an HTML-coloured label follows it.
            switch (eventDetailBean.getType()) {
                // Html.fromHtml renders the font tag, so the fixed literal appears after the count
                // in the given colour, separated by a tab.
                case 1:
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setText(Html.fromHtml(AppUtils.getStringFormat(R.string.str_event_collect, Integer.valueOf(eventDetailBean.getLikeCount())) + "\t<font color=\"#FFAB48\">门票</font>"));
                    break;
                case 2:
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setText(Html.fromHtml(AppUtils.getStringFormat(R.string.str_event_collect, Integer.valueOf(eventDetailBean.getLikeCount())) + "\t<font color=\"#2EBA73\"></font>"));

                    break;
                // For any other type, only the formatted like count is shown, as plain text with
                // no HTML.
                default:
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setText(AppUtils.getStringFormat(R.string.str_event_collect, Integer.valueOf(eventDetailBean.getLikeCount())));
            }

        } else if (eventDetailBean.getType() == 2) {
            ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setTextColor(AppUtils.getColor(R.color.color_2eba73));
            ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setText("");
        } else if (eventDetailBean.getType() == 1) {
            ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setTextColor(AppUtils.getColor(R.color.color_ffab48));
            ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setText("门票");
        } else {
            ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setText("");
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolderImpl(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the parent supply layout params while
        // RecyclerView itself attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_game, parent, false);
        return new BaseViewHolder(view);
    }

    // Styles the number and the trailing unit character differently
    private final SpannableString buildDaySpan(String text) {
        SpannableString spannableStr = new SpannableString(text);
        // Assumes the unit text is exactly one character. Indices [0, length-1) get the number
        // style and the last character gets the unit style. For "12" plus a one-character unit,
        // length 3 gives [0,2) and [2,3). An empty
        // string would make the end index -1, and setSpan would throw.
        spannableStr.setSpan(new TextAppearanceSpan(this.context, R.style.event_game_day_num), 0, text.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStr.setSpan(new TextAppearanceSpan(this.context, R.style.event_game_day_text), text.length() - 1, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStr;
    }

    /**
     * Clears the adapter's list, then copies in the caller's records when there are any. Passing
     * null or an empty list leaves the adapter empty. Passing the adapter's own events list also
     * empties it, because clear runs before addAll.
     */
    public final void setEvents(ArrayList<Activity2> activity2s) {
        this.events.clear();
        if (activity2s != null && activity2s.size() > 0) {
            this.events.addAll(activity2s);
        }
        // A full data-set change rebinds every visible row. That is also how a prior
        // setExamineMode call gets applied.
        notifyDataSetChanged();
    }


}
