/*
 * Ready-to-start panel that inflates its layout into itself and swaps between a short and a long
 * route view when either is tapped. setHasGuide stores the sport type and guide flag, shows or
 * hides the route guide and sets the bottom padding. initGuideData then fills the header, route
 * name, distance and description, taking its header from the type stored by the latest setHasGuide
 * call, or walk by default. initGoListener forwards go-button taps to a caller callback, and
 * playGoLoading and cancelGoLoading show and hide the loading animation, with every child view
 * fetched through a lazily built id-to-view cache.
 */
package com.norlebex.greenway.sport.widget;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.LottieAnimView;


import java.util.HashMap;


import app.sport.SportType;

public final class ReadyWidget extends android.widget.LinearLayout {
    public boolean hasGuide;
    /**
     * Tracks which of goShort and goLong is visible; changeState keeps it in step so each tap
     * flips from the current state.
     */
    public boolean shortState = true;
    /**
     * Sport type key read by initGuideData and replaced by setHasGuide; only cycling, walk and run
     * pass the switches, anything else throws.
     */
    public java.lang.String type = "walk";
    /**
     * One listener shared by both route views, so a tap on whichever is visible swaps to the
     * other. Field initializers run after the superclass constructor but before the constructor
     * body, so it is set by the time the body registers it.
     */
    public final android.view.View.OnClickListener clickListener = new android.view.View.OnClickListener() {
        @java.lang.Override()
        public final void onClick(android.view.View it) {
            changeState(!shortState);
        }
    };
    /**
     * Lazily created map from view id to view, filled by _$_findCachedViewById.
     */
    public java.util.HashMap _$_findViewCache;
    
    public ReadyWidget(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs) {
        super(context, attrs);
        // inflate with attachToRoot true returns this widget itself, so these layout params apply
        // to the widget: full width, height of its content.
        LayoutInflater.from(context).inflate(R.layout.widget_sport_ready_go, this, true)
                .setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
        setOrientation(LinearLayout.VERTICAL);
        // Starts in the short view.
        changeState(true);
        _$_findCachedViewById(R.id.goShort).setOnClickListener(clickListener);
        _$_findCachedViewById(R.id.goLong).setOnClickListener(clickListener);
    }
    
    /**
     * Shows exactly one of goShort and goLong: true shows the short one, false the long one. The
     * field is updated afterwards so the next tap negates the new state.
     */
    private final void changeState(boolean shortState) {
        View goShort = _$_findCachedViewById(R.id.goShort);
        goShort.setVisibility(shortState ? View.VISIBLE : View.GONE);
        View goLong = _$_findCachedViewById(R.id.goLong);
        goLong.setVisibility(shortState ? View.GONE : View.VISIBLE);
        this.shortState = shortState;
    }
    
    /**
     * Turns a distance string in metres into display text: above 1000 it is divided by 1000 and
     * formatted to two decimals in the default locale with km, e.g. "1500" gives 1.50 km;
     * otherwise m is appended to the original text, e.g. "1000" gives 1000 m. Text that fails to
     * parse is returned unchanged.
     */
    private final java.lang.String getStartDistance(java.lang.String startDistance) {
        try {
            float distance = Float.parseFloat(startDistance);
            if (distance > 1000) {
                startDistance = String.format("%.2f", distance / 1000.0F) + " km";
            } else {
                startDistance = startDistance + " m";
            }
        } catch (Exception e) {
            // not a number: the value is shown as given
        }
        return startDistance;
    }
    
