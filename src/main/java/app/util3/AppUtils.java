/*
 * Static helpers used across screens: resource lookups through the application singleton, intent
 * and package queries, asset and file I/O, time conversions, bitmap composition, list searches
 * over model objects, and share payloads handed to ShareManager. The class holds no mutable state;
 * each method works from its arguments, the application instance, the last known location or the
 * file system. Several helpers build on one another: copyAssetToFile calls createFileWithParents
 * and closeQuietly, installApk calls isFileExists, and shouldSkipDownload combines the two storage
 * checks. The block near the end maps other names onto these members, so changing a target also
 * changes its alias.
 */
package app.util3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ArrayRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;
import androidx.core.content.FileProvider;

import app.dialog2.ToastHelper;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.wltsdk.base.log.LogUtil;
import com.tencent.wltsdk.location.LocationManager;
import com.norlebex.greenway.R;
import com.norlebex.greenway.card.widget.ExpandTextView;
import com.norlebex.greenway.comment.model.Comment;
import com.norlebex.greenway.network.model.Article;
import com.norlebex.greenway.network.model.CollectTab;
import com.norlebex.greenway.network.model.HomeResponse;
import com.norlebex.greenway.network.model.IxroVexData;
import com.norlebex.greenway.network.model.MapItemData;
import com.norlebex.greenway.network.model.MapTab;
import com.norlebex.greenway.photo.Photo;
import com.norlebex.greenway.share.model.ShareInfo;
import com.norlebex.greenway.system.GreenwayApplication;

import androidx.core.content.ContextCompat;

