/*
 * Static helpers for a camera-based code scanner: screen metrics, bar heights, camera lookup and
 * orientation, and file I/O on external storage. initDeviceInformation fills the shared static
 * screen fields once, and getFullScreenHeight and dpToPx read them afterwards, so they see the
 * built-in defaults until it succeeds. setCamera picks a camera id by facing, and
 * setCameraDisplayOrientation turns that id and the activity's rotation into preview degrees.
 * copyAsset and saveFrameData both go through makeDIRAndCreateFile, which only works while
 * external storage is mounted, and close their streams with safeClose.
 */
package com.tencent.qbar;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.tencent.wltsdk.base.log.LogUtil;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class CameraUtil {
    public static final int BACKCAMERA = 2;
    public static final int FRONTCAMERA = 1;
    /**
     * These defaults stay in effect until initDeviceInformation overwrites them with the real
     * display values.
     */
    public static float mDensity = 2.0f;
    public static int mScreenHeightPx = 1280;
    public static int mScreenWidthPx = 720;
    public static int mSmartBarHeight = 0;
    public static int mStatusBarHeight = 0;
    /**
     * Set only by a successful initDeviceInformation, after which later calls change nothing, so
     * the screen fields are not refreshed afterwards.
     */
    public static boolean isInit = false;

    public CameraUtil() {
    }

    public static int compare(int x, int y) {
        // Returns -1, 0 or 1, the same ordering as Integer.compare.
        return x < y ? -1 : x == y ? 0 : 1;
    }

    public static int dpToPx(int dp) {
        // Truncates toward zero: with a density of 2.0, 16 dp gives 32 px and 7 dp gives 14 px; at
        // a density of 1.5, 3 dp gives 4 px.
        return (int)((float)dp * mDensity);
    }

    public static int getFullScreenHeight() {
        // With the defaults this is 1280 - 0 - 0 = 1280.
        return mScreenHeightPx - mSmartBarHeight - mStatusBarHeight;
    }

    public static int getNormalNavigationBarHeight(@NonNull Context context) {
        int height = 0;

        try {
            Resources resources = context.getResources();
            // A resource id of zero means the framework lacks that resource, so the height stays
            // 0; any Throwable is logged and 0 is returned.
            int showNavigationBarId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            if (showNavigationBarId > 0) {
                boolean showNavigationBar = resources.getBoolean(showNavigationBarId);
                if (showNavigationBar) {
                    int navigationBarHeightId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
                    if (navigationBarHeightId > 0) {
                        height = resources.getDimensionPixelSize(navigationBarHeightId);
                    }
                }
            }
        } catch (Throwable e) {
            LogUtil.INSTANCE.e(e.getMessage());
        }

        return height;
    }

    public static int getScreenHeight() {
        return mScreenHeightPx;
    }

    public static int getScreenWidth() {
        return mScreenWidthPx;
    }

    public static int getSmartBarHeight(@NonNull Context context) {
        int height = 0;
        // Only on one manufacturer's devices that report a smart bar: a system setting of 1 means
        // the bar auto-hides, so it takes no height; otherwise the normal navigation bar height is
        // used.
        if (Build.MANUFACTURER.equalsIgnoreCase("Meizu") && hasSmartBar()) {
            boolean autoHide = true;
            if (Settings.System.getInt(context.getContentResolver(), "mz_smartbar_auto_hide", 0) != 1) {
                autoHide = false;
            }

            if (autoHide) {
                height = 0;
            } else {
                height = getNormalNavigationBarHeight(context);
            }
        }

        return height;
    }

    public static boolean hasFrontCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int numberOfCameras = Camera.getNumberOfCameras();

        for(int cameraId = 0; cameraId < numberOfCameras; ++cameraId) {
            Camera.getCameraInfo(cameraId, info);
            // Facing 1 is CameraInfo.CAMERA_FACING_FRONT; returns at the first front camera found.
            if (info.facing == 1) {
                return true;
            }

        }

        return false;
    }

    public static boolean hasSmartBar() {
        try {
            // Calls Build.hasSmartBar by reflection, since that method exists only on some builds;
            // if the call throws, only the device name "mx2" yields true.
            return (Boolean)Class.forName("android.os.Build").getMethod("hasSmartBar").invoke(null);
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e.getMessage());
            if (Build.DEVICE.equals("mx2")) {
                return true;
            }

            if (!Build.DEVICE.equals("mx") && Build.DEVICE.equals("m9")) {
            }

            return false;
        }
    }

    public static void initDeviceInformation(@NonNull Context context) {
        if (context != null) {
            if (!isInit) {
                WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
                if (windowManager != null) {
                    DisplayMetrics metrics = new DisplayMetrics();
                    windowManager.getDefaultDisplay().getMetrics(metrics);
                    // Taking max and min makes height the long side whatever the current
                    // orientation: a 2340x1080 landscape display still gives height 2340 and width
                    // 1080.
                    mScreenHeightPx = Math.max(metrics.heightPixels, metrics.widthPixels);
                    mScreenWidthPx = Math.min(metrics.heightPixels, metrics.widthPixels);
                    mDensity = metrics.density;
                    int statusBarHeightId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
                    mStatusBarHeight = context.getResources().getDimensionPixelSize(statusBarHeightId);
                    mSmartBarHeight = getSmartBarHeight(context);
                    // Set only when a window manager was obtained, so a null context or manager
                    // leaves the defaults and a later call may try again.
                    isInit = true;
                }

            }
        }
    }

    public static boolean isCacheDirectoryEnable() {
        try {
            String externalStorageState = Environment.getExternalStorageState();
            // "mounted" is the value of Environment.MEDIA_MOUNTED.
            if (externalStorageState != null && externalStorageState.equals("mounted")) {
                return true;
            }
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e.getMessage());
        }

        return false;
    }

    public static boolean isFinishing(Context context) {
        boolean finishing = false;
        // Contexts that are not an Activity always report false.
        if (context instanceof Activity) {
            finishing = ((Activity) context).isFinishing();
        }

        return finishing;
    }

    public static boolean isSupportAutoFocus(Camera.Parameters parameters) {
        boolean supported = false;
        List<String> supportedFocusModes = parameters.getSupportedFocusModes();

        for(int i = 0; i < supportedFocusModes.size(); ++i) {
            // Only the exact mode "auto" counts; continuous focus modes alone give false.
            if (supportedFocusModes.get(i).equals("auto")) {
                return true;
            }
        }

        return supported;
    }

    /**
     * Synchronized on the class so concurrent callers do not race on creating the same
     * directories. Returns null when external storage is not mounted; otherwise returns the File
     * even when directory or file creation failed, and an existing file is left as it is.
     */
    public static synchronized File makeDIRAndCreateFile(String path) throws IOException {
        File file = null;
        if (isCacheDirectoryEnable()) {
            file = new File(path);
            String parent = file.getParent();
            File parentDir = new File(parent);
            if (parentDir.exists()) {
                // a plain file is in the way of the parent directory
                if (!parentDir.isDirectory()) {
                    parentDir.delete();
                    parentDir.mkdirs();
                    file.createNewFile();
                } else if (!file.exists()) {
                    file.createNewFile();
                }
            } else if (parentDir.mkdirs()) {
                file.createNewFile();
            }
        }

        return file;
    }

    public static boolean copyAsset(AssetManager manager, String assetName, String destPath, boolean overwrite) {
        if (TextUtils.isEmpty(assetName)) {
            return false;
        } else if (TextUtils.isEmpty(destPath)) {
            return false;
        } else {
            File destFile = new File(destPath);
            // The condition amounts to "the target is missing or overwrite is true".
            if (!destFile.exists() || destFile.exists() && overwrite) {
                InputStream input = null;
                OutputStream output = null;
                try {
                    // A null here means external storage is not mounted, so no copy is attempted
                    // even if the destination is internal.
                    if (makeDIRAndCreateFile(destPath) != null) {
                        input = manager.open(assetName);
                        output = new FileOutputStream(destPath);
                        byte[] buffer = new byte[1024];

                        while(true) {
                            int read = input.read(buffer);
                            // read returns -1 at the end of the stream; the finally block still
                            // closes both streams after this return.
                            if (read == -1) {
                                output.flush();
                                return true;
                            }

                            output.write(buffer, 0, read);
                        }
                    } else {
                        return false;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                } finally {
                    safeClose(input);
                    safeClose(output);
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Null is ignored and an IOException from close is printed and swallowed, so callers can call
     * this from finally blocks.
     */
    public static void safeClose(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    public static void saveFrameData(byte[] data, int width, int height) {
        FileOutputStream output = null;
        try {
            // Each call writes a new file named by the current time in milliseconds under WltSdk
            // on external storage.
            String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WltSdk/image-" + System.currentTimeMillis() + ".jpg";
            makeDIRAndCreateFile(path);
            // 17 is the NV21 image format of camera preview frames
            YuvImage image = new YuvImage(data, 17, width, height, (int[])null);
            ByteArrayOutputStream jpegStream = new ByteArrayOutputStream();
            // Compresses the whole frame at quality 100; any exception is printed and swallowed,
            // so callers get no sign of failure.
            image.compressToJpeg(new Rect(0, 0, width, height), 100, jpegStream);
            output = new FileOutputStream(path);
            output.write(jpegStream.toByteArray());
            output.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            safeClose(output);
        }
    }

    public static int setCamera(int cameraType) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        int cameraIndex = 0;
        // cameraType 1 and 2 match FRONTCAMERA and BACKCAMERA; the first camera with that facing
        // is returned, and 0 is returned when none matches or the type is anything else.
        if (cameraType == 1) {
            int numberOfCameras = Camera.getNumberOfCameras();

            for(int cameraId = cameraIndex; cameraId < numberOfCameras; ++cameraId) {
                Camera.getCameraInfo(cameraId, info);
                if (info.facing == 1) {
                    return cameraId;
                }
            }
        } else if (cameraType == 2) {
            int numberOfCameras = Camera.getNumberOfCameras();

            for(int cameraId = cameraIndex; cameraId < numberOfCameras; ++cameraId) {
                Camera.getCameraInfo(cameraId, info);
                if (info.facing == 0) {
                    return cameraId;
                }
            }
        }

        return cameraIndex;
    }

    /**
     * Returns the degrees to pass to Camera.setDisplayOrientation; the caller must apply them.
     */
    public static int setCameraDisplayOrientation(Activity activity, int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        // Rotation values 0 to 3 are Surface.ROTATION_0 to ROTATION_270.
        if (rotation == 0) {
            degrees = 0;
        } else if (rotation == 1) {
            degrees = 90;
        } else if (rotation == 2) {
            degrees = 180;
        } else if (rotation == 3) {
            degrees = 270;
        }

        // front camera preview is mirrored
        if (info.facing == 1) {
            // Front example: sensor orientation 270 and rotation 90 give (270 + 90) % 360 = 0,
            // then (360 - 0) % 360 = 0.
            degrees = (info.orientation + degrees) % 360;
            degrees = (360 - degrees % 360) % 360;
        } else {
            // Back example: sensor orientation 90 and rotation 90 give (90 - 90 + 360) % 360 = 0;
            // with rotation 0 the result is 90.
            degrees = (info.orientation - degrees + 360) % 360;
        }

        return degrees;
    }
}
