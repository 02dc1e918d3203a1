/*
 * Runs the About screen: it shows a fixed version string, links several rows to agreement,
 * platform, app-info and feedback pages, and checks for updates. Tapping the upgrade row sends the
 * installed version name to the server. If an update is enabled, a full-screen popup dims the
 * window and links to the app store, with a dismiss button only when the update is optional. A
 * Handler fed with what-codes 1 to 5 shows or hides the loading dialog and the result toasts for
 * the other update check. Three quick taps on the header image open a token dialog, tracked in a
 * static timestamp array that every instance shares.
 */
package com.norlebex.greenway.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.R;
import com.norlebex.greenway.about.AboutAppActivity;
import com.norlebex.greenway.about.PlatformActivity;
import com.norlebex.greenway.about.UseAgreementActivity;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.network.model.BaseResponse2;
import com.norlebex.greenway.network.model.NewVersion;
import com.norlebex.greenway.network.model.VersionData;
import com.norlebex.greenway.network.model.VersionResponse;
import com.norlebex.greenway.webview.WebViewActivity;

import app.config.ApiEndpoints;
import app.dialog2.AboutTokenDialog;
import app.dialog2.LoadingDialog;
import app.dialog2.ToastHelper;
import com.norlebex.greenway.widget.VersionUpdateDialog;
import app.dialog3.SafeDialogFragment;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.StringCompanionObject;
import app.util3.ScreenUtils;

import kotlin.jvm.functions.Function0;

import androidx.lifecycle.Observer;

import kotlin.Unit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;


import androidx.fragment.app.FragmentManager;

public final class AboutActivity extends BaseActivity {
   /**
    * Shown by handler message 5 and dismissed by messages 1 to 4, so each outcome of the
    * handler-driven check closes it.
    */
   public final LoadingDialog mLoadingDialog = LoadingDialog.Companion.newInstance(false);
   /**
    * A single instance, reused for every tap sequence that reaches the threshold.
    */
   public final AboutTokenDialog mAboutTokenDialog = AboutTokenDialog.Companion.newInstance();
   /**
    * Maps view ids to views for _$_findCachedViewById; created on first lookup and emptied by
    * _$_clearFindViewByIdCache.
    */
   public HashMap _$_findViewCache;
   /**
    * Built in the constructor, so its callback runs on the thread whose Looper was current when
    * the activity was created.
    */
   public final Handler mHandler;
   /**
    * Kept so onDestroy can dismiss an update popup that is still on screen.
    */
   private PopupWindow mUpdatePopup;
   /**
    * Only sizes the tap array in the static initializer; the click handler works from the array's
    * length instead.
    */
   public static final int TAP_COUNT = 3;
   public static final long TAP_WINDOW_MILLIS = 2000L;
   /**
    * Static, so tap history is shared by all instances and outlives any one of them within the
    * process; holds the latest tap stamps, oldest first.
    */
   public static long[] tapTimestamps;
   public static final AboutActivity.Companion Companion = new AboutActivity.Companion(null);

   /**
    * Shows the loading dialog through message 5, then observes the version response and turns each
    * outcome into a handler message that closes the dialog and picks the toast. No network gives
    * 4, an error or a body without data gives 2, a newer code gives 1 plus the update dialog, and
    * anything else gives 3.
    */
   private final void checkUpdate() {
      this.mHandler.sendEmptyMessage(5);
      ApiEndpoints.getApiDefault().getVersion("1").observe(this, (new Observer<ApiResponse<VersionResponse>>() {
         public final void onChanged(ApiResponse<VersionResponse> response) {
            if (response instanceof ApiNotNetworkResponse) {
               AboutActivity.this.mHandler.sendEmptyMessage(4);
            } else if (response instanceof ApiSuccessResponse) {
               VersionData data = ((VersionResponse)((ApiSuccessResponse)response).getBody()).getData();
               if (data != null) {
                  String code = data.getCode();
                  // A null code counts as 0. Example: code "70" parses to 70, which exceeds 69, so
                  // message 1 closes the loading dialog and the update dialog opens; "69" gives
                  // message 3 and the up-to-date toast.
                  if (Integer.parseInt(code == null ? "0" : code) > 69) {
                     AboutActivity.this.mHandler.sendEmptyMessage(1);
                     SafeDialogFragment updateDialog = VersionUpdateDialog.Companion.newInstance(data);
                     FragmentManager fragmentManager = AboutActivity.this.getSupportFragmentManager();
                     Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                     updateDialog.showWithoutTag(fragmentManager);
                  } else {
                     AboutActivity.this.mHandler.sendEmptyMessage(3);
                  }
               } else {
                  AboutActivity.this.mHandler.sendEmptyMessage(2);
               }
            } else if (response instanceof ApiErrorResponse) {
               AboutActivity.this.mHandler.sendEmptyMessage(2);
            }

         }
      }));
   }

