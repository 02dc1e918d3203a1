/*
 * Presents a share sheet at the bottom of the screen with buttons for four share targets, plus an
 * optional collect button. Each target button passes its ShareDialog.Type to the caller's callback
 * and then dismisses the dialog. Companion.show is the entry point. For an AppCompatActivity it
 * builds this fragment and shows it through the support fragment manager. For any other Context it
 * stores the callbacks in TransparentActivity.Companion and starts that activity with a mode
 * string. The collect button appears only when an InnerCollectInfo is supplied, and its clicks go
 * to collectCallback while the dialog stays open.
 */
package app.dialog2;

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
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.dialog3.SafeDialogFragment;

import com.norlebex.greenway.R;
import com.norlebex.greenway.ui.TransparentActivity;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Share dialog fragment for share comment or activity.
 */
public final class ShareDialog extends SafeDialogFragment {
    public static final Companion Companion = new Companion(null);
    public HashMap viewCache;
    /**
     * Receives the chosen share target. Each target button invokes it before dismissing, so it
     * runs while the dialog is still attached.
     */
    @NotNull
    public final Function1<Type, Unit> callback;
    /**
     * Called with the collect button itself and the collect info. The dialog never changes the
     * icon after creation, so only this callback can update the button after a toggle.
     */
    @NotNull
    public final Function2<ImageButton, InnerCollectInfo, Unit> collectCallback;
    /**
     * Null hides the collect button; otherwise isCollect() picks the button's initial icon.
     */
    public final InnerCollectInfo innerCollectInfo;

    // Used by the system when it recreates the fragment; the share buttons then only dismiss.
    public ShareDialog() {
        this(type -> Unit.INSTANCE, (button, info) -> Unit.INSTANCE, null);
    }

    // Bit 2 of defaults selects the no-op collect callback, bit 4 a null collect info.
    public ShareDialog(Function1<? super Type, Unit> callback,
            Function2<? super ImageButton, ? super InnerCollectInfo, Unit> collectCallback,
            InnerCollectInfo innerCollectInfo, int defaults, DefaultConstructorMarker marker) {
        // Bit 1 is not checked, so callback is always used as given. Companion.show passes 6,
        // which sets both checked bits. The null collectCallback and null info it passes therefore
        // become a no-op function and null, and the collect button ends up hidden.
        this(callback, (defaults & 2) != 0 ? (button, info) -> Unit.INSTANCE : collectCallback,
                (defaults & 4) != 0 ? null : innerCollectInfo);
    }

    public ShareDialog(@NotNull Function1<? super Type, Unit> callback,
            @NotNull Function2<? super ImageButton, ? super InnerCollectInfo, Unit> collectCallback,
            @Nullable InnerCollectInfo innerCollectInfo) {
        super();
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        Intrinsics.checkParameterIsNotNull(collectCallback, "collectCallback");
        // The casts narrow the wildcard types. A function that accepts a supertype of Type or
        // ImageButton also accepts those types, so the fields can be invoked directly.
        this.callback = (Function1<Type, Unit>) callback;
        this.collectCallback = (Function2<ImageButton, InnerCollectInfo, Unit>) collectCallback;
        this.innerCollectInfo = innerCollectInfo;
    }

    @NotNull
    public final Function1<Type, Unit> getCallback() {
        return callback;
    }

    @NotNull
    public final Function2<ImageButton, InnerCollectInfo, Unit> getCollectCallback() {
        return collectCallback;
    }

