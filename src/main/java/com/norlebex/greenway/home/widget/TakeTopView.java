/*
 * Shows one BestFilmAddr entry: banner images, title, a distance and source line, an expandable
 * brief and a navigation button. The constructor inflates the layout and wires the navigation
 * click, which reads data only when tapped, so it always uses the entry from the latest setData
 * call. setData must run before the button is tapped, since the handler reads data's fields
 * directly. Child views are fetched through a per-view id cache.
 */
package com.norlebex.greenway.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.detail.widget.DetailImageView;
import com.norlebex.greenway.network.model.BestFilmAddr;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.widget.ExpandableTextView;

import app.nav.AppExtensionsKt;

import kotlin.Unit;

import java.util.HashMap;

public final class TakeTopView extends FrameLayout {
    public BestFilmAddr data;
    public HashMap<Integer, View> _$_findViewCache;

    public final void setData(BestFilmAddr data) {
        this.data = data;
        ((DetailImageView) _$_findCachedViewById(R.id.bannerView)).initData(data.getImageList());
        TextView title = (TextView) _$_findCachedViewById(R.id.title);
        title.setText(data.getTitle());
        TextView distance = (TextView) _$_findCachedViewById(R.id.distance);
        StringBuilder builder = new StringBuilder();
        // With location enabled, distance "1.2km" and source "Lake Park" give "1.2km | Lake Park";
        // without it the line shows only "Lake Park".
        if (GreenwayApplication.Companion.isLocationEnabled()) {
            builder.append(data.getDistance());
            builder.append(" | ");
        }
        distance.setText(builder.append(data.getSourceScenicName()).toString());
        ((ExpandableTextView) _$_findCachedViewById(R.id.contentView)).setTextAndState(data.getBrief(), true);
    }

    public TakeTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.view_take_top_view, this, true);
        TextView navigation = (TextView) _$_findCachedViewById(R.id.navigation);
        // The handler returns Unit.INSTANCE because the onClick extension takes a Kotlin function
        // returning Unit; "scenicSpot" is passed as a fixed last argument for every entry.
        AppExtensionsKt.onClick(navigation, () -> {
            AppExtensionsKt.startNavigation(context, data.getTitle(), data.getAddress(),
                    data.getLatitude(), data.getLongitude(), "scenicSpot");
            return Unit.INSTANCE;
        });
        ((ExpandableTextView) _$_findCachedViewById(R.id.contentView)).setListener(expanded -> {
        });
    }

    public TakeTopView(Context context) {
        this(context, null, 0);
    }

    public TakeTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // Child views are looked up once and then served from the cache
    public View _$_findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        // A lookup that found nothing stores null, so that id is searched for again on the next
        // call.
        View view = _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * After clearing, every id is looked up afresh on its next request.
     */
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
}