    /**
     * 导航栏初始化
     */
    public final void initGuideData(@org.jetbrains.annotations.NotNull()
    java.lang.String routeDistance, @org.jetbrains.annotations.NotNull()
    java.lang.String startDistance, @org.jetbrains.annotations.NotNull()
    java.lang.String routeName, @org.jetbrains.annotations.NotNull()
    java.lang.String routeDesc) {
        TextView routeDistanceTv = (TextView) _$_findCachedViewById(R.id.routeDistanceTv);
        String title;
        // The header is a fixed text per stored type rather than a string resource; an unknown
        // type throws before any view is filled.
        switch (this.type) {
            case "cycling":
                title = "\u7eff\u9053\u9a91\u884c";
                break;
            case "walk":
                title = "\u7eff\u9053\u6b65\u884c";
                break;
            case "run":
                title = "\u7eff\u9053\u8dd1\u6b65";
                break;
            default:
                throw new RuntimeException("Wrong SportType");
        }
        routeDistanceTv.setText(title);
        TextView routeShortName = (TextView) _$_findCachedViewById(R.id.routeShortName);
        routeShortName.setText(routeName);
        TextView routeShortDistance = (TextView) _$_findCachedViewById(R.id.routeShortDistance);
        // Short and long views get the same converted distance inside the distance_to_you string
        // resource.
        routeShortDistance.setText(getContext().getString(R.string.distance_to_you, getStartDistance(startDistance)));
        TextView routeLongName = (TextView) _$_findCachedViewById(R.id.routeLongName);
        routeLongName.setText(routeName);
        TextView routeLongDistance = (TextView) _$_findCachedViewById(R.id.routeLongDistance);
        routeLongDistance.setText(getContext().getString(R.string.distance_to_you, getStartDistance(startDistance)));
        TextView routeLongDesc = (TextView) _$_findCachedViewById(R.id.routeLongDesc);
        routeLongDesc.setText(routeDesc);
    }
    
    /**
     * 导航状态和显示内容改变
     * @param hasGuide
     */
    public final void setHasGuide(boolean hasGuide, @SportType()
    @org.jetbrains.annotations.NotNull()
    java.lang.String type) {
        // Both fields are stored before the type check, so when hasGuide is false an unknown type
        // is kept even though the call then throws.
        this.hasGuide = hasGuide;
        this.type = type;
        // Without a guide the route guide block is hidden and the header shows the sport title
        // resource for the type; with a guide the header is left for initGuideData to fill.
        if (!hasGuide) {
            View routeGuide = _$_findCachedViewById(R.id.routeGuide);
            routeGuide.setVisibility(View.GONE);
            TextView routeDistanceTv = (TextView) _$_findCachedViewById(R.id.routeDistanceTv);
            switch (type) {
                case "cycling":
                    routeDistanceTv.setText(getContext().getString(R.string.sport_cycle_title));
                    break;
                case "walk":
                    routeDistanceTv.setText(getContext().getString(R.string.sport_walk_title));
                    break;
                case "run":
                    routeDistanceTv.setText(getContext().getString(R.string.sport_run_title));
                    break;
                default:
                    throw new RuntimeException("Wrong SportType");
            }
        } else {
            View routeGuide = _$_findCachedViewById(R.id.routeGuide);
            routeGuide.setVisibility(View.VISIBLE);
        }
        // Less bottom space when the guide is shown. The dp value is converted to pixels and
        // truncated, e.g. at density 2.0 this gives 22 px or 52 px; other paddings are kept.
        float bottomDp = hasGuide ? 11.0F : 26.0F;
        int bottomPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, bottomDp,
                getContext().getResources().getDisplayMetrics());
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomPadding);
    }
    
    /**
     * 开始按钮点击后的响应事件
     * @param onGo
     */
    public final void initGoListener(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> onGo) {
        // Replaces any earlier go listener; onGo runs on every tap.
        _$_findCachedViewById(R.id.go).setOnClickListener(new ReadyWidgetGoClickListener(onGo));
    }
    
    /**
     * 显示GoLoading动画
     */
    public final void playGoLoading() {
        // Made visible before playing so the animation is seen; cancelGoLoading reverses both
        // steps.
        LottieAnimView goLoading = (LottieAnimView) _$_findCachedViewById(R.id.go_loading);
        goLoading.setVisibility(View.VISIBLE);
        goLoading.playAnimation();
    }
    
    /**
     * 关闭GoLoading动画
     */
    public final void cancelGoLoading() {
        LottieAnimView goLoading = (LottieAnimView) _$_findCachedViewById(R.id.go_loading);
        goLoading.setVisibility(View.GONE);
        goLoading.cancelAnimation();
    }
    
    /**
     * Empties the cache but keeps the map, so later lookups call findViewById again.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    /**
     * Returns the view for an id, calling findViewById only on a cache miss, with the int id boxed
     * as the key. A lookup that finds nothing stores null, which counts as a miss again next time.
     */
    public android.view.View _$_findCachedViewById(int viewId) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            _$_findViewCache.put(viewId, view);
        }
        return view;
    }
}
