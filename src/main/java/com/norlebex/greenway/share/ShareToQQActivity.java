/*
 * Runs with no screen of its own to hand one share to the QQ SDK and then close. onCreate reads
 * the target (QQ friend or Qzone) from the launching intent, along with either a single image path
 * or a parcelled ShareInfo. One of four share methods then checks through isQQReady that the QQ
 * package is installed and new enough, builds the SDK Bundle and starts the share. The SDK reports
 * back through onActivityResult into a ShareListener, which finishes the activity on completion,
 * cancel or error, while a failed check or a caught exception finishes it at once.
 */
package com.norlebex.greenway.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.wltsdk.base.util.IntentUtil;
import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.share.model.ShareInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import app.dialog2.ToastHelper;
import app.util3.AppUtils;
import app.util3.LogHelper;

/**
 * 无界面，调用QQ SDK分享到QQ好友或QQ空间
 */
public class ShareToQQActivity extends BaseActivity {
    /**
     * Intent extra key for the parcelled ShareInfo that handleIntent reads when the image-only
     * flag is absent.
     */
    public static final String PARAM_SHARE_DATA = "share_data";
    /**
     * Required QQ version; isQQReady passes it as the string "41", and isVersionLower compares it
     * digit by digit.
     */
    public static final int MIN_QQ_VERSION = 41;
    public static final String PARAM_SHARE_TYPE = "share_type";

    /**
     * Boolean extra; when true, the path under PARAM_ONLY_SHARE_IMAGE_URL is shared and any
     * ShareInfo extra is ignored.
     */
    public static final String PARAM_ONLY_SHARE_IMAGE = "share_only_image";

    public static final String PARAM_ONLY_SHARE_IMAGE_URL = "share_only_image_url";

    public static final int SHARE_TO_QQ_FRIEND = 3;//QQ好友

    public static final int SHARE_TO_QZONE = 4;//QQ空间

    //QQ未安装
    public static final int STATUS_NOT_INSTALLED = 0x1;
    //QQ已安装
    public static final int STATUS_INSTALLED = 0x2;
    //QQ已安装，但未达到要求的版本
    public static final int STATUS_VERSION_TOO_LOW = 0x3;

    /**
     * Set only after isQQReady passes in a share method, so it stays null when no share was
     * started; onActivityResult and onDestroy test for that.
     */
    public Tencent tencent;// 腾讯分享的实例
    /**
     * Built in handleIntent before any share method runs, so it is already non-null when handed to
     * the SDK.
     */
    public ShareListener listener;
    public ShareInfo shareInfo;

