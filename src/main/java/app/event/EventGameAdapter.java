package app.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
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
import java.util.Arrays;
import java.util.Date;

/**
 * Binds Activity2 items into item_event_game rows. Each row has an image, a title, a date or
 * countdown block, a location line and a status line.
 */
public final class EventGameAdapter extends OnMoreAdapter {

    /**
     * When true, the status line shows the review state from getIsExamine instead of the like
     * count or type tag.
     */
    public boolean examineMode;
    public final Context context;
    public final ArrayList<Activity2> events;
    public final SimpleDateFormat dateFormat;

    public EventGameAdapter(RecyclerView recyclerView) {
        super(recyclerView, null, 2, null);

        this.context = recyclerView.getContext();
        this.events = new ArrayList();
        // Uses the default locale and time zone. SimpleDateFormat is not thread-safe, and this
        // instance is shared by every bind and exposed through getDateFormat, so it must only be
        // used on the main thread.
        this.dateFormat = new SimpleDateFormat("MM月dd日HH:mm");
    }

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

        // For a position with no item the method returns early, and the holder keeps the views of
        // whatever it showed before.
        Activity2 item = ListUtils.getOrNull(this.events, position);
        if (item == null) {
            return;
        }
        Activity2 eventDetailBean = item;

        // The shuImg URL wins whenever it is non-empty. coverImg is only the fallback.
        if (TextUtils.isEmpty(eventDetailBean.getShuImg())) {
            ((AsyncImageView) holder.findViewById(R.id.iv_event_icon)).setUrl(eventDetailBean.getCoverImg());
        } else {
            ((AsyncImageView) holder.findViewById(R.id.iv_event_icon)).setUrl(eventDetailBean.getShuImg());
        }

        View view = holder.itemView.findViewById(R.id.tv_title_txt);
        ((TextView) view).setText(eventDetailBean.getName());

