/*
 * Collects view, input-check, number and distance formatting, login-gating and navigation helpers
 * that screens call. Each method that takes an int mask and an Object marker replaces every
 * parameter whose bit is set with its default, then calls the full method. Login gating reads the
 * LoginManager singleton and, when the user is signed out, opens the login screen through
 * IntentLauncher, registering a result callback on a BaseActivity first when it can. Several view
 * helpers post their work so it runs after layout. The trailing block re-exposes the same methods
 * under other names and adds no behaviour beyond a guard in safelyFormatDistance$default.
 */
package app.nav;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norlebex.greenway.EmptyActivity;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.login.LoginHomeActivity;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.ixrovex.MapDetailActivity;

import app.util3.DrawableUtils;

import com.norlebex.greenway.base.OnActivityResultCallBack;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;
import kotlin.Unit;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class AppExtensionsKt {



    /**
     * 防止重复点击，1 秒内只响应一次点击
     */
    @org.jetbrains.annotations.NotNull
    public static final View onClick(@org.jetbrains.annotations.NotNull View view, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<Unit> method) {
        // lastClick lives in a Ref captured by this one listener. Each call to onClick therefore
        // starts its own throttle, and setting a new listener resets it.
        Intrinsics.checkNotNullParameter(view, "$this$onClick");
        Intrinsics.checkNotNullParameter(method, "method");
        Ref.LongRef lastClick = new Ref.LongRef();
        lastClick.element = 0L;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                long now = System.currentTimeMillis();
                // The first tap always passes because lastClick starts at 0. The window is
                // measured from the last accepted tap, and the comparison is strict: taps at t,
                // t+600 and t+1200 ms run method at t and t+1200 only, and a tap exactly 1000 ms
                // after an accepted one is dropped.
                if (now - lastClick.element > 1000L) {
                    lastClick.element = System.currentTimeMillis();
                    method.invoke();
                }
            }
        });
        return view;
    }

    /**
     * 设置 [View] 可见或不可见
     */
    public static final void setVisible(@org.jetbrains.annotations.NotNull View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "$this$setVisible");
        // GONE is used rather than INVISIBLE, so a hidden view also gives up its space in the
        // layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 输入内容变化时根据 [method] 的结果设置 [View] 是否可见
     * @param array 需要绑定监听的 [EditText] 数组
     * @param method 执行的方法
     */
    public static final void textChangedVisible(@org.jetbrains.annotations.NotNull final View view, @org.jetbrains.annotations.NotNull EditText[] array, @org.jetbrains.annotations.NotNull final kotlin.jvm.functions.Function0<Boolean> method) {
        Intrinsics.checkNotNullParameter(view, "$this$textChangedVisible");
        Intrinsics.checkNotNullParameter(array, "array");
        Intrinsics.checkNotNullParameter(method, "method");
        EditText[] editTexts = array;
        int count = array.length;
        // Each EditText in array gets its own watcher, and a change in any one of them evaluates
        // method again. The changed text is not passed in, so method has to read the fields
        // itself; an empty array attaches nothing.
        for(int index = 0; index < count; ++index) {
            EditText editText = editTexts[index];
            editText.addTextChangedListener(new SimpleTextWatcher() {
                @Override
                public void onTextChanged(@org.jetbrains.annotations.NotNull CharSequence s, int start, int before, int count) {
                    Intrinsics.checkNotNullParameter(s, "s");
                    // This runs on each text change, not when the watcher is registered. The view
                    // keeps its current visibility until the first edit.
                    view.setVisibility(method.invoke().booleanValue() ? View.VISIBLE : View.GONE);
                }
            });
        }

    }

    /**
     * 输入内容变化时根据 [method] 的结果设置 [Button] 是否可用
     * @param editText 监听的 [EditText]
     * @param method 执行的方法
     */
    public static final void enable(@org.jetbrains.annotations.NotNull final Button button, @org.jetbrains.annotations.NotNull EditText editText, @org.jetbrains.annotations.NotNull final kotlin.jvm.functions.Function0<Boolean> method) {
        Intrinsics.checkNotNullParameter(button, "$this$enable");
        Intrinsics.checkNotNullParameter(editText, "editText");
        Intrinsics.checkNotNullParameter(method, "method");
        // As with textChangedVisible, the button is only recomputed on an edit. Until the first
        // edit it keeps whatever enabled state it already had.
        editText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(@org.jetbrains.annotations.NotNull CharSequence s, int start, int before, int count) {
                Intrinsics.checkNotNullParameter(s, "s");
                button.setEnabled(method.invoke().booleanValue());
            }
        });
    }

    /**
     * 判断输入的密码是否合法
     */
    public static final boolean isPasswordInvalid(@org.jetbrains.annotations.NotNull String password) {
        Intrinsics.checkNotNullParameter(password, "$this$isPasswordInvalid");
        // Returns true when the password is not acceptable. Acceptable means 8 to 12 characters
        // drawn from ASCII letters, digits and underscore, not all digits and not all letters. For
        // example, "abc12345" gives false, "12345678" and "abcdefgh" give true, and any
        // 13-character string gives true.
        return !Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z_]{8,12}$")
            .matcher(password)
            .matches();
    }

    /**
     * 判断输入的手机号码是否合法
     */
    public static final boolean isPhoneValid(@org.jetbrains.annotations.NotNull String phone) {
        Intrinsics.checkNotNullParameter(phone, "$this$isPhoneInvalid");
        // Pattern.matches must match the whole string: a 1 followed by exactly ten ASCII digits,
        // eleven characters in all. Spaces, a leading plus sign or a twelfth digit make the result
        // false.
        return Pattern.matches("^1[\\d]{10}", phone);
    }

    /**
     * 判断输入的昵称是否合法
     */
    public static final boolean isNickNameInvalid(@org.jetbrains.annotations.NotNull String nickName) {
        Intrinsics.checkNotNullParameter(nickName, "$this$isNickNameInvalid");
        // Returns true for an invalid name. An empty name, or one whose first character is in the
        // listed punctuation set, fails at once. The same characters are allowed later in the
        // name.
        if (nickName.isEmpty() || StringsKt.contains("`~!@#$%^&*()_+}{<>.,/\\][|\uff01\uff1f\u3001@#\uffe5%\u2026\u2026\"\u3002\uff0c&*\uff08\uff09\u2014\u2014+\uff1a",
                nickName.charAt(0), false)) {
            return true;
        }

        // 中文等全角字符计 2 个长度，其余字符计 1 个长度
        final Regex wideCharRegex = new Regex("[\u0391-\uffe5]");
        // symbolCount adds a width for each UTF-16 char: chars from U+0391 to U+FFE5 count 2 and
        // all others count 1, and the name is valid only for a total of 4 to 20. For example, "ab"
        // totals 2 and is invalid, "abcd" totals 4, and two CJK characters total 4, so both are
        // valid. A character outside the BMP is two surrogate chars, both in that range, so it
        // adds 4.
        int symbolCount = 0;
        int length = nickName.length();
        int end;
        for (int start = 0; start < length; start = end) {
            end = start + 1;
            String symbol = nickName.substring(start, end);
            symbolCount += wideCharRegex.matches(symbol) ? 2 : 1;
        }

        return symbolCount < 4 || symbolCount > 20;
    }

    /**
     * 判断 [Activity] 界面是来已经被销毁
     */
    public static final boolean isDestroy(@org.jetbrains.annotations.NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "$this$isDestroy");
        // The short-circuit keeps isDestroyed, which exists only from API 17, from being called on
        // older devices. On those devices only isFinishing is checked.
        return activity.isFinishing() || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed();
    }

    /**
     * 将金额（分）转为金额（元）
     */
    @org.jetbrains.annotations.NotNull
    public static final String formatMoney(int money) {
        // The amount is converted to double before dividing, so the fractional part is kept: 1999
        // prints "19.99", 5 prints "0.05" and -150 prints "-1.50".
        double cents = money;
        double yuan = cents / 100;
        return formatTwo(yuan);
    }

    /**
     * 将数值格式化为整数
     */
    @org.jetbrains.annotations.NotNull
    public static final String formatZero(double value) {
        // DecimalFormat rounds half-even, so 2.5 gives "2" and 3.5 gives "4".
        DecimalFormat df = new DecimalFormat("#");
        return df.format(value);
    }

    /**
     * 将数值格式化为小数点一位数
     */
    @org.jetbrains.annotations.NotNull
    public static final String formatOne(double value) {
        // The result always has one decimal, zero-padded, so 3 gives "3.0". The decimal separator
        // comes from the default locale, so some locales print a comma.
        DecimalFormat df = new DecimalFormat("0.0");
        return df.format(value);
    }

    /**
     * 将数值格式化为小数点两位数
     */
    @org.jetbrains.annotations.NotNull
    public static final String formatTwo(double value) {
        // Two decimals with half-even rounding, so 12.5 gives "12.50". A new DecimalFormat is made
        // on each call, so no instance is shared between threads.
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }

    /**
     * 格式化距离
     */
    @kotlin.jvm.JvmOverloads
    @org.jetbrains.annotations.NotNull
    public static final String toOneDistance(double distance, @org.jetbrains.annotations.NotNull String unit1, @org.jetbrains.annotations.NotNull String unit2) {
        Intrinsics.checkNotNullParameter(unit1, "unit1");
        Intrinsics.checkNotNullParameter(unit2, "unit2");
        // distance is read as kilometres. Above 1 it prints one decimal followed by unit1, so 1.26
        // gives "1.3km" with the default units. At 1 or below it truncates to whole metres
        // followed by unit2, so 1.0 gives "1000m", 0.4567 gives "456m" and -0.5 gives "-500m".
        return distance > 1
            ? formatOne(distance) + unit1
            : String.valueOf((int)(distance * 1000)) + unit2;
    }

    // 默认参数：unit1 为 "km"，unit2 为 "m"
    public static String toOneDistance(double distance, String unit1, String unit2, int mask, Object marker) {
        // marker is never read; only the mask bits matter. A unit whose bit is clear keeps the
        // caller's value, which must then be non-null to pass the null checks of the
        // three-argument overload.
        if ((mask & 1) != 0) {
            unit1 = "km";
        }

        if ((mask & 2) != 0) {
            unit2 = "m";
        }

        return toOneDistance(distance, unit1, unit2);
    }

    /**
     * 格式化距离
     */
    @kotlin.jvm.JvmOverloads
    @org.jetbrains.annotations.NotNull
    public static final String toOneDistance(double distance, @org.jetbrains.annotations.NotNull String unit1) {
        // Mask 2 fills only unit2, so the null passed for it is replaced before the null checks
        // run, while unit1 is used as given.
        return toOneDistance(distance, unit1, null, 2, null);
    }

    /**
     * 格式化距离
     */
    @kotlin.jvm.JvmOverloads
    @org.jetbrains.annotations.NotNull
    public static final String toOneDistance(double distance) {
        // Mask 3 replaces both nulls with the default units.
        return toOneDistance(distance, null, null, 3, null);
    }

    // 默认参数：unit1 为 "公里"，unit2 为 "米"
    public static String toDistance(double distance, String unit1, String unit2, int mask, Object marker) {
        // This uses the same mask scheme as the toOneDistance helper, with the longer unit words
        // as the defaults.
        if ((mask & 1) != 0) {
            unit1 = "\u516c\u91cc";
        }

        if ((mask & 2) != 0) {
            unit2 = "\u7c73";
        }

        return toDistance(distance, unit1, unit2);
    }

    /**
     * 格式化距离
     */
    @org.jetbrains.annotations.NotNull
    public static final String toDistance(double distance, @org.jetbrains.annotations.NotNull String unit1, @org.jetbrains.annotations.NotNull String unit2) {
        Intrinsics.checkNotNullParameter(unit1, "unit1");
        Intrinsics.checkNotNullParameter(unit2, "unit2");
        // The split at 1 is the same as in toOneDistance, but with two decimals above it: 12.5
        // gives "12.50" followed by unit1, and 0.25 gives "250" followed by unit2.
        return distance > 1
            ? formatTwo(distance) + unit1
            : String.valueOf((int)(distance * 1000)) + unit2;
    }

    /**
     * 格式化点赞数
     * @param loveNum 点赞数
     */
    @org.jetbrains.annotations.NotNull
    public static final String formatLove(int loveNum) {
        String result = "";
        // Zero and negative counts give an empty string, not "0".
        if (loveNum > 0) {
            double count = loveNum;
            double thousand = 1000;
            double thousands = count / thousand;
            // For example, 999 stays "999", 1234 gives "1.2k", and 25000 gives "2.5w" from 25000 /
            // 10000. 9999 is 9.999 thousands, which one-decimal rounding prints as "10.0k".
            if (thousands < 1) {
                result = String.valueOf(loveNum);
            } else if (thousands >= 1 && thousands < 10) {
                result = formatOne(thousands) + "k";
            } else {
                result = formatOne(count / 10000) + "w";
            }
        }

        return result;
    }


    /**
     * 打开地图详情页
     * @param [context] 上下文
     */
    public static final void mapNavigation(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull String name, @org.jetbrains.annotations.NotNull String address, double lat, double lng, @org.jetbrains.annotations.NotNull String classId) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(classId, "classId");
        // The name, address, coordinates and classId pass unchanged to MapDetailActivity's
        // starter.
        MapDetailActivity.Companion.start(context, name, address, lat, lng, classId);
    }

    // 默认参数：classId 为 "scenicSpot"
    public static void mapNavigation(Context context, String name, String address, double lat, double lng, String classId, int mask, Object marker) {
        // Bit 32 marks classId, the sixth parameter, as omitted.
        if ((mask & 32) != 0) {
            classId = "scenicSpot";
        }

        mapNavigation(context, name, address, lat, lng, classId);
    }

    /**
     * 根据登录状态决定是否继续执行
     */
    public static final void withLogin(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.Nullable Integer requestCode, @org.jetbrains.annotations.Nullable OnActivityResultCallBack callBack, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<Unit> after) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(after, "after");
        // isLogin has already run after if the user is signed in. This branch therefore handles
        // only the signed-out case, and there after never runs.
        if (!isLogin(after)) {
            BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity)context : null;
            // The result-based launch needs both a BaseActivity to hold the callback and a request
            // code. If either is missing, the code falls back to a plain launch whose outcome is
            // not reported back.
            if (baseActivity == null || requestCode == null) {
                IntentLauncher.startActivity(context, LoginHomeActivity.class, new Pair[0], 0, 8, null);
            } else {
                // The callback is added before the login screen is started, so it is already
                // registered on the activity by the time that screen can return.
                baseActivity.addResultCallBack(callBack);
                IntentLauncher.startActivityForResult((Activity)context, LoginHomeActivity.class, requestCode.intValue(), new Pair[0]);
            }
        }

    }

    // 默认参数：requestCode 与 callBack 为 null
    public static void withLogin(Context context, Integer requestCode, OnActivityResultCallBack callBack, kotlin.jvm.functions.Function0<Unit> after, int mask, Object marker) {
        // Bit 2 marks requestCode and bit 4 marks callBack. With bit 2 set, requestCode is null,
        // so a signed-out call always takes the plain-launch path.
        if ((mask & 2) != 0) {
            requestCode = null;
        }

        if ((mask & 4) != 0) {
            callBack = null;
        }

        withLogin(context, requestCode, callBack, after);
    }

    /**
     * 已登录时执行 [after]，返回是否已登录
     */
    public static final boolean isLogin(@org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<Unit> after) {
        Intrinsics.checkNotNullParameter(after, "after");
        LoginManager loginManager = LoginManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(loginManager, "LoginManager.getInstance()");
        // The login state is read once per call from the LoginManager singleton. after runs
        // synchronously, on the calling thread, only when that state is true.
        boolean login = loginManager.isLogin();
        if (login) {
            after.invoke();
        }

        return login;
    }

    // 默认参数：after 为空操作
    public static boolean isLogin(kotlin.jvm.functions.Function0<Unit> after, int mask, Object marker) {
        if ((mask & 1) != 0) {
            // NoOpAction lets callers use isLogin as a plain check with no action to run.
            after = NoOpAction.INSTANCE;
        }

        return isLogin(after);
    }

    /**
     * [View] 加大点击
     */
    public static final void expandedArea(@org.jetbrains.annotations.NotNull final View view, final int expandPx) {
        Intrinsics.checkNotNullParameter(view, "$this$expandedArea");
        // Posting defers the work until after layout, when getHitRect reports the view's real
        // bounds in its parent's coordinates.
        view.post(new Runnable() {
            @Override
            public final void run() {
                // A zero or negative expansion leaves the parent's touch delegate as it was.
                if (expandPx > 0) {
                    Rect rect = new Rect();
                    view.getHitRect(rect);
                    // For example, a hit rect from (100,100) to (140,140) with expandPx 20 becomes
                    // (80,80) to (160,160). Touches outside the parent's own bounds still never
                    // reach the parent.
                    rect.left -= expandPx;
                    rect.top -= expandPx;
                    rect.right += expandPx;
                    rect.bottom += expandPx;
                    if (View.class.isInstance(view.getParent())) {
                        ViewParent viewParent = view.getParent();
                        if (!(viewParent instanceof View)) {
                            viewParent = null;
                        }

                        View parent;
                        if ((parent = (View)viewParent) != null) {
                            // A parent holds only one TouchDelegate. Expanding two children of the
                            // same parent keeps only the area of the last one.
                            parent.setTouchDelegate(new TouchDelegate(rect, view));
                        }
                    }

                }
            }
        });
    }

    // 默认参数：expandPx 为 10dp
    public static void expandedArea(View view, int expandPx, int mask, Object marker) {
        if ((mask & 1) != 0) {
            // Bit 1 marks expandPx as omitted, and the 10dp default is converted to pixels on each
            // call.
            expandPx = dp(10);
        }

        expandedArea(view, expandPx);
    }

    /**
     * 获取状态栏高度
     */
    public static final int getStatusBarHeight(@org.jetbrains.annotations.NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int result = 0;

        try {
            // The platform's status_bar_height dimension is looked up by name. getIdentifier
            // returns 0 when the dimension is absent, which leaves the result at 0.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                result = context.getResources().getDimensionPixelSize(resourceId);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 适配沉浸式状态栏
     */
    public static final void statusBarSupport(@org.jetbrains.annotations.NotNull final View view) {
        Intrinsics.checkNotNullParameter(view, "$this$statusBarSupport");
        // On releases before KitKat the padding is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.post(new Runnable() {
                @Override
                public final void run() {
                    // 获取当前 padding 值
                    int paddingLeft = view.getPaddingLeft();
                    int paddingTop = view.getPaddingTop();
                    int paddingRight = view.getPaddingRight();
                    int paddingBottom = view.getPaddingBottom();

                    // 增加 状态栏 高度
                    Context context = view.getContext();
                    int statusBarHeight = getStatusBarHeight(context);

                    // 利用新值重新设置 View 的 Padding
                    view.setPadding(paddingLeft, paddingTop + statusBarHeight, paddingRight, paddingBottom);
                }
            });
        }
    }

    /**
     * [View] 注入 id 返回指定类型的View
     */
    @org.jetbrains.annotations.NotNull
    public static final <T extends View> T find(@org.jetbrains.annotations.NotNull View root, int id) {
        Intrinsics.checkNotNullParameter(root, "$this$find");
        View view = root.findViewById(id);
        // This throws if neither root nor any of its descendants has the id, rather than returning
        // null. The cast to T is unchecked, so a wrong T fails with a ClassCastException at the
        // caller.
        Intrinsics.checkNotNullExpressionValue(view, "this.findViewById(int)");
        return (T) view;
    }


    /**
     * 跳转到 [EmptyActivity]
     */
    public static final void startEmptyActivity(@org.jetbrains.annotations.NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "$this$startEmptyActivity");
        // The pair array is empty, so the intent carries no extras.
        IntentLauncher.startActivity(context, EmptyActivity.class, new Pair[0], 0, 8, null);
    }


    /**
     * 粗体显示
     * **/
    public static final void medium(@org.jetbrains.annotations.NotNull TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "$this$medium");
        TextPaint paint = textView.getPaint();
        Intrinsics.checkNotNullExpressionValue(paint, "paint");
        // FILL_AND_STROKE with a 2px stroke thickens each glyph, giving a heavier look without a
        // bold typeface. It changes the TextView's own paint, and postInvalidate asks for a
        // redraw, which may be requested from any thread.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        TextPaint strokePaint = textView.getPaint();
        Intrinsics.checkNotNullExpressionValue(strokePaint, "paint");
        strokePaint.setStrokeWidth(2.0F);
        textView.postInvalidate();
    }

    /**
     * [Int] 转换为像素值
     */
    public static final int dp(int value) {
        return DrawableUtils.dpToPxInt(value);
    }

    /**
     * [Float] 转换为像素值
     */
    public static final float dp(float value) {
        return DrawableUtils.dpToPx(value);
    }

    /**
     * 转换为指定类型
     */
    @org.jetbrains.annotations.Nullable
    public static final <T> T asClass(@org.jetbrains.annotations.Nullable Object any) {
        // null yields null. Any non-null object passes the instanceof test and is returned through
        // an unchecked cast, so a mismatched T surfaces as a ClassCastException where the caller
        // uses the result.
        return !(any instanceof Object) ? null : (T) any;
    }

    @org.jetbrains.annotations.NotNull
    public static final View view(@org.jetbrains.annotations.NotNull LayoutInflater inflater, int layoutId, @org.jetbrains.annotations.Nullable ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(inflater, "$this$view");
        // attachToRoot is false, so viewGroup only supplies layout params for the root's layout
        // attributes. The caller has to add the returned view to a parent itself.
        View view = inflater.inflate(layoutId, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(view, "this.inflate(int, viewGroup, false)");
        return view;
    }

    // 默认参数：viewGroup 为 null
    public static View view(LayoutInflater inflater, int layoutId, ViewGroup viewGroup, int mask, Object marker) {
        // Bit 2 marks viewGroup as omitted. Inflating with a null parent drops the layout_
        // attributes on the layout's root.
        if ((mask & 2) != 0) {
            viewGroup = null;
        }

        return view(inflater, layoutId, viewGroup);
    }

    // The names below are the ones other screens call; each is the same work as a member above.

    /** Same as onClick: at most one click a second runs method. */
    @org.jetbrains.annotations.NotNull
    public static final View setThrottledClick(@org.jetbrains.annotations.NotNull View view, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<Unit> method) {
        return onClick(view, method);
    }

    @org.jetbrains.annotations.NotNull
    public static final View setThrottledSafeClick(@org.jetbrains.annotations.NotNull View view, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<Unit> method) {
        return onClick(view, method);
    }

    @org.jetbrains.annotations.NotNull
    public static final View setOnClick(@org.jetbrains.annotations.NotNull View view, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<Unit> method) {
        return onClick(view, method);
    }

    @org.jetbrains.annotations.NotNull
    public static final View setOnClickAction(@org.jetbrains.annotations.NotNull View view, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<Unit> method) {
        return onClick(view, method);
    }

    public static final int dpToPx(int dp) {
        return dp(dp);
    }

    public static final float dpToPx(float dp) {
        return dp(dp);
    }

    /** Runs after when logged in; returns whether logged in. */
    public static final boolean runIfLoggedIn(@org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<Unit> after) {
        return isLogin(after);
    }

    public static final void startLoginForResult(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.Nullable Integer requestCode, @org.jetbrains.annotations.Nullable OnActivityResultCallBack callBack, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function0<Unit> after) {
        withLogin(context, requestCode, callBack, after);
    }

    public static void withLogin$default(Context context, Integer requestCode, OnActivityResultCallBack callBack, kotlin.jvm.functions.Function0<Unit> after, int mask, Object marker) {
        // This forwards to the mask overload of withLogin, not the four-argument one, so the mask
        // bits still supply defaults.
        withLogin(context, requestCode, callBack, after, mask, marker);
    }

    @org.jetbrains.annotations.NotNull
    public static final View inflateView(@org.jetbrains.annotations.NotNull LayoutInflater inflater, int layoutId, @org.jetbrains.annotations.Nullable ViewGroup viewGroup) {
        return view(inflater, layoutId, viewGroup);
    }

    public static View inflateView$default(LayoutInflater inflater, int layoutId, ViewGroup viewGroup, int mask, Object marker) {
        // This forwards with mask and marker, so bit 2 still means a null viewGroup.
        return view(inflater, layoutId, viewGroup, mask, marker);
    }

    @org.jetbrains.annotations.NotNull
    public static final View inflate(@org.jetbrains.annotations.NotNull LayoutInflater inflater, int layoutId, @org.jetbrains.annotations.Nullable ViewGroup viewGroup) {
        return view(inflater, layoutId, viewGroup);
    }

    @org.jetbrains.annotations.NotNull
    public static final String formatDistance(double distance, @org.jetbrains.annotations.NotNull String unit1, @org.jetbrains.annotations.NotNull String unit2) {
        return toDistance(distance, unit1, unit2);
    }

    public static String formatDistance$default(double distance, String unit1, String unit2, int mask, Object marker) {
        // The mask is passed through, so bits 1 and 2 still select the default units.
        return toDistance(distance, unit1, unit2, mask, marker);
    }

    /** Distance in kilometres as "1.23公里", or whole metres below 1 km; mask bits 1 and 2 take the default units. */
    public static String formatDistanceTwoDecimals(double distance, String unit1, String unit2, int mask, Object marker) {
        return toDistance(distance, unit1, unit2, mask, marker);
    }

    public static String formatDistanceTwoDecimals$default(double distance, String unit1, String unit2, int mask, Object marker) {
        return toDistance(distance, unit1, unit2, mask, marker);
    }

    @org.jetbrains.annotations.NotNull
    public static final String formatDistanceTwoDecimals(double distance) {
        // Mask 3 supplies both default units.
        return toDistance(distance, null, null, 3, null);
    }

    /** As formatDistanceTwoDecimals, but a negative or unknown (NaN) distance gives "". */
    public static String safelyFormatDistance$default(double distance, String unit1, String unit2, int mask, Object marker) {
        // The guard runs before any default units are applied. -0.5 gives "" instead of "-500"
        // with the metre unit. NaN fails distance > 1 and casts to 0, so without the guard it
        // would print 0 metres.
        if (Double.isNaN(distance) || distance < 0) {
            return "";
        }
        return toDistance(distance, unit1, unit2, mask, marker);
    }

    public static final void openNavigation(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull String name, @org.jetbrains.annotations.NotNull String address, double lat, double lng, @org.jetbrains.annotations.NotNull String classId) {
        mapNavigation(context, name, address, lat, lng, classId);
    }

    public static void openNavigation$default(Context context, String name, String address, double lat, double lng, String classId, int mask, Object marker) {
        // Both openNavigation$default and navigate$default reach mapNavigation's mask overload, so
        // bit 32 still selects the default classId.
        mapNavigation(context, name, address, lat, lng, classId, mask, marker);
    }

    public static final void startNavigation(@org.jetbrains.annotations.NotNull Context context, @org.jetbrains.annotations.NotNull String name, @org.jetbrains.annotations.NotNull String address, double lat, double lng, @org.jetbrains.annotations.NotNull String classId) {
        mapNavigation(context, name, address, lat, lng, classId);
    }

    public static void navigate$default(Context context, String name, String address, double lat, double lng, String classId, int mask, Object marker) {
        mapNavigation(context, name, address, lat, lng, classId, mask, marker);
    }

    public static final void expandTouchArea(@org.jetbrains.annotations.NotNull View view, int expandPx) {
        // Unlike the mask overload of expandedArea, no default applies here; expandPx is used as
        // given.
        expandedArea(view, expandPx);
    }

    public static final void fitStatusBar(@org.jetbrains.annotations.NotNull View view) {
        statusBarSupport(view);
    }

    public static final void makeBold(@org.jetbrains.annotations.NotNull TextView textView) {
        medium(textView);
    }

    public static final boolean isActivityDestroyed(@org.jetbrains.annotations.NotNull Activity activity) {
        return isDestroy(activity);
    }

    @org.jetbrains.annotations.NotNull
    public static final String formatCount(int count) {
        return formatLove(count);
    }

    @org.jetbrains.annotations.NotNull
    public static final <T extends View> T findView(@org.jetbrains.annotations.NotNull View view, int id) {
        return find(view, id);
    }

    @org.jetbrains.annotations.Nullable
    public static final <T> T safeCast(@org.jetbrains.annotations.Nullable Object any) {
        return asClass(any);
    }

    @org.jetbrains.annotations.Nullable
    public static final <T> T castOrNull(@org.jetbrains.annotations.Nullable Object any) {
        return asClass(any);
    }
}