    /**
     * The target type defaults to a QQ friend share and is read from getIntent(), which onCreate
     * also passes in as intent. The image-only flag takes priority over ShareInfo, and with
     * neither present the activity finishes without sharing.
     */
    private void handleIntent(Intent intent) {
        int targetType = IntentUtil.INSTANCE.getIntExtra(getIntent(), PARAM_SHARE_TYPE, SHARE_TO_QQ_FRIEND);

        ShareInfo shareInfo = (ShareInfo) AppUtils.getParcelableExtra(intent, PARAM_SHARE_DATA);

        listener = new ShareListener(this);
        //仅分享图片
        if (intent.getBooleanExtra(PARAM_ONLY_SHARE_IMAGE, false)) {
            String url = intent.getStringExtra(PARAM_ONLY_SHARE_IMAGE_URL);
            if (targetType == SHARE_TO_QQ_FRIEND) {
                shareLocalImageToQQ(url);
            } else if (targetType == SHARE_TO_QZONE) {
                publishImageToQzone(url);
            }
        } else if (shareInfo != null) {
            // Kept in the field because the two link share methods take no argument and read it
            // from here.
            this.shareInfo = shareInfo;
            if (targetType == SHARE_TO_QQ_FRIEND) {
                shareLinkToQQ();
            } else if (targetType == SHARE_TO_QZONE) {
                shareLinkToQzone();
            }
        } else {
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (tencent != null) {
            // Passes QQ's returned result to the SDK along with listener, which lets the SDK
            // deliver the outcome to the callbacks that finish this activity.
            Tencent.onActivityResultData(requestCode, resultCode, data, listener);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null bundle means the system recreated the activity; the share is not started
        // again and the activity just closes.
        if (savedInstanceState == null) {
            try {
                handleIntent(getIntent());
            } catch (Exception e) {
                // Any exception from reading extras or starting a share is logged and ends the
                // activity, so it does not stay open with no screen.
                LogHelper.INSTANCE.error(e);
                finish();
            }
        } else {
            //被系统恢复时直接关闭
            finish();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (tencent != null) {
            // Releases the SDK instance that a share method created.
            tencent.releaseResource();
        }
    }

    /**
     * 发布图片到QQ空间
     */
    private void publishImageToQzone(String imageUrl) {
        // Ends here when QQ is missing or too old, after isQQReady has shown a toast, or when no
        // path was passed.
        if (!isQQReady() || imageUrl == null) {
            finish();
            return;
        }
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        final Bundle params = new Bundle();
        params.putInt("req_type", 3);
        ArrayList<String> pics = new ArrayList<>();
        // An empty path leaves the list empty instead of adding a blank entry.
        if (!TextUtils.isEmpty(imageUrl)) {
            pics.add(imageUrl);
        }
        params.putStringArrayList("imageUrl", pics);
        try {
            if (tencent != null) {
                tencent.publishToQzone(this, params, listener);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * 分享链接到QQ好友
     */
    private void shareLinkToQQ() {
        if (!isQQReady() || shareInfo == null) {
            finish();
            return;
        }
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        final Bundle params = new Bundle();
        // Each value comes from a ShareInfo getter, and each of these passes its field through
        // FormatUtils.nullToEmpty.
        params.putString("targetUrl", shareInfo.getUrl());
        params.putString("title", shareInfo.getTitle());
        params.putString("imageUrl", shareInfo.getPic());
        params.putString("summary", shareInfo.getContent());
        try {
            if (tencent != null) {
                tencent.shareToQQ(this, params, listener);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * 分享链接到QQ空间
     */
    private void shareLinkToQzone() {
        if (!isQQReady() || shareInfo == null) {
            finish();
            return;
        }
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        final Bundle params = new Bundle();
        params.putString("targetUrl", shareInfo.getUrl());
        params.putString("title", shareInfo.getTitle());
        // Qzone takes images as a list, unlike the single imageUrl string in shareLinkToQQ; an
        // empty pic gives an empty list.
        ArrayList<String> pics = new ArrayList<>();
        String picUrl = shareInfo.getPic();
        if (!TextUtils.isEmpty(picUrl)) {
            pics.add(picUrl);
        }
        params.putStringArrayList("imageUrl", pics);
        params.putString("summary", shareInfo.getContent());
        try {
            if (tencent != null) {
                tencent.shareToQzone(this, params, listener);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }

    }

    /**
     * 分享本地图片给QQ好友
     */
    private void shareLocalImageToQQ(String imageUrl) {
        if (!isQQReady() || imageUrl == null) {
            finish();
            return;
        }
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        final Bundle params = new Bundle();
        // Sends a local file path as the image, along with the app name taken from resources.
        params.putString("imageLocalUrl", imageUrl);
        params.putString("appName", getString(R.string.app_name));
        params.putInt("req_type", 5);
        try {
            if (tencent != null) {
                tencent.shareToQQ(this, params, listener);
            } else {
                finish();
            }
        } catch (Exception e) {
            finish();
        }
    }

    /**
     * Returns STATUS_NOT_INSTALLED when the package manager throws NameNotFoundException,
     * STATUS_VERSION_TOO_LOW when isVersionLower reports the installed versionName as lower, and
     * STATUS_INSTALLED otherwise.
     */
    private int checkQQStatus(String packageName, String minVersion) {
        int ret = STATUS_NOT_INSTALLED;
        try {
            PackageInfo packageInfo = this.getPackageManager().getPackageInfo(
                    packageName, 0);
            if (packageInfo != null) {
                ret = STATUS_INSTALLED;
                if (isVersionLower(packageInfo.versionName, minVersion)) {
                    ret = STATUS_VERSION_TOO_LOW;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            LogHelper.INSTANCE.error(e);
        }
        return ret;
    }

    /**
     * 检查QQ是否已安装，以及版本是否符合要求
     */
    private boolean isQQReady() {
        // Both failing statuses show their own toast and return false, and every caller then
        // finishes the activity.
        int status = checkQQStatus("com.tencent.mobileqq", String.valueOf(MIN_QQ_VERSION));
        if (status == STATUS_NOT_INSTALLED) {
            ToastHelper.INSTANCE.show("对不起，您尚未安装手机QQ");
            return false;
        }
        if (status == STATUS_VERSION_TOO_LOW) {
            ToastHelper.INSTANCE.show("您当前版本手机QQ暂不支持分享\n请您升级您的手机QQ");
            return false;
        }
        return true;
    }

    /**
     * 已安装版本是否低于要求的版本
     */
    private boolean isVersionLower(String pkgVersion, String requiredVersion) {
        // Both versions are cut down to their digits, and the shorter one is padded with trailing
        // zeros to the other's length before a numeric compare. Installed 8.9.0 gives 890 against
        // 41 padded to 410, so it is not lower. Installed 4 gives 40 against 41, so it is lower.
        // Installed 3.1 gives 31 against 41 at equal length, so it is lower.
        try {
            StringBuffer sb = new StringBuffer();
            pkgVersion = pkgVersion.replaceAll("[^0-9]", "");
            requiredVersion = requiredVersion.replaceAll("[^0-9]", "");
            String pkgVersionNew = pkgVersion.replace(".", "");
            String requiredVersionNew = requiredVersion.replace(".", "");
            if (pkgVersionNew.length() > requiredVersionNew.length()) {
                int count = pkgVersionNew.length() - requiredVersionNew.length();
                sb.append(requiredVersionNew);
                if (count == 0) {
                    return false;
                }
                for (int i = 0; i < count; i++) {
                    sb.append("0");
                }
                if (Long.valueOf(pkgVersionNew) >= Long.valueOf(sb.toString())) {
                    return false;
                }
            } else if (pkgVersionNew.length() == requiredVersionNew.length()) {
                if (Long.valueOf(requiredVersionNew) <= Long.valueOf(pkgVersionNew)) {
                    return false;
                }
            } else /* small than */ {
                int count = requiredVersionNew.length() - pkgVersionNew.length();
                sb.append(pkgVersionNew);
                if (count == 0) {
                    return false;
                }
                for (int i = 0; i < count; i++) {
                    sb.append("0");
                }
                if (Long.valueOf(requiredVersionNew) <= Long.valueOf(sb.toString())) {
                    return false;
                }
            }
            return true;
        } catch (Exception ex) {
            // An exception, such as one from a null versionName, is logged and reported as not
            // lower, so QQ then counts as ready.
            LogHelper.INSTANCE.error(ex);
        }
        return false;
    }

    /**
     * Every outcome finishes the activity. The weak reference does not keep the activity alive
     * while the SDK still holds this listener, and a cleared reference just skips the finish.
     */
    public static class ShareListener implements IUiListener {
        public WeakReference<Activity> wActivity;

        public ShareListener(Activity activity) {
            wActivity = new WeakReference<>(activity);
        }

        @Override
        public void onCancel() {
            if (wActivity != null) {
                Activity activity = wActivity.get();
                if (activity != null) {
                    activity.finish();
                }
            }
        }

        @Override
        public void onComplete(Object response) {
            if (wActivity != null) {
                Activity activity = wActivity.get();
                if (activity != null) {
                    activity.finish();
                }
            }
        }

        @Override
        public void onError(UiError uiError) {
            if (wActivity != null) {
                // The failure toast is shown even when the activity has already been collected.
                ToastHelper.INSTANCE.show(R.string.share_failure);
                Activity activity = wActivity.get();
                if (activity != null) {
                    activity.finish();
                }
            }
        }

    }

}