    @Override
    @Nullable
    public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(inflater, "inflater");
        // Window features must be requested before the dialog's
        // content is set, so this has to happen here and not later.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return inflater.inflate(R.layout.widget_share_dialog, container, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        Dialog dialog = requireDialog();
        Intrinsics.checkExpressionValueIsNotNull(dialog, "requireDialog()");
        Window window = dialog.getWindow();
        if (window != null) {
            // The background is transparent, so only the inflated layout's own background shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams windowParams = window.getAttributes();
            // The dialog sits full width at the bottom edge.
            windowParams.gravity = Gravity.BOTTOM;
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowParams);
            // Clearing the decor view's padding lets the layout touch the screen edges instead of
            // keeping the window's inset.
            window.getDecorView().setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        super.onViewCreated(view, savedInstanceState);
        ((Button) view.findViewById(R.id.cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShareDialog.this.dismiss();
            }
        });
        ((ImageButton) view.findViewById(R.id.friend)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Invokes first, then dismisses; the three target buttons below follow the same
                // order.
                ShareDialog.this.getCallback().invoke(Type.FRIEND);
                ShareDialog.this.dismiss();
            }
        });
        ((ImageButton) view.findViewById(R.id.wechat)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShareDialog.this.getCallback().invoke(Type.WECHAT);
                ShareDialog.this.dismiss();
            }
        });
        ((ImageButton) view.findViewById(R.id.qq)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShareDialog.this.getCallback().invoke(Type.QQ);
                ShareDialog.this.dismiss();
            }
        });
        ((ImageButton) view.findViewById(R.id.qzone)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ShareDialog.this.getCallback().invoke(Type.QZONE);
                ShareDialog.this.dismiss();
            }
        });
        // Declared final because the click listener captures it and passes it to collectCallback.
        final ImageButton collectButton = (ImageButton) view.findViewById(R.id.collect);
        InnerCollectInfo collectInfo = innerCollectInfo;
        int visibility;
        // The collect button is only shown when collect info was given
        if (collectInfo != null) {
            // The icon reflects the collect state only as it was when the view was created.
            collectButton.setImageResource(collectInfo.isCollect() ? R.drawable.ic_collected : R.drawable.ic_no_collect);
            collectButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Clicking collect does not dismiss the dialog, so the user can toggle more
                    // than once.
                    Function2<ImageButton, InnerCollectInfo, Unit> onCollect = ShareDialog.this.getCollectCallback();
                    Intrinsics.checkExpressionValueIsNotNull(collectButton, "this");
                    onCollect.invoke(collectButton, ShareDialog.this.innerCollectInfo);
                }
            });
            // A null collect info leaves no gap for the button.
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        collectButton.setVisibility(visibility);
        // Touching outside the window dismisses the sheet without invoking callback.
        requireDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * Static entry point for Java callers; it shows the sheet without a collect button.
     */
    @JvmStatic
    public static final void show(@NotNull Context context, @NotNull Function1<? super Type, Unit> callback) {
        Companion.show(context, callback);
    }

    @JvmStatic
    public static final void show(@NotNull Context context, @NotNull Function1<? super Type, Unit> callback,
            @NotNull InnerCollectInfo collectInfo,
            @NotNull Function2<? super ImageButton, ? super InnerCollectInfo, Unit> collectCallback) {
        Companion.show(context, callback, collectInfo, collectCallback);
    }

    /** show with the collect button: ShareManager's name for it. */
    public static final void showWithCollect(@NotNull Context context, @NotNull Function1<? super Type, Unit> callback,
            @NotNull InnerCollectInfo collectInfo,
            @NotNull Function2<? super ImageButton, ? super InnerCollectInfo, Unit> collectCallback) {
        Companion.show(context, callback, collectInfo, collectCallback);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        HashMap cache = viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    /**
     * Creates the cache on first use. With no root view it returns null and stores nothing;
     * otherwise it stores the looked-up view under id, even when that view is null.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View cachedView = (View) viewCache.get(id);
        if (cachedView == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            cachedView = rootView.findViewById(id);
            viewCache.put(id, cachedView);
        }
        return cachedView;
    }

    /**
     * Clears the cache once the view hierarchy is gone, so a recreated view is never served views
     * from the old one.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    /**
     * One value per share button; the value is what callback receives.
     */
    public enum Type {
        QQ,
        QZONE,
        WECHAT,
        FRIEND
    }

    public static final class Companion {
        public Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @JvmStatic
        public final void show(@NotNull Context context, @NotNull Function1<? super Type, Unit> callback) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            // The route depends on the context type, because only an AppCompatActivity provides a
            // support fragment manager to host the dialog.
            if (context instanceof AppCompatActivity) { // Show as fragment.
                // Defaults 6 turns the null collect arguments into a no-op and null, so this sheet
                // has no collect button.
                SafeDialogFragment shareDialog = new ShareDialog(callback, null, null, 6, null);
                FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "context.supportFragmentManager");
                shareDialog.showSafely(supportFragmentManager);
            } else { // Show as activity transparent.
                // The callback is handed over through static state, so it must be set before the
                // activity starts; this path passes "share" while the collect variant passes
                // "share_collect".
                TransparentActivity.Companion.setCallback(callback);
                TransparentActivity.Companion.start(context, "share");
            }
        }

        @JvmStatic
        public final void show(@NotNull Context context, @NotNull Function1<? super Type, Unit> callback,
                @NotNull InnerCollectInfo collectInfo,
                @NotNull Function2<? super ImageButton, ? super InnerCollectInfo, Unit> collectCallback) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(callback, "callback");
            Intrinsics.checkParameterIsNotNull(collectInfo, "collectInfo");
            Intrinsics.checkParameterIsNotNull(collectCallback, "collectCallback");
            if (context instanceof AppCompatActivity) { // Show as fragment.
                SafeDialogFragment shareDialog = new ShareDialog(callback, collectCallback, collectInfo);
                FragmentManager supportFragmentManager = ((AppCompatActivity) context).getSupportFragmentManager();
                Intrinsics.checkExpressionValueIsNotNull(supportFragmentManager, "context.supportFragmentManager");
                shareDialog.showSafely(supportFragmentManager);
            } else { // Show as activity transparent.
                // All three values are stored before start so the started activity can read them.
                TransparentActivity.Companion.setCallback(callback);
                TransparentActivity.Companion.setCollectInfo(collectInfo);
                TransparentActivity.Companion.setCollectCallback(collectCallback);
                TransparentActivity.Companion.start(context, "share_collect");
            }
        }
    }
}