import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import share.ShareManager;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppUtils {

    /**
     * Earth's equatorial radius in kilometres. getDistance declares a local constant with the same
     * value, so editing this field does not change it.
     */
    public static final double EARTH_RADIUS = 6378.137;

    /**
     * Resources come from the application instance, not an activity, so no activity theme or
     * configuration override applies. getColor, getColorDrawable, getString2, getStringArray3 and
     * getDimensionPixelSize2 work the same way.
     */
    public static String getStringFormat(@StringRes int id, Object... formatArgs) {
        return GreenwayApplication.Companion.getInstance().getString(id, formatArgs);
    }

    public static int getColor(@ColorRes int id) {
        return ContextCompat.getColor(GreenwayApplication.Companion.getInstance(), id);
    }

    public static ColorDrawable getColorDrawable(@ColorRes int id) {
        return new ColorDrawable(ContextCompat.getColor(GreenwayApplication.Companion.getInstance(), id));
    }

    public static String getString2(@StringRes int id) {
        return GreenwayApplication.Companion.getInstance().getString(id);
    }

    public static String[] getStringArray3(@ArrayRes int id) {
        return GreenwayApplication.Companion.getInstance().getResources().getStringArray(id);
    }

    public static int getDimensionPixelSize2(@DimenRes int id) {
        return GreenwayApplication.Companion.getInstance().getResources().getDimensionPixelSize(id);
    }


    /**
     * Returns null when the intent, its extras or the key is missing, or when the stored value is
     * not Parcelable. Any exception raised while reading the extras, such as one during
     * unmarshalling, is logged and also gives null.
     */
    public static Parcelable getParcelableExtra(Intent intent, String key) {
        try {
            if (intent == null || intent.getExtras() == null) {
                return null;
            }

            // The instanceof test already rejects null. Together these checks ensure getParcelable
            // is only called for a value of the right type.
            if (intent.getExtras().containsKey(key) && intent.getExtras().get(key) != null && intent.getExtras()
                    .get(key) instanceof Parcelable) {
                return intent.getExtras().getParcelable(key);
            }
        }

        catch (Exception e) {
            LogHelper.INSTANCE.error(e);
        }

        return null;
    }

    /**
     * Depends on getPackageUid returning -1 as its not-found sentinel.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        return getPackageUid(context, packageName) != -1;
    }

    /**
     * A real uid is never negative, so -1 marks failure. NameNotFoundException for an absent
     * package, and any other exception, both fall through to it.
     */
    public static int getPackageUid(Context context, String packageName) {
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(packageName,
                    0);
            if (applicationInfo != null) {
                BuglyLog.d("PackageUid", String.valueOf(applicationInfo.uid));
                return applicationInfo.uid;
            }
        }
        catch (Exception ignored) {
        }

        return -1;
    }

    /**
     * Hashes the UTF-8 bytes and returns 32 lowercase hex digits: 16 bytes at two digits each,
     * with an empty delimiter. Returns the literal text "error" if MD5 or UTF-8 is unavailable,
     * and that value has the same type as a real hash. A null string throws NullPointerException.
     */
    public static String md5(String string) {
        byte[] hash;

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(string.getBytes("UTF-8"));
            hash = digest.digest();
        }
        catch (NoSuchAlgorithmException e) {
            LogHelper.INSTANCE.error(e);
            return "error";
        }
        catch (UnsupportedEncodingException e) {
            LogHelper.INSTANCE.error(e);
            return "error";
        }

        return bytesToHex(hash, "");
    }

    /**
     * Each byte is masked to 0..255 and written as two lowercase digits. The delimiter follows
     * every byte, the last one included. Example: bytes 0x0A and 0xFF with delimiter ":" give
     * "0a:ff:".
     */
    public static String bytesToHex(byte[] data, String delimiter) {
        StringBuilder builder = new StringBuilder();
        for (byte aData : data) {
            // Masking with 0xFF turns a negative byte such as -1 into 255. Without it, toHexString
            // would print a sign-extended int such as ffffffff.
            int b = aData & 0xFF;
            if (b < 0x10) {
                builder.append("0");
                builder.append(Integer.toHexString(b));
                builder.append(delimiter);
            }
            else {
                builder.append(Integer.toHexString(b));
                builder.append(delimiter);
            }
        }
        return builder.toString();
    }

    /**
     * Only MEDIA_MOUNTED counts as mounted. A read-only mount, every other state and any exception
     * all give false.
     */
    public static boolean isExternalStorageMounted() {
        try {
            String state = Environment.getExternalStorageState();
            if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
                return true;
            }
            else {
                return false;
            }
        }
        catch (Exception e) {
            LogHelper.INSTANCE.error(e);
        }

        return false;
    }

    /**
     * Free space is block size times available blocks, computed in long so it cannot overflow.
     * Anything below 20 * 1024 * 1024 = 20971520 bytes counts as low. When storage is not mounted
     * this returns false, so a caller that needs both conditions must check the mount itself, as
     * shouldSkipDownload does.
     */
    public static boolean isStorageLow() {
        if (isExternalStorageMounted()) {
            long blockSizeLong;
            String path;
            StatFs statFs = null;
            path = Environment.getExternalStorageDirectory().getPath();
            statFs = new StatFs(path);
            blockSizeLong = statFs.getBlockSizeLong();

            if (blockSizeLong * statFs.getAvailableBlocksLong() < 20 * 1024 * 1024) {
                return true;
            }
        }
        return false;
    }

    /**
     * Falls back to the built-in default name when the channel asset is missing, unreadable or
     * empty. readAssetText returns an empty string on failure, which is why one check covers all
     * three cases.
     */
    public static String getChannel(Context context) {
        String channel = readAssetText(context, "channel.txt");
        if (channel == null || channel.isEmpty()) {
            return "官方渠道";
        }
        return channel;
    }

    /**
     * Reads the whole asset into memory one byte at a time and decodes it as UTF-8. Any exception
     * is printed and an empty string is returned, so a missing file and an empty file look the
     * same to callers.
     */
    public static String readAssetText(Context ctx, String filePath) {
        String res = "";
        try {
            Resources resources = ctx.getResources();
            AssetManager am = resources.getAssets();
            InputStream is = am.open(filePath);
            ByteArrayOutputStream bao = new ByteArrayOutputStream();
            int n = 0;
            while ((n = is.read()) != -1) {
                bao.write(n);
            }
            byte[] data = bao.toByteArray();
            bao.close();
            is.close();
            res = new String(data, Charsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }

    /**
     * Returns 0 for a null context, a failed lookup or a negative version code.
     */
    public static synchronized int getVersionCode(Context context) {
        if (context == null) {
            return 0;
        }

        PackageManager packageManager = context.getPackageManager();

        try {
            PackageInfo pi = packageManager.getPackageInfo(context.getPackageName(), 0);
            if (pi != null && pi.versionCode >= 0) {
                return pi.versionCode;
            }
        }
        catch (Exception e) {
            LogHelper.INSTANCE.error(e);
        }

        return 0;
    }

    public static void installApk(Context context, String path) {
        if (context == null) {
            return;
        }

        if (TextUtils.isEmpty(path) || !isFileExists(path)) {
            ToastHelper.INSTANCE.show(R.string.file_not_exists);
        }
        else {
            File file = new File(path);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri contentUri = FileProvider.getUriForFile(context.getApplicationContext(),
                        context.getPackageName() + ".fileProvider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /**
     * The path must have a parent directory. "a.apk" has no parent and gives false even if the
     * file exists, while "dir/a.apk" checks both the parent and the file.
     */
    public static boolean isFileExists(String path) {
        try {
            File file = new File(path);
            String filePath = file.getParent();
            if (filePath != null) {
                return new File(filePath).exists() && file.exists();
            }
        }
        catch (Exception e) {
            LogUtil.INSTANCE.e(e.getMessage());
        }
        return false;
    }

    /**
     * Walks down the ContextWrapper chain through getBaseContext until it reaches an Activity. A
     * context that is not a ContextWrapper ends the walk and gives null.
     */
    public static Activity getActivity(Context context) {
        if (context == null) {
            return null;
        }
        else if (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            else {
                return getActivity(((ContextWrapper)context).getBaseContext());
            }
        }
        return null;
    }

    /**
     * A null context, an empty url or a failure to start, such as no app handling the Uri, is
     * swallowed. Nothing tells the caller whether the page opened.
     */
    public static void openUrl(Context context, String url) {
        try {
            if (context == null || TextUtils.isEmpty(url)) {
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        }
        catch (Exception e) {
            LogHelper.INSTANCE.error(e);
        }
    }

    /**
     * The context must be non-null. Reports only whether an active network exists and is
     * available, not whether it reaches the internet.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity == null) {
            return false;
        }
        else {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            return info != null && info.isAvailable();
        }
    }

    /**
     * Returns null when external storage is not mounted. If a regular file occupies the parent
     * path, it is deleted and replaced with directories. An existing target file is left as it is.
     * When the parent cannot be created, the File is still returned although the file does not
     * exist, so callers must not assume it was created. IOException from createNewFile is passed
     * on to the caller.
     */
    public static synchronized File createFileWithParents(String filePath) throws IOException {
        if (!isExternalStorageMounted()) {
            return null;
        }

        File file = new File(filePath);
        String parent = file.getParent();
        File parentFile = new File(parent);

        if (parentFile.exists()) {
            if (!parentFile.isDirectory()) {
                parentFile.delete();
                parentFile.mkdirs();
                file.createNewFile();
            }
            else {
                if (!file.exists()) {
                    file.createNewFile();
                }
            }
        }
        else {
            if (parentFile.mkdirs()) {
                file.createNewFile();
            }
        }
        return file;
    }

    /**
     * Copies an asset to dest in 1 KB chunks, overwriting any existing file. Returns true only
     * after the whole copy is flushed. Empty arguments or any IOException give false, and both
     * streams are closed in finally whether or not the copy succeeded.
     */
    public static boolean copyAssetToFile(String filename, String dest) {
        if (!TextUtils.isEmpty(filename) && !TextUtils.isEmpty(dest)) {
            AssetManager assetManager = GreenwayApplication.Companion.getInstance().getResources().getAssets();
            InputStream in = null;
            OutputStream out = null;

            try {
                File outFile = new File(dest);
                if (outFile.exists() && !outFile.exists()) {
                    return false;
                }
                // The returned File is not checked. If dest cannot be opened, that shows up as the
                // IOException from FileOutputStream below.
                AppUtils.createFileWithParents(dest);

                in = assetManager.open(filename);
                out = new FileOutputStream(dest);
                byte[] buffer = new byte[1024];

                int read;
                while((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }

                out.flush();
                return true;
            }
            catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            finally {
                AppUtils.closeQuietly(in);
                AppUtils.closeQuietly(out);
            }
        }

        return false;
    }

    /**
     * Collects the keys whose value is empty or, after trimming, does not start with "http".
     * Returns null, not an empty list, for a null or empty map. Example: for a value starting with
     * "http", " " and "img.png", only the last two keys are returned.
     */
    public static List<String> getNonHttpKeys(Map<String, String> paramsMap) {
        List<String> nonHttpKeys = null;
        if (paramsMap != null && paramsMap.size() > 0) {
            nonHttpKeys = new ArrayList<>();
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                String value = entry.getValue();
                if (TextUtils.isEmpty(value) || !value.trim().startsWith("http")) {
                    nonHttpKeys.add(entry.getKey());
                }
            }
        }
        return nonHttpKeys;
    }

    /**
     * Joins the values that start with "http" with commas and strips the final comma. Values are
     * not trimmed here, so a leading space excludes a value. Returns an empty string for a null or
     * empty map or when no value qualifies. Order follows the map's iteration order.
     */
    public static String joinHttpUrls(Map<String, String> paramsMap) {
        String httpUrls = "";
        if (paramsMap != null && paramsMap.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                String fileUrl = entry.getValue();
                if (fileUrl != null && fileUrl.startsWith("http")) {
                    sb.append(fileUrl);
                    sb.append(",");
                }
            }
            httpUrls = sb.toString();
            if (httpUrls.endsWith(",")) {
                // sb and httpUrls have the same length at this point, so this drops exactly the
                // one trailing comma.
                httpUrls = httpUrls.substring(0, sb.length() - 1);
            }
        }
        return httpUrls;
    }

    /**
     * Returns null if the asset cannot be opened or BitmapFactory cannot decode it. An IOException
     * is printed, not thrown.
     */
    public static Bitmap loadBitmapFromAssets(Context ctx, String filepath) {
        AssetManager am = ctx.getResources().getAssets();
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            is = am.open(filepath);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        finally {
            AppUtils.closeQuietly(is);
        }
        return bitmap;
    }

    /**
     * Null is ignored, and an IOException from close is printed, never thrown. That lets it run in
     * finally blocks without hiding an earlier exception.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds a new Typeface from the asset on every call; nothing is cached.
     */
    public static Typeface getDinBoldTypeface(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/DINCond-Bold.otf");
    }

    /**
     * Matches on comment_id and returns the index of the first match. Returns -1 for an empty
     * list, a null item, a null item id or no match. Null entries in the list are skipped.
     */
    public static int indexOfComment(ArrayList<Comment> comments, Comment item) {
        if (comments == null || comments.size() <= 0 || item == null || item.getComment_id() == null) {
            return -1;
        }

        for (int i = 0, size = comments.size(); i < size; i++) {
            Comment comment = comments.get(i);
            if (comment != null && item.getComment_id().equals(comment.getComment_id())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Same search as indexOfComment, but the matching element is updated in place through
     * Comment.update, so the list keeps its original object. The returned index lets callers
     * refresh only that row.
     */
    public static int updateCommentInList(ArrayList<Comment> comments, Comment item) {
        if (comments == null || comments.size() <= 0 || item == null || item.getComment_id() == null) {
            return -1;
        }

        for (int i = 0, size = comments.size(); i < size; i++) {
            Comment comment = comments.get(i);
            if (comment != null && item.getComment_id().equals(comment.getComment_id())) {
                comment.update(item);
                return i;
            }
        }

        return -1;
    }

    /**
     * Never returns null. Banners that are null or have an empty image are skipped, so result
     * indices may not line up with the input list.
     */
    public static List<String> getBannerImages(List<HomeResponse.Banner> banners) {
        List<String> ads = new ArrayList<>();
        if (banners == null || banners.size() <= 0) {
            return ads;
        }

        for (HomeResponse.Banner item : banners) {
            if (item != null && !TextUtils.isEmpty(item.getImg())) {
                ads.add(item.getImg());
            }
        }

        return ads;
    }

    /**
     * The input is trimmed and compared case-insensitively with each tab's resType, which is not
     * trimmed. Returns -1 when nothing matches or the input is empty.
     */
    public static int indexOfTabByResType(ArrayList<MapTab> tabs, String resType) {
        if (tabs != null && tabs.size() > 0 && !TextUtils.isEmpty(resType)) {
            resType = resType.trim().toLowerCase();
            for (int i = 0, size = tabs.size(); i < size; i++) {
                MapTab tab = tabs.get(i);
                if (tab != null && resType.equalsIgnoreCase(tab.getResType())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Compares keys exactly and case-sensitively, and returns the first match or -1.
     */
    public static int indexOfCollectTab(ArrayList<CollectTab> tabs, String key) {
        if (tabs == null || tabs.size() <= 0 || key == null) {
            return -1;
        }

        for (int i = 0, size = tabs.size(); i < size; i++) {
            CollectTab tab = tabs.get(i);
            if (tab != null && key.equals(tab.getKey())) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Each url becomes a Photo whose other three fields are null. A null or empty list gives an
     * empty list, and null urls inside the list still become Photos.
     */
    public static ArrayList<Photo> toPhotos(ArrayList<String> urls) {
        ArrayList<Photo> photos = new ArrayList<>();
        if (urls != null && urls.size() > 0) {
            for (String url : urls) {
                photos.add(new Photo(url, null, null, null));
            }
        }
        return photos;
    }

    /**
     * Returns the last known city, or a fixed placeholder when there is no fix or no city, so the
     * result is never null. getCurrentDistrict does the same for the district.
     */
    @NotNull
    public static String getCurrentCity() {
        TencentLocation location = LocationManager.INSTANCE.getLastKnownLocation();
        if (location == null || TextUtils.isEmpty(location.getCity())) {
            return "地球";
        }
        return location.getCity();
    }

    @NotNull
    public static String getCurrentDistrict() {
        TencentLocation location = LocationManager.INSTANCE.getLastKnownLocation();
        if (location == null || TextUtils.isEmpty(location.getDistrict())) {
            return "地球";
        }
        return location.getDistrict();
    }

    /**
     * 根据地区名删除地区名中第一个“市”及其后面的部分
     */
    public static String cutBeforeCity(String city) {
        // Trims first, then keeps the part before the first "市". Example: "  杭州市西湖区 " becomes
        // "杭州". A name without "市" comes back trimmed, and null or empty input gives "".
        if (!TextUtils.isEmpty(city)) {
            city = city.trim();
            if (city.contains("市")) {
                int index = city.indexOf("市");
                return city.substring(0, index);
            }
            else {
                return city;
            }
        }
        return "";
    }

    /**
     * Writes a PNG into the app's external pictures directory, named from the current milliseconds
     * plus "code.png". It then inserts that file into MediaStore and broadcasts a media scan for
     * it. A failed write is shown as a toast, but the insert step still runs.
     */
    public static void saveBitmapToGallery(Context context, Bitmap bitmap) {
        Bitmap bitmapInsert = bitmap;
        String fileName = System.currentTimeMillis() + "code.png";
        File file =  context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File filePic = new File(file.getPath() + "/" + fileName);

        try {
            FileOutputStream fos = new FileOutputStream(filePic);
            bitmapInsert.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            Log.e("写入成功！位置目录", file.getPath() + "/" + fileName);
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
        catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
        }

        try {
            // insertImage copies the file into the shared gallery. A FileNotFoundException here,
            // for example after a failed write above, shows the failure string.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    filePic.getAbsolutePath(), fileName, null);
            ToastHelper.INSTANCE.show(R.string.driver_save);
        }
        catch (FileNotFoundException e) {
            Toast.makeText(context, R.string.driver_save_fail, Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePic.getPath()))));
    }


    /**
     * Draws background at the origin of a new ARGB_8888 bitmap of the background's size. It then
     * draws bitmap at x = (bgWidth + 2 * newWidth) / 2 and y = (bgHeight + 5 * newHeight) / 2.
     * Example: a 1000x800 background and a 100x50 bitmap give x = 600, y = 525. Anything past the
     * edge is clipped. bitmap must be non-null; only a null background returns null.
     */
    public static Bitmap mergeBitmaps(Bitmap background, Bitmap bitmap) {
        if (background == null) {
            return null;
        }

        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        Log.e("BitmapMerge", "background宽和高 ：" + bgWidth + " . 高 ：" + bgHeight);

        int newWidth = bitmap.getWidth();
        int newHeight = bitmap.getHeight();
        Bitmap newmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(newmap);
        canvas.drawBitmap(background, 0, 0, null); //在 0，0坐标开始画入背景
        Log.e("BitmapMerge", "宽和高 ：" + newWidth + " . 高 ：" + newHeight);
        canvas.drawBitmap(bitmap, (bgWidth + newWidth * 2) / 2, (bgHeight + newHeight * 5) / 2, null);

        canvas.save();
        canvas.restore();
        return newmap;
    }

    /**
     * Same composition as mergeBitmaps, but the overlay's top-left corner sits at the fixed pixel
     * point (450, 580), whatever the sizes. overlay must be non-null.
     */
    public static Bitmap drawBitmapOverlay(Bitmap background, Bitmap overlay) {
        if (background == null) {
            return null;
        }

        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();

        int overlayWidth = overlay.getWidth();
        int overlayHeight = overlay.getHeight();
        Bitmap finalBitmap = Bitmap.createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(finalBitmap);
        canvas.drawBitmap(background, 0, 0, null); //在 0，0坐标开始画入背景
        canvas.drawBitmap(overlay, 450, 580, null);

        canvas.save();
        canvas.restore();

        return finalBitmap;
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的时间字符串转换成毫秒数
     */
    @SuppressLint("SimpleDateFormat")
    public static String getMillisTime(String url) throws ParseException {
        // Parses in the device's default time zone. A null string throws NullPointerException and
        // malformed text throws ParseException; dateToStamp turns both into "0".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = sdf.parse(url);
        long ms = date.getTime();
        return String.valueOf(ms);
    }

    /**
     * 将 yyyy-MM-dd HH:mm:ss 格式的时间字符串转换成秒数
     */
    @SuppressLint("SimpleDateFormat")
    public static String stringdate2seconds(String url) throws ParseException {
        // Same parse as getMillisTime; integer division then drops the milliseconds.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = sdf.parse(url);
        long ms = date.getTime();
        return String.valueOf(ms/1000);
    }

    /**
     * Drops the last three digits of the millisecond text, which equals dividing by 1000 for
     * non-negative times. Times under one second give 0. Integer.valueOf throws
     * NumberFormatException once the seconds exceed the int range.
     */
    public static int dateToSeconds(Date date) {
        if (date == null) {
            return 0;
        }

        String timeStamp = String.valueOf(date.getTime());

        int timeStampLen = timeStamp.length();
        if (timeStampLen > 3) {
            return Integer.valueOf(timeStamp.substring(0, timeStampLen - 3));
        }

        return 0;
    }

    /**
     * Seconds since the epoch as text, truncated toward zero.
     */
    public static String getCurrentTimestamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * Reads the text as milliseconds, not seconds. Non-numeric text throws NumberFormatException.
     * The output uses the default time zone.
     */
    public static String formatTimestamp(String timestamp) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.valueOf(timestamp));
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(cal.getTime());
    }

    // 毫秒时间戳格式化成 MM/dd
    public static String formatMonthDay(Long timestamp) {
        // A null timestamp throws NullPointerException on unboxing. Month and day are each two
        // digits, with a leading zero where needed.
        Date date = new Date(timestamp);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
        return sdf.format(date).replace("-", "/");
    }

    /**
     * Compares year, month and day in the default time zone. Either argument being null gives
     * false. Swapping the arguments does not change the result.
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isSameDay(Date oldDate, Date newDate) {
        if (oldDate == null || newDate == null) {
            return false;
        }

        boolean flag = false;
        Calendar oldCal = Calendar.getInstance();
        oldCal.setTime(newDate);
        Calendar newCal = Calendar.getInstance();
        newCal.setTime(oldDate);
        if (oldCal.get(Calendar.YEAR) == newCal.get(Calendar.YEAR)
                && oldCal.get(Calendar.MONTH) == newCal.get(Calendar.MONTH)
                && oldCal.get(Calendar.DAY_OF_MONTH) == newCal.get(Calendar.DAY_OF_MONTH)) {
            flag = true;
        }
        return flag;
    }

    /**
     * 秒数格式化成时长，如：1天02:03:04，不足一天时不显示天数
     */
    public static String formatDuration(long totalSeconds) {
        // Example: 93784 gives 1 day with 7384 left over, which is 2 h, 3 min and 4 s, printed
        // "1天02:03:04". 125 gives "00:02:05", because hours are always printed, even at zero.
        long days = 0L;
        long hours = 0L;
        long minutes;
        long seconds;
        if (totalSeconds >= 86400L) {
            days = totalSeconds / 86400L;
            long rest = totalSeconds % 86400L;
            hours = rest / 3600L;
            minutes = rest % 3600L / 60L;
            seconds = rest % 60L;
        } else if (totalSeconds >= 3600L) {
            hours = totalSeconds / 3600L;
            minutes = totalSeconds % 3600L / 60L;
            seconds = totalSeconds % 60L;
        } else {
            minutes = totalSeconds / 60L;
            seconds = totalSeconds % 60L;
        }
        return (days == 0L ? "" : days + "天")
                + (hours < 10L ? "0" + hours : String.valueOf(hours)) + ":"
                + (minutes < 10L ? "0" + minutes : String.valueOf(minutes)) + ":"
                + (seconds < 10L ? "0" + seconds : String.valueOf(seconds));
    }

    /**
     * 获取当天最晚时刻的秒数
     */
    public static int getEndOfTodaySeconds() {
        // Uses the current day in the default time zone. The cast to int keeps the seconds exact
        // only while they fit in an int.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return (int) (calendar.getTimeInMillis() / 1000);
    }

    /**
     * Needs a positive intrinsic size: a drawable reporting -1, as ColorDrawable does, makes
     * createBitmap throw. Opaque drawables use RGB_565, which halves memory, and all others use
     * ARGB_8888 to keep alpha. setBounds is needed because a drawable draws into its bounds.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int width = drawable.getIntrinsicWidth();   //获取drawable的宽
        int height = drawable.getIntrinsicHeight();   //获取drawable的高
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888:Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(width,height,config);        //初始化一个Bitmap，大小同drawable
        Canvas canvas = new Canvas(bitmap);                    //初始化Canvas

        drawable.setBounds(0,0,width,height);
        drawable.draw(canvas);             //将drawable内容画到画布中
        return bitmap;
    }

    /**
     * Haversine great-circle distance in kilometres. For each point, longitude comes before
     * latitude in the argument list. Example: identical points give 0, and two equator points one
     * degree of longitude apart give about 6378.137 × π/180 ≈ 111.32 km.
     */
    public static double getDistance(double longitude1, double latitude1,
                                     double longitude2, double latitude2) {
        final double EARTH_RADIUS = 6378.137;
        // 纬度
        double lat1 = Math.toRadians(latitude1);
        double lat2 = Math.toRadians(latitude2);
        // 经度
        double lng1 = Math.toRadians(longitude1);
        double lng2 = Math.toRadians(longitude2);
        // 纬度之差
        double a = lat1 - lat2;
        // 经度之差
        double b = lng1 - lng2;
        // 计算两点距离的公式
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(lat1)
                * Math.cos(lat2) * Math.pow(Math.sin(b / 2), 2)));
        // 弧长乘地球半径, 返回单位: 公里
        s = s * EARTH_RADIUS;
        return s;
    }

    /**
     * Falls back to (0, 0) rather than null when no location is known. Callers therefore cannot
     * tell a missing fix from a real point at zero latitude and longitude.
     */
    public static LatLng getLastKnownLatLng() {
        TencentLocation location = LocationManager.INSTANCE.getLastKnownLocation();
        if (location != null) {
            return new LatLng(location.getLatitude(), location.getLongitude());
        }
        return new LatLng(0, 0);
    }

    /**
     * Resolves the name through labelRes. If the label is a literal string rather than a resource,
     * labelRes is 0 and getString throws. NameNotFoundException for the app's own package gives
     * "".
     */
    public static String getAppName(Context context) {

        int resId;
        PackageManager packageManager;
        PackageInfo packageInfo;

        try {
            //得到系统的包管理者
            packageManager = context.getPackageManager();
            //得到指定包名的应用的详细信息，此时需要用到0
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            //获得指定的application资源
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            //得应用的名称
            resId = applicationInfo.labelRes;

        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";

        }
        return context.getResources().getString(resId);
    }

    /**
     * A null shareInfo does nothing. Otherwise ShareManager offers every share type.
     */
    public static void shareToAll(Context context, ShareInfo shareInfo) {
        if (shareInfo == null) {
            return;
        }

        ShareManager.getInstance().shareWithType(context, shareInfo, ShareManager.ShareType.SHARE_TYPE_ALL);
    }

    /**
     * Same null guard as shareToAll, but shares directly to a single target type.
     */
    public static void shareToWeixin(Context context, ShareInfo shareInfo) {
        if (shareInfo == null) {
            return;
        }

        ShareManager.getInstance().shareWithType(context, shareInfo, ShareManager.ShareType.SHARE_TYPE_DIRECT_TO_WEIXIN);
    }

    /**
     * SpannableStringBuilder来设置文字
     */
    public static void setExpandableText(final ExpandTextView expandTextView,
                                         final int maxLineCount, final String text,
                                         final String moreStr, final int moreStrColor,
                                         final boolean needExpand) {
        // The text is set inside a one-shot global layout listener, because the view's width is 0
        // until layout. With needExpand, the full text is shown, followed by a line break and
        // moreStr in moreStrColor. Otherwise the text is ellipsized to fit maxLineCount lines
        // minus room for moreStr. If it was shortened, moreStr is appended and expansion enabled;
        // if not, the plain text is shown and expansion disabled.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        //添加换行符和更多按钮
        final String finalMoreStr = System.lineSeparator() + moreStr;
        //这里注册监听View绘制监听，因为需要能够得到TextView的宽度
        final ViewTreeObserver vto = expandTextView.getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (needExpand) {
                    //需要更多展开功能显示的话
                    //设置全文
                    CharSequence allText = text + finalMoreStr;
                    SpannableStringBuilder ssBuilder = new SpannableStringBuilder(allText);
                    //给更多添加设置颜色
                    ssBuilder.setSpan(
                            new ForegroundColorSpan(moreStrColor),
                            allText.length() - finalMoreStr.length(),
                            allText.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                    );
                    expandTextView.setText(ssBuilder);
                } else {
                    //如果不需要更多展开功能
                    //获取设置的padding，因为对TextView设置padding后，getWidth会把paddingLeft和paddingRight包含进去，所以需要在判断时把宽度减去padding值
                    int paddingLeft = expandTextView.getPaddingLeft();
                    int paddingRight = expandTextView.getPaddingRight();
                    TextPaint paint = expandTextView.getPaint();
                    //预留展开按钮空间
                    float allMoreTextLen = (expandTextView.getTextSize() * finalMoreStr.length()) + paint.measureText("展开");
                    //TextView宽度减去展开宽度
                    float textWidth = expandTextView.getWidth() - paddingLeft - paddingRight;
                    float availableWidth = textWidth * maxLineCount - allMoreTextLen;
                    // Treats maxLineCount lines as one long line. ellipsize returns shorter text
                    // when the text does not fit that width, and the length comparison below
                    // detects this.
                    CharSequence endStr = TextUtils.ellipsize(text, paint, availableWidth, TextUtils.TruncateAt.END);
                    if (endStr.length() < text.length()) {
                        //有缩略
                        CharSequence allText = endStr + finalMoreStr;
                        SpannableStringBuilder ssBuilder = new SpannableStringBuilder(allText);
                        //给更多添加设置颜色
                        ssBuilder.setSpan(
                                new ForegroundColorSpan(moreStrColor),
                                allText.length() - finalMoreStr.length(),
                                allText.length(),
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        );
                        expandTextView.setText(ssBuilder);
                        expandTextView.setEnabledExpand(true);
                    } else {
                        //无缩略
                        expandTextView.setEnabledExpand(false);
                        expandTextView.setText(text);
                    }
                }
                // 避免重复监听
                expandTextView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    //用于deleteFile，可单独复用
    public static void deleteFileSafely(File file) {
        // Only SecurityException is caught, and the boolean from delete is not passed back. file
        // must be non-null.
        try {
            file.delete();
        }
        catch (SecurityException e) {
            LogHelper.INSTANCE.error(e);
        }
    }

    /**
     * Deletes only existing regular files; directories and empty paths are left alone.
     */
    public static void deleteFile(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (file.exists() && file.isFile()) {
                deleteFileSafely(file);
            }
        }
    }

    /**
     * 可读文件名称获取
     * 如果文件不存在或不可读，则返回null。
     */
    public static String getFileNameIfReadable(String filePath) {
        // Directories, missing files and unreadable files all give null. A null path throws
        // NullPointerException from the File constructor.
        File file = new File(filePath);
        String fileName = null;

        if (file.exists() && !file.isDirectory() && file.canRead()) {
            fileName = file.getName();
        }

        return fileName;
    }


    /**
     * Reads only the fields declared on the runtime class, static ones included, not inherited
     * ones. Each value goes through String.valueOf, so null becomes "null". The accessible flag is
     * restored after each read. A field that fails is printed and skipped. obj must be non-null.
     */
    public static Map<String, String> objectToMap(Object obj) {
        Map<String, String> map = new HashMap<String, String>();
        Class<?> clazz = obj.getClass();
        for (Field field : clazz.getDeclaredFields()) {
            try {
                boolean flag = field.isAccessible();
                field.setAccessible(true);
                Object o = field.get(obj);
                map.put(field.getName(), String.valueOf(o));
                field.setAccessible(flag);
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return map;
    }

    /**
     * Changes the passed shareInfo itself, filling in a default page url when its url is empty.
     * shareInfo must be non-null.
     */
    public static void shareDirectToWeixin(Context context, ShareInfo shareInfo) {
        if (TextUtils.isEmpty(shareInfo.getUrl())) {
            shareInfo.setUrl("https://web.example/fehtml/#/");
        }

        ShareManager.getInstance().shareWithType(context, shareInfo, ShareManager.ShareType.SHARE_TYPE_DIRECT_TO_WEIXIN);
    }

    /**
     * Sets the full-screen flag on the article's own ShareInfo before sharing, so the flag stays
     * set on that object afterwards.
     */
    public static void shareArticle(Context context, Article article, boolean isFromFullScreen) {
        if (context == null || article == null || article.getShare() == null) {
            return;
        }
        ShareInfo oneShareInfo = article.getShare();
        oneShareInfo.setFullScreenLiveShare(isFromFullScreen);
        ShareManager.getInstance().shareWithType(context, oneShareInfo,
                ShareManager.ShareType.SHARE_TYPE_ALL);
    }

    /**
     * Builds the "pages/index/map?..." route by plain concatenation, so values go in as given,
     * without encoding. The poiId key repeats routeId. latLng must be non-null.
     */
    public static void shareMapLocation(Context context, String sceneId,
                                        String name, String pic,
                                        LatLng latLng, String resTypeId, String routeId) {
        String separator = "?";
        String route = "pages/index/map" +
                separator + "sceneId=" + FormatUtils.nullToEmpty(sceneId) +
                "&resTypeId=" + resTypeId +
                "&name=" + name + "&latitude=" + latLng.getLatitude() +
                "&longitude=" + latLng.getLongitude() + "&routeId=" + routeId
                +"&poiId="+routeId;
        ShareInfo shareInfo = new ShareInfo(name, pic,
                "https://web.example/fehtml/#/",
                "",
                "YOUR_MINI_PROGRAM_ID",
                route);
        ShareManager.getInstance().shareWithType(context, shareInfo,
                ShareManager.ShareType.SHARE_TYPE_DIRECT_TO_WEIXIN);
    }

    /**
     * Returns null when ixroVex, its centre location or poi is missing. In the route, the sceneId
     * key carries resTypeId and the resType key carries sceneId. routeType is 1 when resTypeId is
     * empty and 2 otherwise. Coordinates come from poi's location, so poi.getLoc() must be
     * non-null.
     */
    public static ShareInfo buildMapShareInfo(String resTypeId, String sceneId,
                                              IxroVexData ixroVex, MapItemData poi) {
        if (ixroVex == null || ixroVex.getCenter_loc() == null || poi == null) {
            return null;
        }
        String separator = "?";
        StringBuilder sb = new StringBuilder("pages/index/map");
        sb.append(separator).append("sceneId=").append(FormatUtils.nullToEmpty(resTypeId));
        sb.append("&name=").append(ixroVex.getTitle());
        int routeType = 2;
        if (TextUtils.isEmpty(resTypeId)) {
            routeType = 1;
        }
        sb.append("&routeType=").append(routeType);

        // The early return already guarantees this, so coordinates are always appended.
        if (ixroVex.getCenter_loc() != null) {
            sb.append("&latitude=").append(poi.getLoc().getLat());
            sb.append("&longitude=").append(poi.getLoc().getLng());
        }
        sb.append("&resType=").append(sceneId).append("&poiId=").append(poi.getId());
        return new ShareInfo(poi.getName(),
                poi.getPic(),
                "https://web.example/fehtml/#/",
                "",
                "YOUR_MINI_PROGRAM_ID",
                sb.toString());
    }


    /**
     * Returns false for every context.
     */
    public static boolean isFeatureEnabled(Context context) {
        return false;
    }

    public static String getAppString(@StringRes int id) {
        return GreenwayApplication.Companion.getInstance().getString(id);
    }

    /**
     * Returns 0, not -1, when the list or id is empty or nothing matches. A miss therefore points
     * callers at the first item.
     */
    public static int indexOfMapItem(ArrayList<MapItemData> mapItems, String poiId) {
        if (mapItems != null && mapItems.size() > 0 && !TextUtils.isEmpty(poiId)) {
            for (int i = 0, size = mapItems.size(); i < size; i++) {
                MapItemData poi = mapItems.get(i);
                if (poi != null && poiId.equals(poi.getId())) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * 格式化数量，数量为空或不大于0时返回空字符串
     */
    public static String formatCountString(@StringRes int stringRes, Integer count) {
        // Null, zero or negative counts give "" instead of formatted text. formatIntString applies
        // the same rule to a primitive int.
        String countContent = "";
        if (count != null && count > 0) {
            countContent = GreenwayApplication.Companion.getInstance()
                    .getString(stringRes, count);
        }
        return countContent;
    }

    public static String formatIntString(@StringRes int stringRes, int count) {
        String countContent = "";
        if (count > 0) {
            countContent = GreenwayApplication.Companion.getInstance()
                    .getString(stringRes, count);
        }
        return countContent;
    }

    /**
     * Null or empty text hides the view with GONE, so it takes no layout space. A null view is
     * ignored.
     */
    public static void setTextOrHide(TextView textView, String textContent) {
        if (textView != null) {
            textView.setText(textContent);
            int visibility = TextUtils.isEmpty(textContent) ? View.GONE : View.VISIBLE;
            textView.setVisibility(visibility);
        }
    }

    /**
     * Returns "" for null, for blank text, or for the word "null" in any case after trimming;
     * otherwise returns the trimmed text. Example: "  NULL " gives "", and " abc " gives "abc".
     */
    public static String trimNullString(@Nullable String nullString) {
        if (nullString == null || TextUtils.isEmpty(nullString.trim())) {
            return "";
        }

        nullString = nullString.trim();
        if (nullString.equalsIgnoreCase("null")) {
            return "";
        }
        return nullString;
    }

    // Members other screens call under these names; each does the work of the member it names.

    public static String getString(@StringRes int id) {
        return getAppString(id);
    }

    public static String getResString(@StringRes int id) {
        return getAppString(id);
    }

    public static String getFormatString(@StringRes int id, Object... formatArgs) {
        return getStringFormat(id, formatArgs);
    }

    /** Now, in whole seconds, as text. */
    public static String getTimeStamp() {
        return getCurrentTimestamp();
    }

    /** "yyyy-MM-dd HH:mm:ss" in milliseconds, as text; "0" when the text does not parse. */
    public static String dateToStamp(String date) {
        // Catching NullPointerException also turns a null date into "0".
        try {
            return getMillisTime(date);
        } catch (ParseException | NullPointerException e) {
            LogHelper.INSTANCE.error(e);
            return "0";
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" in seconds, as text; "0" when the text does not parse. */
    public static String dateToStampSecond(String date) {
        try {
            return stringdate2seconds(date);
        } catch (ParseException | NullPointerException e) {
            LogHelper.INSTANCE.error(e);
            return "0";
        }
    }

    public static ArrayList<Photo> getListPhotos(ArrayList<String> urls) {
        return toPhotos(urls);
    }

    public static void share(Context context, ShareInfo shareInfo) {
        shareToAll(context, shareInfo);
    }

    /** Saves bitmap (the picture of view) to the gallery. */
    public static void saveViewToGallery(Context context, View view, Bitmap bitmap) {
        saveBitmapToGallery(context, bitmap);
    }

    /** A download cannot go ahead without mounted external storage with room (20 MB) on it. */
    public static boolean shouldSkipDownload() {
        // isStorageLow returns false when storage is not mounted, so the mount check here is what
        // makes unmounted storage skip the download.
        return !isExternalStorageMounted() || isStorageLow();
    }
}
