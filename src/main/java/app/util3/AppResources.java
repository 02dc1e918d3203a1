/*
 * Static helpers that read strings, colors, drawables, string arrays and display metrics, convert
 * dp and sp to pixels, build single-color shapes, and load assets, raw resources and bitmaps. Most
 * helpers go through the shared appContext field, so they rely on it being valid either from class
 * loading or from setAppContext. readAssetFile, readRawResource and decodeBitmapResource go
 * straight to GreenwayApplication.Companion.getContext() instead. The conversions read the current
 * display metrics, so results follow the screen density.
 */
package app.util3;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.norlebex.greenway.system.GreenwayApplication;

import android.annotation.SuppressLint;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class AppResources
{

    /**
     * Initialised from GreenwayApplication.Companion.getContext() when the class loads. setAppContext
     * replaces it for every caller.
     */
    @SuppressLint("StaticFieldLeak")
    public static Context appContext = GreenwayApplication.Companion.getContext();

    /**
     * Swaps the context for every appContext-based helper from this point on; the three file and
     * bitmap loaders keep using the application context.
     */
    public static void setAppContext(Context mContext) {
        appContext = mContext;
    }

    /**
     * Resources.getColor(int) takes no theme, so the color is looked up without one.
     */
    public static int getColor2(@ColorRes int color){
        return appContext.getResources().getColor(color);
    }

    public static Drawable getDrawable(@DrawableRes int id)
    {
        // AppCompatResources also resolves vector drawables on older platform versions.
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(appContext, id);
    }

    /**
     * Read from the current display metrics on each call, so a value cached by a caller can go
     * stale after rotation.
     */
    public static int getScreenWidth(){
        return appContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getString(@StringRes int resId){
        return appContext.getString(resId);
    }

    /**
     * formatArgs follow String.format rules through Context.getString(int, Object...).
     */
    public static String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return appContext.getString(resId, formatArgs);
    }

    /**
     * Resolves each id in argument order; no ids give an empty array.
     */
    public static String[] getStrings(@StringRes int... resIds) {
        String[] strings = new String[resIds.length] ;
        for (int i=0 ; i < resIds.length; i++){
            strings[i] = getString(resIds[i]);
        }
        return strings ;
    }
    
    public static String[] getStringArray2(@ArrayRes int id){
        return appContext.getResources().getStringArray(id);
    }

    public static int getScreenHeight(){
        return appContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static DisplayMetrics getDisplayMetrics2(){
        return appContext.getResources().getDisplayMetrics();
    }

    public static float getDensity(){
        return appContext.getResources().getDisplayMetrics().density;
    }

    /**
     * scaledDensity includes the user's font scale, unlike getDensity.
     */
    public static float getScaledDensity(){
        return appContext.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * Multiplies dp by the density, for example 10dp at density 2.75 gives 27.5px.
     */
    public static float dpToPx(float dp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, appContext.getResources().getDisplayMetrics());
    }

    /**
     * The cast truncates toward zero, so 27.5px becomes 27 and 0.9px becomes 0.
     */
    public static int dpToPxInt(float dp){
        return (int) dpToPx(dp);
    }

    /**
     * Rounds half away from zero but never turns a non-zero dp into 0. At density 1.5, 3dp is
     * 4.5px and rounds to 5. 0.2dp is 0.3px, which rounds to 0, so 1 is returned. -0.2dp returns
     * -1, and 0dp returns 0.
     */
    public static int roundDpToPx(float dp)
    {
        float px = dpToPx(dp);
        int rounded = (int)(px >= 0 ? px + 0.5F : px - 0.5F);
        int sign;
        if (rounded != 0) {return rounded;}
        if (dp == 0) {return 0;}
        if (dp > 0) {sign = 1;} else {sign = -1;}
        return sign;
    }

    public static float spToPx(float sp){
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, appContext.getResources().getDisplayMetrics());
    }

    public static Drawable[] getDrawables(@DrawableRes int... drawableIds) {
        Drawable[] drawables = new Drawable[drawableIds.length];
        for (int i=0 ; i < drawableIds.length; i++){
            drawables[i] = getDrawable(drawableIds[i]);
        }
        return drawables ;
    }

    /**
     * The oval fills whatever bounds the drawable is given, so its size comes from the view that
     * uses it.
     */
    public static Drawable createOvalDrawable(@ColorInt int color) {
        GradientDrawable gradient = new GradientDrawable();
        int shape = GradientDrawable.OVAL;
        gradient.setShape(shape);
        gradient.setColor(color);
        return gradient ;
    }

    /**
     * radiusDp goes through dpToPx, so 8 at density 2 gives 16px corners.
     */
    public static Drawable createRoundedRectDrawable(@ColorInt int color , int radiusDp) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(dpToPx(radiusDp));
        gradientDrawable.setColor(color);
        return gradientDrawable ;
    }


    /**
     * 读取assets文件夹下的文件内容,每行后追加换行符. 如果为null，则表示操作失败
     *
     * @param path 文件路径
     */
    public static String readAssetFile(String path){
        // Uses GreenwayApplication.Companion.getContext(), not appContext, so setAppContext has no effect
        // here. Every line, including the last, gets a trailing "\n", and an empty file gives "".
        // Any failure prints the stack trace and returns null.
        try {
            Resources res = GreenwayApplication.Companion.getContext().getResources();
            // try-with-resources closes the reader and the asset stream whether reading ends
            // normally or throws.
            try (InputStreamReader in=new InputStreamReader(res.getAssets().open(path));
                 BufferedReader bufr=new BufferedReader(in)) {
                StringBuilder sb = new StringBuilder();
                String line = null;
                while((line = bufr.readLine())!=null)
                {
                    sb.append(line);
                    sb.append("\n");
                }

                String value = sb.toString();

                return value;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取raw资源文件内容,各行直接拼接. 如果为null，则表示操作失败
     *
     * @param resid 文件id
     */
    public static String readRawResource(int resid){
        String value = null;
        try {
            Resources res = GreenwayApplication.Companion.getContext().getResources();
            try (InputStreamReader in=new InputStreamReader(res.openRawResource(resid));
                 BufferedReader bufr=new BufferedReader(in)) {
                StringBuilder sb = new StringBuilder();
                String line = null;
                // Lines are joined with nothing between them, so lines "ab" and "cd" give "abcd"
                // and an empty resource gives "".
                while((line = bufr.readLine())!=null)
                {
                    sb.append(line);
                }

                value = sb.toString();
                return value;
            }
        } catch (Exception e) {
            // Any failure, including an unknown resource id, prints the stack trace and falls
            // through to return null.
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * Uses the application context rather than appContext, and returns whatever
     * BitmapFactory.decodeResource gives, which is null when the data can't be decoded.
     */
    public static Bitmap decodeBitmapResource(int resid){
        Resources res = GreenwayApplication.Companion.getContext().getResources();
        return BitmapFactory.decodeResource(res, resid);
    }
}
