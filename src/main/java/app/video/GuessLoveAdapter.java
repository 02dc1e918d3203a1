/*
 * Binds rows for a LoopAdapter over GuessLoveResponse beans, and every row uses the same layout.
 * The adapter-wide dataType, "strategy" unless setDataType changes it, decides which extras each
 * row shows. Route types show tags and a mileage/distance line, and "live" shows a play count, an
 * animation and the introduction. "periphery" shows gray tags and a price, "strategy" shows tags
 * and a scenic name, and any other type shows tags only. Whatever text a branch leaves is shown in
 * the name view.
 */
package app.video;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;
import com.norlebex.greenway.R;
import com.norlebex.greenway.home.detail.widget.AppTagsView;
import com.norlebex.greenway.network.model.GuessLoveResponse;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.AsyncImageView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.recycler.LoopAdapter;

import app.nav.AppExtensionsKt;

import app.util3.LocationUtil;

public final class GuessLoveAdapter extends LoopAdapter<GuessLoveResponse> {
    public String dataType = "strategy";

    /**
     * This changes no rows by itself; the new type applies from the next bind. A type that
     * bindItem does not name falls to the tags-only default.
     */
    public final void setDataType(@NotNull String type) {
        this.dataType = type;
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    public void bindItem(@NotNull BaseViewHolder holder, int position, @Nullable GuessLoveResponse bean) {
        if (bean != null) {
            ((AsyncImageView)holder.findViewById(R.id.imageView)).setUrl(bean.getImage());
            ((TextView)holder.findViewById(R.id.title)).setText(bean.getName());
            ((TextView)holder.findViewById(R.id.des_tv)).setVisibility(View.GONE);
            // The text stays empty unless a route branch or the "strategy" branch sets it, and
            // empty text hides the name view below.
            CharSequence text = "";
            switch (this.dataType) {
                case "green_route":
                case "motion_route":
                case "scenic_route": {
                    ((AppTagsView)holder.findViewById(R.id.app_tags_view)).setData(bean.getTag());
                    // The distance is worked out from the bean's latitude and longitude on every
                    // route bind, even when no location is known and it is not shown.
                    String distance = AppExtensionsKt.formatDistanceTwoDecimals$default(LocationUtil.distance$default(LocationUtil.INSTANCE, bean.getLatitude(), bean.getLongitude(), 0.0D, 0.0D, 12, null), null, null, 3, null);
                    StringBuilder builder = new StringBuilder();
                    CharSequence mileage = bean.getMileage();
                    // With mileage "12" the line is "全程12公里"; with a location it grows to "全程12公里
                    // | 距离 " followed by the formatted distance. Empty mileage with a location
                    // makes the line start with " | ".
                    if (mileage != null && mileage.length() != 0) {
                        builder.append("全程" + bean.getMileage() + "公里");
                    }

                    if (GreenwayApplication.Companion.hasLocation()) {
                        builder.append(" | ");
                        builder.append("距离 ");
                        builder.append(distance);
                    }

                    text = builder.toString();
                    break;
                }
                case "live": {
                    TextView playCountTv = (TextView)holder.findViewById(R.id.play_count_tv);
                    AppExtensionsKt.setVisible(playCountTv, true);
                    playCountTv.setText(bean.getAudience());
                    AppExtensionsKt.setVisible(holder.findViewById(R.id.live_tag_view), false);
                    AppExtensionsKt.setVisible(holder.findViewById(R.id.anim_lav), true);
                    TextView desTv = (TextView)holder.findViewById(R.id.des_tv);
                    AppExtensionsKt.setVisible(desTv, true);
                    desTv.setText(bean.getIntroduce());
                    break;
                }
                case "periphery":
                    ((AppTagsView)holder.findViewById(R.id.app_tags_view)).setDataGray(bean.getTag());
                    AppExtensionsKt.setVisible(holder.findViewById(R.id.price), true);
                    ((TextView)holder.findViewById(R.id.money)).setText(bean.getPrice());
                    break;
                case "strategy":
                    ((AppTagsView)holder.findViewById(R.id.app_tags_view)).setData(bean.getTag());
                    text = bean.getStrategyScenicName();
                    break;
                default:
                    ((AppTagsView)holder.findViewById(R.id.app_tags_view)).setData(bean.getTag());
                    break;
            }

            // Empty text hides the name row with GONE.
            boolean isEmpty = text.length() == 0;
            TextView name = (TextView)holder.findViewById(R.id.name);
            name.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
            name.setText(text);
        }
    }

    @Override
    public int getItemLayoutId(int position) {
        return R.layout.item_list_guess_love_new;
    }
}
