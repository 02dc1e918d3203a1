/*
 * Converts between dp, sp and pixels using the given context's display metrics, and derives layout
 * sizes from the screen width and height. The conversion methods read the metrics from the context
 * on each call, so results follow the current configuration. They add 0.5 before truncating to
 * int, which rounds to the nearest value for non-negative inputs. setWindowAlpha requires the
 * context to be an Activity.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.Window;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class DisplayUtil {
	public static final DisplayUtil INSTANCE = new DisplayUtil();

	public final float getDensity(@NotNull Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		Resources resources = context.getResources();
		Intrinsics.checkNotNullExpressionValue(resources, "resources");
		return resources.getDisplayMetrics().density;
	}

	
	public final int getScreenHeight(@NotNull Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		Resources resources = context.getResources();
		Intrinsics.checkNotNullExpressionValue(resources, "resources");
		return resources.getDisplayMetrics().heightPixels;
	}

	
	public final int getScreenWidth(@NotNull Context context) {
		Intrinsics.checkNotNullParameter(context, "context");
		Resources resources = context.getResources();
		Intrinsics.checkNotNullExpressionValue(resources, "resources");
		return resources.getDisplayMetrics().widthPixels;
	}

	public final int convertPxToSp(@NotNull Context context, float pxValue) {
		Intrinsics.checkNotNullParameter(context, "context");
		Resources resources = context.getResources();
		Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
		// scaledDensity is the density multiplied by the user's font scale, so sp results change
		// with the font size setting.
		float fontScale = resources.getDisplayMetrics().scaledDensity;
		// For example, 30 px at a scaledDensity of 3.0 gives 10 + 0.5 = 10.5, which truncates to
		// 10.
		return (int)(pxValue / fontScale + 0.5F);
	}

	public final int convertSpToPx(@NotNull Context context, float spValue) {
		Intrinsics.checkNotNullParameter(context, "context");
		Resources resources = context.getResources();
		Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
		float fontScale = resources.getDisplayMetrics().scaledDensity;
		// For example, 14 sp at a scaledDensity of 2.625 gives 36.75 + 0.5 = 37.25, which
		// truncates to 37.
		return (int)(spValue * fontScale + 0.5F);
	}
	public final int calcItemWidth(@NotNull Context context, int margin, int rowItems, int space) {
		Intrinsics.checkNotNullParameter(context, "context");
		// Subtracts two outer margins and rowItems - 1 gaps from the screen width, then splits the
		// rest evenly. For example, at width 1080 and density 3 with margin 16, space 8 and 3
		// items: (1080 - 96 - 48) / 3 = 312. A rowItems of 0 throws ArithmeticException.
		return (getScreenWidth(context) - dpToPx(context, margin) * 2 - dpToPx(context, space) * (rowItems - 1)
				) / rowItems;
	}

	public final int dpToPx(@NotNull Context context, float dp) {
		Intrinsics.checkNotNullParameter(context, "context");
		Resources resources = context.getResources();
		Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
		float scale = resources.getDisplayMetrics().density;
		// For example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
		return (int)(dp * scale + 0.5F);
	}

	public final int pxToDp(@NotNull Context context, float px) {
		Intrinsics.checkNotNullParameter(context, "context");
		Resources resources = context.getResources();
		Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
		float displayMetrics = resources.getDisplayMetrics().density;
		// For example, 100 px at density 3 gives 33.33 + 0.5, which truncates to 33.
		return (int)(px / displayMetrics + 0.5F);
	}

	public final int percentOfScreenWidth(@NotNull Context context, int percent) {
		Intrinsics.checkNotNullParameter(context, "context");
		StringBuilder width = (new StringBuilder()).append("");
		// The multiplication comes before the division so precision is not lost: width 1080 at 33
		// percent gives 35640 / 100 = 356. The string steps that follow yield that same int.
		int res = (getScreenWidth(context) * percent / 100);
		String formatterWidth = String.valueOf(res);
		width.append(formatterWidth);
		String widthText = width.toString();
		return Integer.parseInt(widthText);
	}

	public final int divideScreenHeight(@NotNull Context context, int x) {
		Intrinsics.checkNotNullParameter(context, "context");
		// This is integer division, so any remainder is dropped; an x of 0 throws
		// ArithmeticException.
		return getScreenHeight(context) / x;
	}

	public final void setWindowAlpha(@NotNull Context context, float alpha) {
		Intrinsics.checkNotNullParameter(context, "context");
		// The cast throws ClassCastException unless the context is an Activity.
		Window window = ((Activity)context).getWindow();
		Intrinsics.checkNotNullExpressionValue(window, "(context as Activity).window");
		WindowManager.LayoutParams attributes = window.getAttributes();
		// The changed alpha applies only once the attributes are written back through
		// setAttributes below; 1.0 is opaque and 0 is fully transparent.
		attributes.alpha = alpha;
		window = ((Activity)context).getWindow();
		Intrinsics.checkNotNullExpressionValue(window, "context.window");
		window.setAttributes(attributes);
	}
}
