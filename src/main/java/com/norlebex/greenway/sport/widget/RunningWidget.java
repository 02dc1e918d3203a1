/*
 * In-exercise panel that inflates its layout, wires its stop, pause and go-on controls, and shows
 * live statistics. Pause hides itself and shows stop and go-on; go-on reverses this, and each then
 * calls its matching callback field. Those fields start as the shared no-op actions and are read
 * through their getters at tap time, so a setter call made later takes effect without rewiring any
 * listener. setStatisticData redraws title, speed or step count, distance, time and heat from each
 * new data object.
 */
package com.norlebex.greenway.sport.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;

import kotlin.Unit;

import java.util.HashMap;


/**
 * 开始运动显示的控件
 */
public final class RunningWidget extends androidx.constraintlayout.widget.ConstraintLayout {
    /**
     * Called from the stop button's own callback rather than a click listener.
     */
    @org.jetbrains.annotations.NotNull()
    public kotlin.jvm.functions.Function0<kotlin.Unit> onStopClick = EmptyStopClickAction.INSTANCE;
    @org.jetbrains.annotations.NotNull()
    public kotlin.jvm.functions.Function0<kotlin.Unit> onPauseClick = EmptyPauseClickAction.INSTANCE;
    @org.jetbrains.annotations.NotNull()
    public kotlin.jvm.functions.Function0<kotlin.Unit> onGoOnClick = EmptyGoOnClickAction.INSTANCE;
    public java.util.HashMap _$_findViewCache;
    
    public RunningWidget(@org.jetbrains.annotations.NotNull()
    android.content.Context context, @org.jetbrains.annotations.Nullable()
    android.util.AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.widget_sport_running, this, true);
        // Listeners are wired once here; each looks up views through the cache when it runs.
        initListener();
    }
    
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function0<kotlin.Unit> getOnStopClick() {
        return onStopClick;
    }
    
    public final void setOnStopClick(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> onStopClick) {
        this.onStopClick = onStopClick;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function0<kotlin.Unit> getOnPauseClick$app_officialRelease() {
        return onPauseClick;
    }
    
    public final void setOnPauseClick$app_officialRelease(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> onPauseClick) {
        this.onPauseClick = onPauseClick;
    }
    
    @org.jetbrains.annotations.NotNull()
    public final kotlin.jvm.functions.Function0<kotlin.Unit> getOnGoOnClick$app_officialRelease() {
        return onGoOnClick;
    }
    
    public final void setOnGoOnClick$app_officialRelease(@org.jetbrains.annotations.NotNull()
    kotlin.jvm.functions.Function0<kotlin.Unit> onGoOnClick) {
        this.onGoOnClick = onGoOnClick;
    }
    
    private final void initListener() {
        ((SportStopBtn) _$_findCachedViewById(R.id.sportStop)).setSportStopBtnCallback(() -> {
            getOnStopClick().invoke();
            return Unit.INSTANCE;
        });
        _$_findCachedViewById(R.id.pause).setOnClickListener(view -> {
            // view is the pause button itself, hidden while paused.
            view.setVisibility(View.GONE);
            _$_findCachedViewById(R.id.sportStop).setVisibility(View.VISIBLE);
            _$_findCachedViewById(R.id.goon).setVisibility(View.VISIBLE);
            getOnPauseClick$app_officialRelease().invoke();
        });
        _$_findCachedViewById(R.id.goon).setOnClickListener(view -> {
            _$_findCachedViewById(R.id.pause).setVisibility(View.VISIBLE);
            _$_findCachedViewById(R.id.sportStop).setVisibility(View.GONE);
            // Hides the go-on button itself, restoring the running layout.
            view.setVisibility(View.GONE);
            getOnGoOnClick$app_officialRelease().invoke();
        });
    }
    
    /**
     * 每次获得新的数据，都更新界面
     * @param data
     */
    public final void setStatisticData(@org.jetbrains.annotations.NotNull()
    com.norlebex.greenway.sport.SportStatisticData data) {
        TextView runningTitle = (TextView) _$_findCachedViewById(R.id.runningTitle);
        String title;
        // An unknown type throws before any text changes, and a null type throws from the string
        // switch.
        switch (data.getType()) {
            case "cycling":
                title = getContext().getString(R.string.sport_cycle_title);
                break;
            case "walk":
                title = getContext().getString(R.string.sport_walk_title);
                break;
            case "run":
                title = getContext().getString(R.string.sport_run_title);
                break;
            default:
                throw new RuntimeException("Wrong SportType");
        }
        runningTitle.setText(title);
        // Walk shows the step count under a fixed label; cycling and run show speed under Km/H.
        // Both paths rewrite the label, so a type change between calls updates it.
        if ("walk".equals(data.getType())) {
            TextView velocityUnit = (TextView) _$_findCachedViewById(R.id.velocityUnit);
            velocityUnit.setText("\u6b65\u6570");
            TextView velocityValue = (TextView) _$_findCachedViewById(R.id.velocityValue);
            velocityValue.setText(data.calStepNum());
        } else {
            TextView velocityUnit = (TextView) _$_findCachedViewById(R.id.velocityUnit);
            velocityUnit.setText("Km/H");
            TextView velocityValue = (TextView) _$_findCachedViewById(R.id.velocityValue);
            velocityValue.setText(data.calSpeed());
        }
        // Distance, time and heat are shown as returned by the data object, for every type.
        TextView runningDistance = (TextView) _$_findCachedViewById(R.id.runningDistance);
        runningDistance.setText(data.calDistance());
        TextView timeValue = (TextView) _$_findCachedViewById(R.id.timeValue);
        timeValue.setText(data.calTime());
        TextView heatValue = (TextView) _$_findCachedViewById(R.id.heatValue);
        heatValue.setText(data.calHeat());
    }
    
    /**
     * Clears cached views so the next lookup goes back to findViewById.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this._$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }
    
    /**
     * Same lazy id-to-view cache as in ReadyWidget: findViewById runs only on a miss, and a null
     * result is stored and looked up again later.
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
