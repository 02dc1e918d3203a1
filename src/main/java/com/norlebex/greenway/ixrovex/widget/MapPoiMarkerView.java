/*
 * Marker view for a map guide point: it inflates its layout into itself and fills a title and a
 * distance label from either a park list item or a map item. The constructor flag only restyles
 * the title with white text and the selected background; it does not touch the distance label. For
 * a park, the distance label is shown only when the application reports a location, with the
 * distance formatted using kilometre and metre unit labels.
 */
package com.norlebex.greenway.ixrovex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.GuideParkListResponse;
import com.norlebex.greenway.network.model.MapItemData;
import com.norlebex.greenway.system.GreenwayApplication;

import app.nav.AppExtensionsKt;

import app.util3.LocationUtil;

/**
 * 地图导览POI marker
 */
public class MapPoiMarkerView extends FrameLayout {

    public TextView titleText;
    public TextView distanceText;

    public MapPoiMarkerView(Context context,boolean hasDistance) {
        this(context, null,hasDistance);
    }

    public MapPoiMarkerView(Context context, @Nullable AttributeSet attrs,boolean hasDistance) {
        super(context, attrs, 0);
        // attachToRoot is true, so the layout's children become children of this view and the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_map_poi_marker, this, true);
        titleText = findViewById(R.id.view_map_marker_title_tv);
        distanceText = findViewById(R.id.distance);
        
        if (hasDistance){
            titleText.setTextColor(ContextCompat.getColor(context, R.color.white));
            titleText.setBackgroundResource(R.drawable.bg_map_marker_selected);}
    }

    public void setData(GuideParkListResponse data) {
        if (GreenwayApplication.Companion.hasLocation()){
        double distance = LocationUtil.Companion.getDistance(data.getLatitude(), data
                .getLongitude());
        String dis = AppExtensionsKt.formatDistance(distance, "公里", "米");
            distanceText.setText(dis);
            distanceText.setVisibility(VISIBLE);}
        else {
            distanceText.setVisibility(GONE);
        }
        titleText.setText(data.getName());
    }

    /**
     * Null data leaves both labels untouched; otherwise the distance text is set and its
     * visibility is left as it was.
     */
    public void setData(MapItemData data) {
        if (data != null) {
            distanceText.setText("32.8公里");
            titleText.setText(data.getName());
        }
    }
}