        // Resident items (flag 1) show a fixed label, hide every countdown view and parse no
        // timestamps.
        if (eventDetailBean.getIsResident() == 1) {
            View view1 = holder.itemView.findViewById(R.id.tv_event_time);
            ((TextView) view1).setText(AppUtils.getAppString(R.string.str_year));
            View view2 = holder.itemView.findViewById(R.id.tv_event_all);
            ((TextView) view2).setVisibility(View.VISIBLE);
            View view3 = holder.itemView.findViewById(R.id.tv_event_end);
            ((TextView) view3).setVisibility(View.GONE);
            View view4 = holder.itemView.findViewById(R.id.tv_event_day_num);
            ((TextView) view4).setVisibility(View.GONE);
            View view5 = holder.itemView.findViewById(R.id.tv_event_day_text);
            ((TextView) view5).setVisibility(View.GONE);
            View view6 = holder.itemView.findViewById(R.id.tv_event_end_time);
            ((TextView) view6).setVisibility(View.GONE);
        } else {

            // Gives output such as "03.05". A new instance is made on each bind, separate from the
            // shared dateFormat.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
            View view1 = holder.itemView.findViewById(R.id.tv_event_time);
            TextView textView = (TextView) view1;
            String activityStartTime = eventDetailBean.getActivityStartTime();
            // Start and end are epoch-millisecond strings. A null or non-numeric value makes
            // parseLong throw and aborts the bind. Resident items never reach this branch, so they
            // need no valid times.
            long parseLong = Long.parseLong(activityStartTime);
            String startText = simpleDateFormat.format(new Date(parseLong));
            String activityEndTime = eventDetailBean.getActivityEndTime();
            long parseLong2 = Long.parseLong(activityEndTime);
            String endText = simpleDateFormat.format(new Date(parseLong2));
            DateUtils dateHelper = DateUtils.INSTANCE;
            String activityStartTime2 = eventDetailBean.getActivityStartTime();
            long parseLong3 = Long.parseLong(activityStartTime2);
            Date date = new Date(parseLong3);
            String activityEndTime2 = eventDetailBean.getActivityEndTime();
            long parseLong4 = Long.parseLong(activityEndTime2);
            // One is added to the result of daysBetween. If daysBetween returns 0 for a start and
            // end on the same day, the label shows 1.
            textView.setText(startText + "-" + endText + "\t|\t" + (dateHelper.daysBetween(date, new Date(parseLong4)) + 1) + AppUtils.getAppString(R.string.str_game_day));

            // Order matters here. The ended test runs first, so the running test below only ever
            // sees now <= end, and anything left over has not started yet. Every branch sets the
            // visibility of the same five views, because a recycled holder keeps whatever the
            // previous item left visible.
            if (System.currentTimeMillis() > Long.parseLong(eventDetailBean.getActivityEndTime())) {
                View view2 = holder.itemView.findViewById(R.id.tv_event_end);
                ((TextView) view2).setVisibility(View.VISIBLE);
                View view3 = holder.itemView.findViewById(R.id.tv_event_all);
                ((TextView) view3).setVisibility(View.GONE);
                View view4 = holder.itemView.findViewById(R.id.tv_event_day_num);
                ((TextView) view4).setVisibility(View.GONE);
                View view5 = holder.itemView.findViewById(R.id.tv_event_end_time);
                ((TextView) view5).setVisibility(View.VISIBLE);
                View view6 = holder.itemView.findViewById(R.id.tv_event_end_time);
                ((TextView) view6).setTypeface(AppUtils.getDinBoldTypeface(this.context));
                View view7 = holder.itemView.findViewById(R.id.tv_event_end_time);
                TextView textView2 = (TextView) view7;
                String activityEndTime3 = eventDetailBean.getActivityEndTime();
                textView2.setText(AppUtils.formatMonthDay(Long.valueOf(Long.parseLong(activityEndTime3))));
                View view8 = holder.itemView.findViewById(R.id.tv_event_day_text);
                ((TextView) view8).setVisibility(View.GONE);
            } else {
                // Both bounds are inclusive. currentTimeMillis is read again for each test, so
                // this check and the ended check can see slightly different instants.
                if (System.currentTimeMillis() >= Long.parseLong(eventDetailBean.getActivityStartTime()) && System.currentTimeMillis() <= Long.parseLong(eventDetailBean.getActivityEndTime())) {
                    // Running: days left until the end
                    DateUtils dateHelper1 = DateUtils.INSTANCE;
                    Long now = System.currentTimeMillis();
                    String activityEndTime4 = eventDetailBean.getActivityEndTime();
                    // Unlike the range label above, no 1 is added to this count.
                    SpannableString string = buildDaySpan(String.valueOf(dateHelper1.daysBetween(now, Long.valueOf(Long.parseLong(activityEndTime4)))) + AppUtils.getAppString(R.string.str_game_day));

                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setText(string, TextView.BufferType.SPANNABLE);
                    View view5 = holder.itemView.findViewById(R.id.tv_event_day_text);
                    ((TextView) view5).setText(AppUtils.getAppString(R.string.str_game_end));
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setTextColor(AppUtils.getColor(R.color.color_2eba73));
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_text)).setTextColor(AppUtils.getColor(R.color.color_2eba73));
                    View view6 = holder.itemView.findViewById(R.id.tv_event_end);
                    ((TextView) view6).setVisibility(View.GONE);
                    View view7 = holder.itemView.findViewById(R.id.tv_event_all);
                    ((TextView) view7).setVisibility(View.GONE);
                    View view8 = holder.itemView.findViewById(R.id.tv_event_day_num);
                    ((TextView) view8).setVisibility(View.VISIBLE);
                    View view9 = holder.itemView.findViewById(R.id.tv_event_day_num);
                    ((TextView) view9).setTypeface(AppUtils.getDinBoldTypeface(this.context));
                    View view10 = holder.itemView.findViewById(R.id.tv_event_day_text);
                    ((TextView) view10).setVisibility(View.VISIBLE);
                    View view11 = holder.itemView.findViewById(R.id.tv_event_end_time);
                    ((TextView) view11).setVisibility(View.GONE);
                } else {
                    // Not started yet: days left until the start
                    DateUtils dateHelper2 = DateUtils.INSTANCE;
                    Long now2 = System.currentTimeMillis();
                    String activityStartTime3 = eventDetailBean.getActivityStartTime();
                    SpannableString string2 = buildDaySpan(String.valueOf(dateHelper2.daysBetween(now2, Long.valueOf(Long.parseLong(activityStartTime3)))) + AppUtils.getAppString(R.string.str_game_day));

                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setText(string2, TextView.BufferType.SPANNABLE);
                    View view12 = holder.itemView.findViewById(R.id.tv_event_day_text);
                    ((TextView) view12).setText(AppUtils.getAppString(R.string.str_game_start));
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_num)).setTextColor(AppUtils.getColor(R.color.color_2eba73));
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_day_text)).setTextColor(AppUtils.getColor(R.color.color_2eba73));
                    View view13 = holder.itemView.findViewById(R.id.tv_event_end);
                    ((TextView) view13).setVisibility(View.GONE);
                    View view14 = holder.itemView.findViewById(R.id.tv_event_all);
                    ((TextView) view14).setVisibility(View.GONE);
                    View view15 = holder.itemView.findViewById(R.id.tv_event_day_num);
                    ((TextView) view15).setVisibility(View.VISIBLE);
                    View view16 = holder.itemView.findViewById(R.id.tv_event_day_text);
                    ((TextView) view16).setVisibility(View.VISIBLE);
                    View view17 = holder.itemView.findViewById(R.id.tv_event_end_time);
                    ((TextView) view17).setVisibility(View.GONE);
                }
            }
        }

        // Every path below sets the visibility of tv_event_park, so a recycled row never keeps the
        // previous item's location line.
        if (TextUtils.isEmpty(item.getScenicName())) {
            if (GreenwayApplication.Companion.isInChengdu()) {
                View view18 = holder.itemView.findViewById(R.id.tv_event_park);
                Object[] args = new Object[1];
                Object[] distanceArgs = new Object[1];
                LocationUtil locationUtil = LocationUtil.INSTANCE;
                String latitude = eventDetailBean.getLatitude();
                // Coordinates are parsed only when isInChengdu is true. In that case a null or
                // non-numeric latitude or longitude throws NumberFormatException.
                double latitudeValue = Double.parseDouble(latitude);
                String longitude = eventDetailBean.getLongitude();
                // Mask 12 leaves the last two arguments at their defaults
                distanceArgs[0] = LocationUtil.getDistance$default(locationUtil, latitudeValue, Double.parseDouble(longitude), 0.0, 0.0, 12, null);
                // Formats with two decimals in the default locale, so 3.14159 becomes "3.14". Some
                // locales use a comma instead of a point.
                String distanceText = String.format("%.2f", Arrays.copyOf(distanceArgs, 1));
                args[0] = distanceText;
                ((TextView) view18).setText(AppUtils.getStringFormat(R.string.str_wc_spot, args));
                View view19 = holder.itemView.findViewById(R.id.tv_event_park);
                ((TextView) view19).setVisibility(View.VISIBLE);
            } else {
                View view20 = holder.itemView.findViewById(R.id.tv_event_park);
                ((TextView) view20).setText("");
                View view21 = holder.itemView.findViewById(R.id.tv_event_park);
                ((TextView) view21).setVisibility(View.GONE);
            }
        } else {

            if (GreenwayApplication.Companion.isInChengdu()) {
                View view22 = holder.itemView.findViewById(R.id.tv_event_park);
                TextView textView3 = (TextView) view22;
                String scenicName = eventDetailBean.getScenicName();
                Object[] args = new Object[1];
                Object[] distanceArgs = new Object[1];
                LocationUtil locationUtil = LocationUtil.INSTANCE;
                String latitude = eventDetailBean.getLatitude();
                double latitudeValue = Double.parseDouble(latitude);
                String longitude = eventDetailBean.getLongitude();
                // Mask 12 leaves the last two arguments at their defaults
                distanceArgs[0] = LocationUtil.getDistance$default(locationUtil, latitudeValue, Double.parseDouble(longitude), 0.0, 0.0, 12, null);
                String distanceText = String.format("%.2f", Arrays.copyOf(distanceArgs, 1));
                args[0] = distanceText;
                textView3.setText(scenicName + " |\t" + AppUtils.getStringFormat(R.string.str_wc_spot, args));
            } else {
                View view23 = holder.itemView.findViewById(R.id.tv_event_park);
                ((TextView) view23).setText(eventDetailBean.getScenicName());
            }
            View view24 = holder.itemView.findViewById(R.id.tv_event_park);
            ((TextView) view24).setVisibility(View.VISIBLE);
        }

        // The status row has a fixed precedence: examine mode first, then a positive like count,
        // then the type. setExamineMode only stores the flag, so callers must rebind to see the
        // change.
        if (this.examineMode) {
            int isExamine = eventDetailBean.getIsExamine();
            ((TextView) holder.itemView.findViewById(R.id.tv_enroll_time)).setVisibility(View.GONE);
            switch (isExamine) {
                case 0:
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setCompoundDrawablesWithIntrinsicBounds(AppResources.getDrawable(R.drawable.time_circle), null, null, null);
                    View view25 = holder.itemView.findViewById(R.id.tv_event_status);
                    ((TextView) view25).setText(AppUtils.getAppString(R.string.str_examine_one));
                    View view26 = holder.itemView.findViewById(R.id.tv_event_status);
                    ((TextView) view26).setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(eventDetailBean.getEnrollTime())) {
                        View view27 = holder.itemView.findViewById(R.id.tv_enroll_time);
                        TextView textView4 = (TextView) view27;
                        Object[] args = new Object[1];
                        SimpleDateFormat simpleDateFormat = this.dateFormat;
                        String enrollTime = eventDetailBean.getEnrollTime();
                        long parseLong5 = Long.parseLong(enrollTime);
                        // The shared pattern renders a timestamp at 5 March, 14:30 local time as
                        // "03月05日14:30".
                        args[0] = simpleDateFormat.format(new Date(parseLong5));
                        textView4.setText(AppUtils.getStringFormat(R.string.event_enrolled, args));
                        View view28 = holder.itemView.findViewById(R.id.tv_enroll_time);
                        ((TextView) view28).setVisibility(View.VISIBLE);
                    }
                    break;
                case 1:
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setCompoundDrawablesWithIntrinsicBounds(AppResources.getDrawable(R.drawable.check_circle), null, null, null);
                    View view29 = holder.itemView.findViewById(R.id.tv_event_status);
                    ((TextView) view29).setText(AppUtils.getAppString(R.string.str_examine_two));
                    View view30 = holder.itemView.findViewById(R.id.tv_event_status);
                    ((TextView) view30).setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(eventDetailBean.getEnrollTime())) {
                        View view31 = holder.itemView.findViewById(R.id.tv_enroll_time);
                        TextView textView5 = (TextView) view31;
                        Object[] args = new Object[1];
                        SimpleDateFormat simpleDateFormat2 = this.dateFormat;
                        String enrollTime2 = eventDetailBean.getEnrollTime();
                        long parseLong6 = Long.parseLong(enrollTime2);
                        args[0] = simpleDateFormat2.format(new Date(parseLong6));
                        textView5.setText(AppUtils.getStringFormat(R.string.event_enrolled, args));
                        View view32 = holder.itemView.findViewById(R.id.tv_enroll_time);
                        ((TextView) view32).setVisibility(View.VISIBLE);
                    }
                    break;
                case 2:
                    Drawable drawable = AppResources.getDrawable(R.drawable.frown);
                    ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                    View view33 = holder.itemView.findViewById(R.id.tv_event_status);
                    ((TextView) view33).setText(eventDetailBean.getActivity_status_info());
                    View view34 = holder.itemView.findViewById(R.id.tv_event_status);
                    ((TextView) view34).setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(eventDetailBean.getEnrollTime())) {
                        View view35 = holder.itemView.findViewById(R.id.tv_enroll_time);
                        TextView textView6 = (TextView) view35;
                        Object[] args = new Object[1];
                        SimpleDateFormat dateFormat = this.dateFormat;
                        String enrollTime3 = eventDetailBean.getEnrollTime();
                        long parseLong7 = Long.parseLong(enrollTime3);
                        args[0] = dateFormat.format(new Date(parseLong7));
                        textView6.setText(AppUtils.getStringFormat(R.string.event_enrolled, args));
                        View view36 = holder.itemView.findViewById(R.id.tv_enroll_time);
                        ((TextView) view36).setVisibility(View.VISIBLE);
                    }
                    break;
                // Any review value other than 0, 1 or 2 hides both the status and the enroll time.
                default:
                    View view37 = holder.itemView.findViewById(R.id.tv_event_status);
                    ((TextView) view37).setVisibility(View.GONE);
                    View view38 = holder.itemView.findViewById(R.id.tv_enroll_time);
                    ((TextView) view38).setVisibility(View.GONE);
            }
        } else if (eventDetailBean.getLikeCount() > 0) {
            ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setTextColor(AppUtils.getColor(R.color.color_787878));

            // Type 1 appends an orange tag after the like count through Html.fromHtml. Type 2
            // appends an empty font element, so only the count shows.
            switch (eventDetailBean.getType()) {
                case 1:
                    View view96 = holder.itemView.findViewById(R.id.tv_event_status);
                    ((TextView) view96).setText(Html.fromHtml(AppUtils.getStringFormat(R.string.str_event_collect, new Object[]{Integer.valueOf(eventDetailBean.getLikeCount())}) + "\t<font color=\"#FFAB48\">门票</font>"));
                    break;
                case 2:
                    View view97 = holder.itemView.findViewById(R.id.tv_event_status);
                    ((TextView) view97).setText(Html.fromHtml(AppUtils.getStringFormat(R.string.str_event_collect, new Object[]{Integer.valueOf(eventDetailBean.getLikeCount())}) + "\t<font color=\"#2EBA73\"></font>"));

                    break;
                default:
                    View view98 = holder.itemView.findViewById(R.id.tv_event_status);
                    ((TextView) view98).setText(AppUtils.getStringFormat(R.string.str_event_collect, new Object[]{Integer.valueOf(eventDetailBean.getLikeCount())}));
            }

        } else if (eventDetailBean.getType() == 2) {
            ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setTextColor(AppUtils.getColor(R.color.color_2eba73));
            View view99 = holder.itemView.findViewById(R.id.tv_event_status);
            ((TextView) view99).setText("");
        } else if (eventDetailBean.getType() == 1) {
            ((TextView) holder.itemView.findViewById(R.id.tv_event_status)).setTextColor(AppUtils.getColor(R.color.color_ffab48));
            View view100 = holder.itemView.findViewById(R.id.tv_event_status);
            ((TextView) view100).setText("门票");
        } else {
            View view101 = holder.itemView.findViewById(R.id.tv_event_status);
            ((TextView) view101).setText("");
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolderImpl(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself. The parent is
        // still passed so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_event_game, parent, false);
        return new BaseViewHolder(view);
    }

    // Styles the number and the trailing unit character differently
    private final SpannableString buildDaySpan(String text) {
        SpannableString spannableStr = new SpannableString(text);
        // Assumes the unit text is exactly one character. Indices [0, length-1) get the number
        // style and the last character gets the unit style. For "12" plus a one-character unit,
        // length 3 gives [0,2) and [2,3). Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE. An empty
        // string would make the end index -1, and setSpan would throw.
        spannableStr.setSpan(new TextAppearanceSpan(this.context, R.style.event_game_day_num), 0, text.length() - 1, 33);
        spannableStr.setSpan(new TextAppearanceSpan(this.context, R.style.event_game_day_text), text.length() - 1, text.length(), 33);
        return spannableStr;
    }

    /**
     * Copies the elements into the adapter's own list. Later changes to the caller's list are not
     * seen until setEvents is called again. Null or empty input just clears the list, and
     * notifyDataSetChanged then rebinds every row.
     */
    public final void setEvents(ArrayList<Activity2> activity2s) {
        this.events.clear();
        if (activity2s != null && activity2s.size() > 0) {
            this.events.addAll(activity2s);
        }
        notifyDataSetChanged();
    }


}
