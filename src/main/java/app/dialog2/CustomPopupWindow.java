/*
 * Wraps PopupWindow behind a builder. Builder collects a content view, optional parent view,
 * gravity, size flag, focus and touch flags, background, animation style and two listeners.
 * build() insists on a content view and a view-created listener before the private constructor
 * copies the values and runs applyConfig. If the content view implements DismissInterceptor, every
 * dismiss() asks it first and closes only on true. show() places the popup with showAtLocation,
 * while showAsDropDown2 anchors it under the parent view.
 */
package app.dialog2;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

// 自定义 PopupWindow 对象
public class CustomPopupWindow extends PopupWindow {
    private View contentView;
    private View parentView;
    /**
     * Zero, the builder default, is treated as Gravity.CENTER by show().
     */
    private int gravity;
    private boolean outsideTouchable;
    private boolean focusable;
    private Drawable background;
    /**
     * Non-null only when the content view implements DismissInterceptor; it then decides whether
     * dismiss() really closes.
     */
    private CustomPopupWindow.DismissInterceptor anchorListener;
    private CustomPopupWindow.CustomDismissListener dismissListener; //关闭事件
    /**
     * -1 means no style was chosen, so PopupWindow keeps its own animation.
     */
    private int animationStyle;
    /**
     * True gives WRAP_CONTENT for both width and height; false gives MATCH_PARENT for both.
     */
    private boolean widthMatch;
    private CustomPopupWindow.ViewCreatedListener viewListener;

    /**
     * 初始化
     */
    private void applyConfig() {
        // The listener runs first and gets the view before it becomes the popup's content; build()
        // has already checked it is non-null.
        viewListener.onViewCreated(contentView);

        // For example, widthMatch false yields a MATCH_PARENT by MATCH_PARENT popup, and true
        // yields WRAP_CONTENT by WRAP_CONTENT.
        this.setWidth (widthMatch ? WindowManager.LayoutParams.WRAP_CONTENT : WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight (widthMatch ? WindowManager.LayoutParams.WRAP_CONTENT : WindowManager.LayoutParams.MATCH_PARENT);

        this.setFocusable (focusable);
        this.setOutsideTouchable (outsideTouchable);
        this.setBackgroundDrawable (background);
        if (animationStyle != -1) {
            this.setAnimationStyle (animationStyle);
        }
        if (contentView instanceof DismissInterceptor) {
            anchorListener = (DismissInterceptor) contentView;
        }
        this.setContentView (contentView);
        // The wrapper reads dismissListener at close time, so a null listener just means nothing
        // extra happens.
        this.setOnDismissListener (() -> {
            if (dismissListener != null) {
                dismissListener.onDismiss ();
            }
        });
    }

    public void show() {
        // Offsets are zero, so gravity alone sets the position; with gravity 0 the popup is
        // centred on the chosen parent's window.
        if (parentView == null) {
            this.showAtLocation (contentView, gravity != 0 ? gravity : Gravity.CENTER, 0, 0);
        } else {
            this.showAtLocation (parentView, gravity != 0 ? gravity : Gravity.CENTER, 0, 0);
        }
    }

    public void showAsDropDown2() {
        if (parentView == null) throw new IllegalStateException ("ParentView is required");
        this.showAsDropDown (parentView);
    }

    @Override
    public void dismiss() {
        // When the interceptor returns false, the popup stays open, and a later dismiss() asks it
        // again.
        if (anchorListener != null) {
            if (anchorListener.canDismiss (this)) {
                super.dismiss ();
            }
        } else {
            anchorListener = null;
            super.dismiss ();
        }
    }

    /**
     * Returns the view given to the builder rather than reading it back from PopupWindow.
     */
    @Override
    public View getContentView() {
        return contentView;
    }

    private CustomPopupWindow(Builder builder) {
        contentView = Builder.getContentView2 (builder);
        parentView = Builder.getParentView (builder);
        viewListener = Builder.getViewListener (builder);
        outsideTouchable = Builder.isOutsideTouchable (builder);
        focusable = Builder.isFocusable (builder);
        background = Builder.getBackground (builder);
        animationStyle = Builder.getAnimationStyle (builder);
        widthMatch = Builder.isWidthMatch (builder);
        gravity = Builder.getGravity (builder);
        dismissListener = Builder.getDismissListener (builder);
        applyConfig ();
    }

    public static Builder builder() {
        return new Builder ();
    }

    /**
     * Defaults: outside touches and focus enabled, transparent background, animation -1, gravity 0
     * and widthMatch false.
     */
    public static final class Builder {
        private View contentView;
        private int gravity;
        private View parentView;
        private boolean outsideTouchable = true;
        private boolean focusable = true;
        private Drawable background = new ColorDrawable (Color.TRANSPARENT);
        private int animationStyle = -1;
        private boolean widthMatch;
        private CustomPopupWindow.ViewCreatedListener viewListener;
        private CustomPopupWindow.CustomDismissListener dismissListener;

        public Builder setContentView2(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setWidthMatch(boolean widthMatch) {
            this.widthMatch = widthMatch;
            return this;
        }

        public Builder setViewListener(ViewCreatedListener viewListener) {
            this.viewListener = viewListener;
            return this;
        }

        public Builder setParentView(View parentView) {
            this.parentView = parentView;
            return this;
        }

        public Builder setFocusable2(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable2(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public Builder setBackground(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setAnimationStyle2(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setDismissListener(CustomDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        /**
         * Parent view, gravity, background and dismiss listener are optional; only these two
         * missing values stop the build.
         */
        public CustomPopupWindow build() {
            if (contentView == null) throw new IllegalStateException ("ContentView is required");
            if (viewListener == null)
                throw new IllegalStateException ("CustomPopupWindowListener is required");
            return new CustomPopupWindow (this);
        }

        /**
         * These static accessors let the outer constructor read the builder's private fields.
         */
        private static View getContentView2(Builder b) {
            return b.contentView;
        }

        private static View getParentView(Builder b) {
            return b.parentView;
        }

        private static boolean isOutsideTouchable(Builder b) {
            return b.outsideTouchable;
        }

        private static boolean isFocusable(Builder b) {
            return b.focusable;
        }

        private static Drawable getBackground(Builder b) {
            return b.background;
        }

        private static int getAnimationStyle(Builder b) {
            return b.animationStyle;
        }

        private static boolean isWidthMatch(Builder b) {
            return b.widthMatch;
        }

        private static ViewCreatedListener getViewListener(Builder b) {
            return b.viewListener;
        }

        private static CustomDismissListener getDismissListener(Builder b) {
            return b.dismissListener;
        }

        private static int getGravity(Builder b) {
            return b.gravity;
        }
    }

    /**
     * Implemented by a content view to veto or allow each close request from dismiss().
     */
    public interface DismissInterceptor {
        boolean canDismiss(PopupWindow mPopupWindow);
    }

    /** Told when the popup is to close; returns whether it may close now (false: it closes itself later). */
    public interface OnPostDismiss {
        boolean onPostDismiss(PopupWindow popupWindow);
    }

    public interface CustomDismissListener {
        void onDismiss();
    }

    public interface ViewCreatedListener {
        void onViewCreated(View contentView);
    }

    /**
     * A null root means the layout's own root attributes are not applied against a parent, and the
     * returned view is not attached.
     */
    public static View inflate2(ContextThemeWrapper context, int layoutResId) {
        LayoutInflater inflater = LayoutInflater.from (context);
        return inflater.inflate (layoutResId, null);
    }
}
