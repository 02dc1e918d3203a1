/*
 * Prepares and tears down a QbarNative scanner. initQBar copies four model files from the assets
 * into the app's files directory, passes their paths to the native init, then enables one reader;
 * release marks the manager uninitialized before releasing the native side.
 */
package com.tencent.qbar;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;

import com.tencent.wltsdk.base.log.LogUtil;

import androidx.annotation.NonNull;

import java.io.File;

public class QBarNativeManager {
    public static final String AI_QBAR_DATA_DIR = "qbar";
    /**
     * Static, so the asset copy happens once per process across all managers.
     */
    public static boolean isAiModelInit = false;
    /**
     * Per instance; true only after both native init and setReaders returned 0.
     */
    public boolean isInit;
    public QbarNative qbarNative;

    public QBarNativeManager(QbarNative qbarNative) {
        this.qbarNative = qbarNative;
    }

    private String getAbsolutePath() {
        try {
            String externalStorageState = Environment.getExternalStorageState();
            if (externalStorageState != null && externalStorageState.equals("mounted")) {
                // Returns the tengyun/qbar folder under external storage when it is mounted,
                // otherwise the same folder from the filesystem root.
                return Environment.getExternalStorageDirectory() + File.separator + "tengyun" + File.separator + "qbar";
            }
        } catch (Throwable e) {
            LogUtil.INSTANCE.e(e.getMessage());
        }

        return File.separator + "tengyun" + File.separator + "qbar";
    }

    public boolean initQBar(@NonNull Context context, int mode) {
        // Already initialized or missing native instance: returns the current flag without work,
        // which is false in the null case.
        if (this.qbarNative != null && !this.isInit) {
            try {
                AssetManager assets = context.getAssets();
                String absolutePath = new File(context.getFilesDir(), AI_QBAR_DATA_DIR).getAbsolutePath();
                String detectModelBinPath = absolutePath + "/detect_model.bin";
                String detectModelParamPath = absolutePath + "/detect_model.param";
                String srnetBinPath = absolutePath + "/srnet.bin";
                String srnetParamPath = absolutePath + "/srnet.param";

                // model files are copied out of the assets only once per process
                if (!isAiModelInit) {
                    // Overwrite is false, so files already present are kept as they are.
                    CameraUtil.copyAsset(assets, "qbar/detect_model.bin", detectModelBinPath, false);
                    CameraUtil.copyAsset(assets, "qbar/detect_model.param", detectModelParamPath, false);
                    CameraUtil.copyAsset(assets, "qbar/srnet.bin", srnetBinPath, false);
                    CameraUtil.copyAsset(assets, "qbar/srnet.param", srnetParamPath, false);
                    isAiModelInit = true;
                }

                QbarNative.QbarAiModelParam param = new QbarNative.QbarAiModelParam();
                param.detect_model_bin_path_ = detectModelBinPath;
                param.detect_model_param_path_ = detectModelParamPath;
                param.superresolution_model_bin_path_ = srnetBinPath;
                param.superresolution_model_param_path_ = srnetParamPath;

                // A return of 0 from the native init is treated as success.
                if (this.qbarNative.init(0, mode, "ANY", "UTF-8", param) == 0) {
                    this.isInit = this.qbarNative.setReaders(new int[]{2}, 1) == 0;
                } else {
                    this.isInit = false;
                }
            } catch (Exception e) {
                // Any exception during copying or native setup leaves the manager uninitialized.
                this.isInit = false;
                e.printStackTrace();
            }
        }

        return this.isInit;
    }

    public void release() {
        try {
            if (this.qbarNative != null) {
                // Cleared before the native release so a later initQBar will run the setup again.
                this.isInit = false;
                this.qbarNative.release();
            }
        } catch (Throwable e) {
            LogUtil.INSTANCE.e(e.getMessage());
        }
    }
}
