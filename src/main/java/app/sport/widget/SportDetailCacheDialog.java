/*
 * Shows a non-cancellable dialog about a sport record held by SportDetailCacheManager, with its
 * texts and confirm action chosen by whether that sport has finished. For a finished sport,
 * confirm hands the cached statistics and track to SportResultActivity through a sticky event and
 * clears the cache; for an unfinished one, it starts SportDetailActivity for the cached sport id.
 * Cancel clears the cache in either state. Both buttons then notify the optional Callback and
 * dismiss. Views are looked up through a per-instance cache that is emptied when the view is
 * destroyed.
 */
package app.sport.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.sport.SportStatisticData;
import com.norlebex.greenway.sport.ui.SportDetailActivity;
import com.norlebex.greenway.sport.ui.SportResultActivity;

import app.dialog3.SafeDialogFragment;

import java.util.HashMap;

import app.sport.util.SportDetailCacheManager;
import app.synotra.SportDataEvent;


@SuppressWarnings("ALL")
public final class SportDetailCacheDialog extends SafeDialogFragment {
    public static final Companion Companion = new Companion();
    /**
     * Optional listener, read once per click; when null, the buttons still act and dismiss.
     */
    public Callback callback;
    /**
     * Lazily created map from view id to looked-up view, cleared in onDestroyView.
     */
    public java.util.HashMap _$_findViewCache;
    
    @java.lang.Override()
    public android.view.View onCreateView(android.view.LayoutInflater inflater,
    android.view.ViewGroup container,
    android.os.Bundle savedInstanceState) {
        // The feature is requested before any content is added.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.widget_sport_detail_cache_dialog, container, true);
    }
    
    @java.lang.Override()
    public void onResume() {
        super.onResume();
        Dialog dialog = requireDialog();
        Window window = dialog.getWindow();
        if (window != null) {
            // The background is transparent, the window is centred and wraps its width, and the
            // decor padding is removed.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.gravity = Gravity.CENTER;
            attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(attributes);
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }
    
    @java.lang.Override()
    public void onViewCreated(android.view.View view,
    android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cancelling is off, so back presses and outside taps do nothing and the cached record is
        // only acted on through a button.
        setCancelable(false);
        // Finished sport: offer to save and upload; interrupted sport: offer to resume
        if (SportDetailCacheManager.INSTANCE.isSportFinished()) {
            // The texts are set once, from the state at creation time; the confirm handler reads
            // the finished state again when pressed.
            TextView titleView = (TextView) _$_findCachedViewById(R.id.sport_detail_cache_title_tv);
            if (titleView != null) {
                titleView.setText("\u60a8\u7684\u8fd0\u52a8\u5df2\u7ed3\u675f\uff0c\u662f\u5426\u4fdd\u5b58\u5e76\u4e0a\u4f20\u6570\u636e\uff1f");
            }
            TextView nextView = (TextView) _$_findCachedViewById(R.id.sport_detail_cache_next_tv);
            if (nextView != null) {
                nextView.setText("\u4fdd\u5b58");
            }
            TextView cancelView = (TextView) _$_findCachedViewById(R.id.sport_detail_cache_cancel_tv);
            if (cancelView != null) {
                cancelView.setText("\u4e0d\u9700\u8981");
            }
        } else {
            TextView titleView = (TextView) _$_findCachedViewById(R.id.sport_detail_cache_title_tv);
            if (titleView != null) {
                titleView.setText("\u60a8\u7684\u8fd0\u52a8\u5df2\u4e2d\u65ad\uff0c\u662f\u5426\u6062\u590d\uff1f");
            }
            TextView nextView = (TextView) _$_findCachedViewById(R.id.sport_detail_cache_next_tv);
            if (nextView != null) {
                nextView.setText("\u7ee7\u7eed\u8fd0\u52a8");
            }
            TextView cancelView = (TextView) _$_findCachedViewById(R.id.sport_detail_cache_cancel_tv);
            if (cancelView != null) {
                cancelView.setText("\u5426");
            }
        }
        // The same ids are looked up again; the cache returns the views already found above.
        TextView nextView = (TextView) _$_findCachedViewById(R.id.sport_detail_cache_next_tv);
        if (nextView != null) {
            nextView.setOnClickListener(v -> {
                if (SportDetailCacheManager.INSTANCE.isSportFinished()) {
                    Context context = getContext();
                    // The cache is cleared only inside this check, so with no context or no
                    // statistics the record stays cached and only the callback and dismissal
                    // follow.
                    if (context != null && SportDetailCacheManager.INSTANCE.getSportDetailStatisticData() != null) {
                        SportStatisticData data = SportDetailCacheManager.INSTANCE.getSportDetailStatisticData();
                        if (data != null) {
                            // Posting sticky before starting the activity keeps the event on the
                            // bus, so a subscriber that registers after the start still receives
                            // the statistics and track data.
                            org.greenrobot.eventbus.EventBus.getDefault().postSticky(new SportDataEvent(data, SportDetailCacheManager.INSTANCE.getSportDetailTrackData()));
                            SportResultActivity.Companion.start(context);
                        }
                        SportDetailCacheManager.INSTANCE.clearSportCache();
                    }
                } else {
                    Context context = getContext();
                    if (context != null) {
                        String sportId = SportDetailCacheManager.INSTANCE.getSportId();
                        // A null sport id is passed as an empty string, and the cache is not
                        // cleared on this path.
                        SportDetailActivity.Companion.start(context, sportId == null ? "" : sportId, true);
                    }
                }
                // Confirm is reported for both branches, after any screen start and before
                // dismissal.
                Callback current = callback;
                if (current != null) {
                    current.onConfirm();
                }
                dismiss();
            });
        }
        TextView cancelView = (TextView) _$_findCachedViewById(R.id.sport_detail_cache_cancel_tv);
        if (cancelView != null) {
            cancelView.setOnClickListener(v -> {
                // Cancel discards the cache whatever the finished state, before the listener is
                // told.
                SportDetailCacheManager.INSTANCE.clearSportCache();
                Callback current = callback;
                if (current != null) {
                    current.onCancel();
                }
                dismiss();
            });
        }
    }
    
    public final void setCallback(
    app.sport.widget.SportDetailCacheDialog.Callback callback) {
        this.callback = callback;
    }
    
    public SportDetailCacheDialog() {
        super();
    }
    
    @java.lang.Override()
    public void _$_clearFindViewByIdCache() {
        if (_$_findViewCache != null) {
            _$_findViewCache.clear();
        }
    }
    
    @java.lang.Override()
    public View _$_findCachedViewById(int id) {
        // Returns null before the view exists or after it is destroyed; otherwise the first lookup
        // for each id is stored and reused.
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after super drops references to the destroyed views, so a recreated view is
        // looked up fresh.
        _$_clearFindViewByIdCache();
    }
    
    /**
     * onConfirm follows the confirm button and onCancel the cancel button; each runs after the
     * cache work and before dismissal.
     */
    public static abstract interface Callback {
        
        public abstract void onCancel();
        
        public abstract void onConfirm();
    }
    
    public static final class Companion {
        
        /**
         * Returns a plain new dialog with no arguments; its behaviour depends on setCallback and
         * on SportDetailCacheManager's state.
         */
        public final app.sport.widget.SportDetailCacheDialog newInstance() {
            return new SportDetailCacheDialog();
        }
        
        public Companion() {
            super();
        }
    }
}
