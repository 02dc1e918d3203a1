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

import kotlin.Metadata;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;


@Metadata(
   mv = {1, 1, 16},
   bv = {1, 0, 3},
   k = 1,
   d1 = {"\0,\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u0002\n\u0002\b\u0004\u0018\0 \u000f2\u00020\u0001:\u0001\u000fB\u0005\u00a2\u0006\u0002\u0010\u0002J&\u0010\u0003\u001a\u0004\u0018\u00010\u00042\u0006\u0010\u0005\u001a\u00020\u00062\b\u0010\u0007\u001a\u0004\u0018\u00010\b2\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016J\b\u0010\u000b\u001a\u00020\fH\u0016J\u001a\u0010\r\u001a\u00020\f2\u0006\u0010\u000e\u001a\u00020\u00042\b\u0010\t\u001a\u0004\u0018\u00010\nH\u0016\u00a8\u0006\u0010"},
   d2 = {"Lcom/norlebex/greenway/widget/AboutTokenDialog;", "Lcom/norlebex/greenway/fragment/SafeDialogFragment;", "()V", "onCreateView", "Landroid/view/View;", "inflater", "Landroid/view/LayoutInflater;", "container", "Landroid/view/ViewGroup;", "savedInstanceState", "Landroid/os/Bundle;", "onResume", "", "onViewCreated", "view", "Companion", "app_officialRelease"}
)
public final class AboutTokenDialog extends SafeDialogFragment {
   public static final Companion Companion = new Companion(null);
   public HashMap viewCache;

   public void _$_clearFindViewByIdCache() {
      if (this.viewCache != null) {
         this.viewCache.clear();
      }

   }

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
      this.requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
      return inflater.inflate(R.layout.widget_about_token_dialog, container, true);
   }

   public void onResume() {
      super.onResume();
      Dialog dialog = this.requireDialog();
      Intrinsics.checkExpressionValueIsNotNull(dialog, "requireDialog()");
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

      this.setCancelable(false);
      TextView tokenText = (TextView)this._$_findCachedViewById(R.id.token_tv);
      if (tokenText != null) {
         tokenText.setText(AppBootstrap.instance.getChannel(GreenwayApplication.Companion.getApplication()));
      }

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

               ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager)systemService : null;
               if (clipboardManager != null) {
                  clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", AppBootstrap.instance.getChannel(GreenwayApplication.Companion.getApplication())));
               }

               ToastHelper.INSTANCE.show("信鸽token已复制 ");
            }
         });
      }

   }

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
