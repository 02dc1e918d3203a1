// Stands in for the Tencent map SDK's map view (com.tencent.tencentmap.mapsdk.maps.MapView). It draws a
// plain background (the tiles come from Tencent's renderer and servers), owns the TencentMap (stand-in),
// reports the map as loaded once attached, and turns taps, long presses, drags and double taps into the
// map's clicks, camera moves and gesture callbacks.
package com.tencent.tencentmap.mapsdk.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener;

public class MapView extends FrameLayout {

    private TencentMap map;
    private TencentMapOptions options;
    private View infoWindow;
    private final GestureDetector detector;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, TencentMapOptions options) {
        this(context, (AttributeSet) null);
        this.options = options;
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        setClickable(true);
        // Only one-finger taps, long presses, drags, double taps and flings are recognised here.
        // Pinches to zoom, rotate or tilt, which the SDK's map view handles, do nothing in this
        // stub.
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                for (TencentMapGestureListener l : listeners()) l.onDown(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (TencentMapGestureListener l : listeners()) {
                    if (l.onSingleTap(e.getX(), e.getY())) return true;
                }
                getMap().onTap(e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                for (TencentMapGestureListener l : listeners()) {
                    if (l.onDoubleTap(e.getX(), e.getY())) return true;
                }
                getMap().onZoomGesture(1f);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                for (TencentMapGestureListener l : listeners()) {
                    if (l.onLongPress(e.getX(), e.getY())) return;
                }
                getMap().onLongPress(e.getX(), e.getY());
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                for (TencentMapGestureListener l : listeners()) {
                    if (l.onScroll(dx, dy)) return true;
                }
                getMap().onDrag(dx, dy);
                return true;
            }

            // A fling only reaches the gesture listeners. Unlike the SDK, the map does not keep
            // sliding after the finger lifts.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                for (TencentMapGestureListener l : listeners()) l.onFling(vx, vy);
                return true;
            }
        });
    }

    private java.util.List<TencentMapGestureListener> listeners() {
        return new java.util.ArrayList<>(getMap().gestureListeners());
    }

    public TencentMap getMap() {
        if (map == null) {
            map = new TencentMap(this, options != null ? options : new TencentMapOptions());
            if (isAttachedToWindow()) postLoaded();
        }
        return map;
    }

    public TencentMap getMap(TencentMapOptions options) {
        if (map == null) this.options = options;
        return getMap();
    }

    private void postLoaded() {
        post(new Runnable() {
            @Override
            public void run() {
                if (map != null) map.onLoaded();
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (map != null) postLoaded();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            for (TencentMapGestureListener l : listeners()) l.onUp(event.getX(), event.getY());
            for (TencentMapGestureListener l : listeners()) l.onMapStable();
        }
        return true;
    }

    /** Shows an info window view with its bottom centre at (x, y). */
    void showInfoWindow(View window, int x, int y) {
        hideInfoWindow();
        infoWindow = window;
        if (window.getParent() instanceof ViewGroup) ((ViewGroup) window.getParent()).removeView(window);
        addView(window, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        window.measure(spec, spec);
        window.setTranslationX(x - window.getMeasuredWidth() / 2f);
        window.setTranslationY(y - window.getMeasuredHeight());
    }

    void hideInfoWindow() {
        if (infoWindow != null) {
            removeView(infoWindow);
            infoWindow = null;
        }
    }

    // ---- lifecycle: the SDK's renderer follows these; there is no renderer here ----

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onRestart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onLowMemory() {
    }

    /**
     * The SDK frees its map here. This stub only removes the info window and turns off the
     * my-location layer, which deactivates any location source that is set.
     */
    public void onDestroy() {
        hideInfoWindow();
        if (map != null) map.setMyLocationEnabled(false);
    }
}
