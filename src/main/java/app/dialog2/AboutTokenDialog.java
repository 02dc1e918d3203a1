/*
 * Shows a dialog pinned full width to the bottom of the screen. It displays the value that
 * AppBootstrap.instance.getChannel returns for the application and copies that value to the
 * clipboard when tapped. onCreateView inflates the layout without a title bar, onViewCreated wires
 * the cancel button and the text view, and onResume restyles the window each time the dialog
 * returns. Views are found through a per-fragment cache that onDestroyView empties, so lookups
 * after the view is recreated reach the new hierarchy.
 */
package app.dialog2;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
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
import android.widget.TextView;

import app.bootstrap.AppBootstrap;
import app.dialog3.SafeDialogFragment;

import com.norlebex.greenway.R;
import com.norlebex.greenway.system.GreenwayApplication;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


public final class AboutTokenDialog extends SafeDialogFragment {
   public static final Companion Companion = new Companion(null);
   /**
    * Maps view ids to views found under getView(); it is created on the first lookup and cleared
    * when the view is destroyed.
    */
   public HashMap viewCache;

   public void _$_clearFindViewByIdCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   /**
    * Returns the cached view for id, or looks it up under the root view and stores the result. A
    * null result is stored too, but because it is null the next call looks it up again. Before
    * onCreateView or after onDestroyView there is no root, so the method returns null and caches
    * nothing.
    */
   public View _$_findCachedViewById(int id) {
      if (this.viewCache == null) {
         this.viewCache = new HashMap();
      }

      View cachedView = (View)this.viewCache.get(id);
      if (cachedView == null) {
         View rootView = this.getView();
         if (rootView != null) {
            cachedView = rootView.findViewById(id);
            this.viewCache.put(id, cachedView);
         } else {
            cachedView = null;
         }
      }

      return cachedView;
   }

   public void onDestroyView() {
      super.onDestroyView();
      this._$_clearFindViewByIdCache();
   }

   @Nullable
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      // This has to run before the layout becomes the dialog's content, because window features
      // cannot be requested after that.
      this.requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
      return inflater.inflate(R.layout.widget_about_token_dialog, container, true);
   }

   public void onResume() {
      super.onResume();
      Dialog dialog = this.requireDialog();
      Intrinsics.checkExpressionValueIsNotNull(dialog, "requireDialog()");
      // Runs on every resume, so the bottom, full-width placement is applied again each time; the
      // zero decor padding lets the layout reach the screen edges.
      Window window = dialog.getWindow();
      if (window != null) {
         window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
         WindowManager.LayoutParams windowParams = window.getAttributes();
         windowParams.gravity = Gravity.BOTTOM;
         windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
         window.setAttributes(windowParams);
         window.getDecorView().setPadding(0, 0, 0, 0);
      }

   }

   public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      Button cancelButton = (Button)this._$_findCachedViewById(R.id.cancel_btn);
      if (cancelButton != null) {
         cancelButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               AboutTokenDialog.this.dismiss();
            }
         });
      }

      // With cancelling turned off, back presses and outside taps do nothing, so the cancel button
      // is the only way to close the dialog.
      this.setCancelable(false);
      TextView tokenText = (TextView)this._$_findCachedViewById(R.id.token_tv);
      if (tokenText != null) {
         tokenText.setText(AppBootstrap.instance.getChannel(GreenwayApplication.Companion.getApplication()));
      }

      // Uses the same id as above, so this second lookup is served from the cache.
      TextView tokenView = (TextView)this._$_findCachedViewById(R.id.token_tv);
      if (tokenView != null) {
         // Copies the token to the clipboard when tapped
         tokenView.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
               Context context = AboutTokenDialog.this.getContext();
               Object systemService;
               if (context != null) {
                  systemService = context.getSystemService(Context.CLIPBOARD_SERVICE);
               } else {
                  systemService = null;
               }

               // Yields null when there is no context or the service is not a ClipboardManager; in
               // that case nothing is copied.
               ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager)systemService : null;
               if (clipboardManager != null) {
                  clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", AppBootstrap.instance.getChannel(GreenwayApplication.Companion.getApplication())));
               }

               // The toast is shown even when the copy was skipped.
               ToastHelper.INSTANCE.show("信鸽token已复制 ");
            }
         });
      }

   }

   /**
    * newInstance takes no arguments, so a fresh dialog carries no caller state.
    */
   public static final class Companion {
      @NotNull
      public final AboutTokenDialog newInstance() {
         return new AboutTokenDialog();
      }

      public Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