   /**
    * Replaces the shared tap array; its length then sets how many taps within the window open the
    * token dialog.
    */
   public static final void access$setMHits$cp(long[] hits) {
      tapTimestamps = hits;
   }

   /**
    * Builds "V 3.9.9" from a fixed string and puts it on the upgrade row as is and on the version
    * label through the setting_version format resource.
    */
   private final void initData() {
      StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
      String format = String.format("V %s", "3.9.9");
      Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
      TextView upgradeVersionView = (TextView)this._$_findCachedViewById(R.id.activity_about_upgrade_version_tv);
      Intrinsics.checkNotNullExpressionValue(upgradeVersionView, "activity_about_upgrade_version_tv");
      upgradeVersionView.setText(format);
      TextView versionView = (TextView)this._$_findCachedViewById(R.id.activity_about_version);
      Intrinsics.checkNotNullExpressionValue(versionView, "activity_about_version");
      versionView.setText(this.getString(R.string.setting_version, new Object[]{format}));
   }

   /**
    * Binds the click handlers; each view is fetched through the cache, so the layout must already
    * be set.
    */
   private final void initListener() {
      ((LinearLayout)this._$_findCachedViewById(R.id.activity_about_upgrade_ll)).setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            AboutActivity.this.requestNewVersion();
         }
      });
      ((LinearLayout)this._$_findCachedViewById(R.id.ll_privacy_agreement)).setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            WebViewActivity.Companion.startIntent(AboutActivity.this, "https://fe.app.example/common/index.html#/privacy", 1, "", 1);
         }
      });
      ((LinearLayout)this._$_findCachedViewById(R.id.ll_use_agreement)).setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            UseAgreementActivity.startIntent(AboutActivity.this);
         }
      });
      ((LinearLayout)this._$_findCachedViewById(R.id.ll_platform)).setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            PlatformActivity.startIntent(AboutActivity.this);
         }
      });
      ((LinearLayout)this._$_findCachedViewById(R.id.ll_about_app)).setOnClickListener(new View.OnClickListener() {
         public final void onClick(View it) {
            AboutAppActivity.startIntent(AboutActivity.this);
         }
      });
      LinearLayout ll_feedback = (LinearLayout)this._$_findCachedViewById(R.id.ll_feedback);
      Intrinsics.checkNotNullExpressionValue(ll_feedback, "ll_feedback");
      // Wraps the feedback navigation as a no-argument Kotlin function; each click creates a new
      // instance and invokes it.
      final class FeedbackAction extends Lambda implements Function0 {
         public final void performFeedback() {
            WebViewActivity.Companion companion = WebViewActivity.Companion;
            AboutActivity activity = AboutActivity.this;
            String feedbackUrl = ApiEndpoints.getFeedbackUrl();
            String title = AboutActivity.this.getString(R.string.str_feedback);
            Intrinsics.checkNotNullExpressionValue(title, "getString(R.string.str_feedback)");
            // Opens the feedback URL from ApiEndpoints in the web view, titled with the localized
            // feedback string.
            companion.startIntent(activity, feedbackUrl, 0, title, 1);
         }

         public Object invoke() {
            this.performFeedback();
            return Unit.INSTANCE;
         }

         public FeedbackAction() {
            super(0);
         }
      }
      ll_feedback.setOnClickListener(v -> new FeedbackAction().invoke());
      ImageView aboutImage = (ImageView)this._$_findCachedViewById(R.id.activity_about_img);
      // Skipped when the layout has no view with this id, since the lookup then returns null.
      if (aboutImage != null) {
         aboutImage.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
               // Opens the token dialog after TAP_COUNT taps within TAP_WINDOW_MILLIS.
               System.arraycopy(tapTimestamps, 1, tapTimestamps, 0, tapTimestamps.length - 1);
               // After the shift drops the oldest stamp, the newest tap's time fills the last
               // slot.
               tapTimestamps[tapTimestamps.length - 1] = SystemClock.uptimeMillis();
               // Opens only if the oldest of the three stamps lies within the window. Example:
               // stamps 1000, 1500, 2500 give 1000 >= 2500 - 2000 = 500, so the dialog opens;
               // stamps 1000, 1500, 3500 give 1000 < 1500, so it stays closed.
               if (tapTimestamps[0] >= SystemClock.uptimeMillis() - TAP_WINDOW_MILLIS) {
                  SafeDialogFragment tokenDialog = AboutActivity.this.mAboutTokenDialog;
                  FragmentManager fragmentManager = AboutActivity.this.getSupportFragmentManager();
                  Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                  tokenDialog.showWithoutTag(fragmentManager);
               }

            }
         });
      }

   }

   @Nullable
   public final String getVersionName() throws Exception {
      // getPackageInfo throws PackageManager.NameNotFoundException for an unknown package, which
      // is why the method declares Exception.
      PackageInfo packageInfo = this.getPackageManager().getPackageInfo(this.getPackageName(), 0);
      Intrinsics.checkNotNullExpressionValue(packageInfo, "packageManager.getPackag…fo(this!!.packageName, 0)");
      return packageInfo.versionName;
   }

   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before initListener and initData, because both look up its views.
      this.setContentView(R.layout.activity_about);
      this.initListener();
      this.initData();
   }

   protected void onDestroy() {
      // Dismissing here keeps an update popup from staying attached to a window that is being torn
      // down.
      if (this.mUpdatePopup != null && this.mUpdatePopup.isShowing()) {
         this.mUpdatePopup.dismiss();
      }
      super.onDestroy();
   }

   /**
    * Sends the installed version name to the alternate endpoint. A successful reply with enable
    * and update both true shows the popup, optional for UPDATE and forced for FORCE_UPDATE, while
    * any other update type shows nothing. Error and no-network replies each show a toast.
    */
   public final void requestNewVersion() {
      try {
         ApiEndpoints.getApiAltInterceptor().getNewVersion("android", this.getVersionName()).observe(this, (new Observer<ApiResponse<BaseResponse2<NewVersion>>>() {
            public final void onChanged(ApiResponse<BaseResponse2<NewVersion>> response) {
               if (response instanceof ApiSuccessResponse) {
                  NewVersion data = (NewVersion)((BaseResponse2)((ApiSuccessResponse)response).getBody()).getData();
                  // A success body without data raises a NullPointerException here instead of
                  // reaching the checks below.
                  if (data == null) {
                     Intrinsics.throwNpe();
                  }

                  if (data.getEnable() && data.getUpdate()) {
                     if (Intrinsics.areEqual(data.getUpdateType(), "UPDATE")) {
                        AboutActivity.this.showUpdatePopupWindow(data.getTitle(), data.getTips(), false);
                     } else if (Intrinsics.areEqual(data.getUpdateType(), "FORCE_UPDATE")) {
                        AboutActivity.this.showUpdatePopupWindow(data.getTitle(), data.getTips(), true);
                     }
                  }
               } else if (response instanceof ApiErrorResponse) {
                  ToastHelper.INSTANCE.show(R.string.toast_check_failure);
               } else if (response instanceof ApiNotNetworkResponse) {
                  ToastHelper.INSTANCE.show(R.string.loading_view_network_error);
               }

            }
         }));
      } catch (Throwable thrown) {
         // Any failure, including the checked exception from getVersionName, is rethrown as is,
         // without wrapping, through sneakyThrow.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Builds and shows a full-screen popup with the server's title and tips. The window is dimmed
    * to 0.6 alpha while the popup is up and restored to 1.0 on dismiss. When isForce is true the
    * left button gets no handler and is made unclickable, so only the store button acts; otherwise
    * the left button dismisses the popup.
    */
   private final void showUpdatePopupWindow(String title, String tips, boolean isForce) {
      View popView = this.getLayoutInflater().inflate(R.layout.home_update_pop, null);
      // The popup is held in a Ref so that DismissPopupClickListener can reach the same instance.
      final Ref.ObjectRef popupRef = new Ref.ObjectRef();
      PopupWindow popupWindow = new PopupWindow(this);
      popupRef.element = popupWindow;
      // A later call overwrites this with the newer popup, so onDestroy dismisses only the most
      // recent one.
      this.mUpdatePopup = popupWindow;
      ((PopupWindow)popupRef.element).setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
      ((PopupWindow)popupRef.element).setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
      ((PopupWindow)popupRef.element).setBackgroundDrawable(new BitmapDrawable());
      MainActivity.Companion.updatePopupWindow((PopupWindow)popupRef.element);
      ((PopupWindow)popupRef.element).setOutsideTouchable(false);
      ((PopupWindow)popupRef.element).setFocusable(false);
      ((PopupWindow)popupRef.element).setContentView(popView);
      ((PopupWindow)popupRef.element).showAtLocation(popView, Gravity.CENTER, 0, 0);
      ((PopupWindow)popupRef.element).update();
      // Dims the activity once the popup is showing; the dismiss listener below restores full
      // opacity.
      this.changeBackground(0.6F);
      Intrinsics.checkNotNullExpressionValue(popView, "popView");
      TextView titleView = popView.findViewById(R.id.tv_title);
      Intrinsics.checkNotNullExpressionValue(titleView, "popView.tv_title");
      titleView.setText(title);
      TextView descView = popView.findViewById(R.id.tv_desc);
      Intrinsics.checkNotNullExpressionValue(descView, "popView.tv_desc");
      descView.setText(tips);
      ((PopupWindow)popupRef.element).setOnDismissListener((PopupWindow.OnDismissListener)(new PopupWindow.OnDismissListener() {
         public final void onDismiss() {
            AboutActivity.this.changeBackground(1.0F);
         }
      }));
      if (isForce) {
         TextView leftButton = popView.findViewById(R.id.tv_left_button);
         Intrinsics.checkNotNullExpressionValue(leftButton, "popView.tv_left_button");
         leftButton.setClickable(false);
      } else {
         ((TextView)popView.findViewById(R.id.tv_left_button)).setOnClickListener(new DismissPopupClickListener(popupRef));
      }

      ((TextView)popView.findViewById(R.id.tv_right_button)).setOnClickListener(new View.OnClickListener() {
         public final void onClick(View v) {
            // Opens the store page for the package name that ScreenUtils returns;
            // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
            Uri uri = Uri.parse("market://details?id=" + ScreenUtils.getTopActivityPackageName(AboutActivity.this));
            Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(\"market://deta…tils.getTopPacakge(this))");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AboutActivity.this.startActivity(intent);
         }
      });
   }

   /**
    * Changing alpha on the attributes alone does not update the window; the setAttributes call at
    * the end applies it.
    */
   private final void changeBackground(float alpha) {
      Window window = this.getWindow();
      Intrinsics.checkNotNullExpressionValue(window, "this.window");
      WindowManager.LayoutParams attributes = window.getAttributes();
      Intrinsics.checkNotNullExpressionValue(attributes, "this.window.attributes");
      attributes.alpha = alpha;
      window = this.getWindow();
      Intrinsics.checkNotNullExpressionValue(window, "this.window");
      window.setAttributes(attributes);
   }

   public void _$_clearFindViewByIdCache() {
      if (this._$_findViewCache != null) {
         this._$_findViewCache.clear();
      }

   }

   /**
    * Returns the view for an id and calls findViewById only on a cache miss. A missing view is
    * stored as null, so it is looked up again on every later call.
    */
   public View _$_findCachedViewById(int viewId) {
      if (this._$_findViewCache == null) {
         this._$_findViewCache = new HashMap();
      }

      View view = (View)this._$_findViewCache.get(viewId);
      if (view == null) {
         view = this.findViewById(viewId);
         this._$_findViewCache.put(viewId, view);
      }

      return view;
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   public AboutActivity() {
      this.mHandler = new Handler(new Handler.Callback() {
         public boolean handleMessage(@Nullable Message msg) {
            // Once the activity is finishing, or for a null message, it touches no dialogs and
            // returns false so the message counts as unhandled.
            if (!AboutActivity.this.isFinishing() && msg != null) {
               switch(msg.what) {
               // Update found; the caller shows the update dialog itself, so only the loading
               // dialog closes here.
               case 1:
                  AboutActivity.this.mLoadingDialog.dismiss();
                  break;
               case 2:
                  AboutActivity.this.mLoadingDialog.dismiss();
                  ToastHelper.INSTANCE.show(R.string.toast_check_failure);
                  break;
               case 3:
                  AboutActivity.this.mLoadingDialog.dismiss();
                  ToastHelper.INSTANCE.show(R.string.toast_version_latest);
                  break;
               case 4:
                  AboutActivity.this.mLoadingDialog.dismiss();
                  ToastHelper.INSTANCE.show(R.string.loading_view_network_error);
                  break;
               // Start of a check: shows the loading dialog that cases 1 to 4 close.
               case 5:
                  SafeDialogFragment loadingDialog = AboutActivity.this.mLoadingDialog;
                  FragmentManager fragmentManager = AboutActivity.this.getSupportFragmentManager();
                  Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
                  loadingDialog.showWithoutTag(fragmentManager);
               }

               return true;
            } else {
               return false;
            }
         }
      });
   }

   static {
      // Starts as three zero stamps, so the window check cannot pass until three real taps are
      // recorded once uptime exceeds two seconds.
      tapTimestamps = new long[TAP_COUNT];
   }

   /**
    * Holds the static entry point for launching this screen.
    */
   public static final class Companion {
      public Companion() {
      }

      /**
       * Starts the About screen from any context with an explicit intent.
       */
      public final void start(@NonNull Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         context.startActivity(new Intent(context, AboutActivity.class));
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
