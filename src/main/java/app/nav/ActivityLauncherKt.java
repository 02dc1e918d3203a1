/*
 * Starts activities from a Context, an Activity or a Fragment by handing the target class and
 * key/value pairs to IntentLauncher, which builds and fires the Intent. The Context and Activity
 * variants only null-check and pass through. The Fragment variants first take the host activity
 * and throw if the fragment has none, so they must be called while the fragment is attached.
 */
package app.nav;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

public final class ActivityLauncherKt {

   public static final <T extends Activity> void startActivity(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull Class<T> activityClass, @org.jetbrains.annotations.NotNull Pair<String, ? extends Object>... params) {
      Intrinsics.checkNotNullParameter(context, "$this$startActivity");
      Intrinsics.checkNotNullParameter(params, "params");
      // Unlike startActivity2, the caller gives no request code. The trailing 0, 8 and null use
      // the same mask-and-marker call shape as the default-argument helpers in AppExtensionsKt.
      IntentLauncher.startActivity(context, activityClass, params, 0, 8, null);
   }

   public static final <T extends Activity> void startActivity2(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull Class<T> activityClass, int requestCode, @org.jetbrains.annotations.NotNull Pair<String, ? extends Object>... params) {
      Intrinsics.checkNotNullParameter(context, "$this$startActivity2");
      Intrinsics.checkNotNullParameter(params, "params");
      // This is the same launch as startActivity, except that the caller's requestCode is passed
      // where startActivity passes 0 together with the mask and marker.
      IntentLauncher.startActivity(context, activityClass, params, requestCode);
   }

   public static final <T extends Activity> void startActivityForResult(@org.jetbrains.annotations.NotNull Activity activity, @org.jetbrains.annotations.NotNull Class<T> activityClass, int requestCode, @org.jetbrains.annotations.NotNull Pair<String, ? extends Object>... params) {
      Intrinsics.checkNotNullParameter(activity, "$this$startActivityForResult");
      Intrinsics.checkNotNullParameter(params, "params");
      IntentLauncher.startActivityForResult(activity, activityClass, requestCode, params);
   }

   public static final <T extends Activity> void startActivity(@org.jetbrains.annotations.NotNull Fragment fragment, @org.jetbrains.annotations.NotNull Class<T> activityClass, @org.jetbrains.annotations.NotNull Pair<String, ? extends Object>... params) {
      Intrinsics.checkNotNullParameter(fragment, "$this$startActivity");
      Intrinsics.checkNotNullParameter(params, "params");
      FragmentActivity activity = fragment.getActivity();
      // getActivity returns null when the fragment is not attached to an activity. throwNpe then
      // ends the call with a NullPointerException before anything is launched.
      if (activity == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
      IntentLauncher.startActivity(activity, activityClass, params, 0, 8, null);
   }

   public static final <T extends Activity> void startActivityForResult(@org.jetbrains.annotations.NotNull Fragment fragment, @org.jetbrains.annotations.NotNull Class<T> activityClass, int requestCode, @org.jetbrains.annotations.NotNull Pair<String, ? extends Object>... params) {
      Intrinsics.checkNotNullParameter(fragment, "$this$startActivityForResult");
      Intrinsics.checkNotNullParameter(params, "params");
      FragmentActivity activity = fragment.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
      }

      Intrinsics.checkNotNullExpressionValue(activity, "activity!!");
      // The intent is built from the host activity but launched through the fragment. Android
      // therefore delivers the result, with this requestCode, to the fragment's own
      // onActivityResult.
      fragment.startActivityForResult(IntentLauncher.createIntent(activity, activityClass, params), requestCode);
   }
}
