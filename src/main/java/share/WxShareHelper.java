/*
 * Builds and sends WeChat share requests through the open SDK's IWXAPI. shareByPic sends a web
 * page or mini program card for the ShareInfo, and shareImage sends a plain image. Both run on the
 * disk IO executor, check that WeChat is installed and new enough, fit a thumbnail within size
 * limits, and then call sendReq with a scene and a time-based transaction id. Messages for the
 * user are posted to a Handler and shown as toasts. Each instance is bound to the ShareInfo given
 * at construction.
 */
package share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.wltsdk.base.system.BaseApplication;
import com.tencent.wltsdk.base.util.AppExecutors;
import com.norlebex.greenway.R;
import com.norlebex.greenway.home.camping.CampingMap2Activity;
import com.norlebex.greenway.home.list.DriverActivity;
import com.norlebex.greenway.home.list.DriverMap2Activity;
import com.norlebex.greenway.share.model.ShareInfo;

import app.model.ShareImageFactory;

import app.util3.AppUtils;
import app.util3.ImageUtils;
import app.util3.LogHelper;

import app.dialog2.ToastHelper;

/**
 * 微信分享逻辑
 */
public class WxShareHelper {
  /**
   * 分享到微信好友
   */
  public final static int SCENE_FRIEND = 1;
  /**
   * 分享到微信朋友圈
   */
  public final static int SCENE_FRIEND_ZONE = 2;
  public final static String WX_FRIEND_PREFIX = "wx_friend_";
  public final static String WX_FRIEND_ZONE_PREFIX = "wx_friend_zone_";
  public final static int THUMB_WIDTH = 120;
  public final static int THUMB_HEIGHT = 120;
  public final static int MINI_IMAGE_WIDTH = 420;
  public final static int MINI_IMAGE_HEIGHT = 336;
  public final static int MAX_THUMB_KB = 128;

  public IWXAPI wxApi;
  /**
   * The Handler constructor without a Looper ties it to the Looper of the thread that builds the
   * helper, and that thread must have one. Background tasks post their toast text here.
   */
  public Handler handler = new Handler(new ToastHandler());
  public Context context;
  public ShareInfo shareInfo; // 分享的数据

  public WxShareHelper(Context context, ShareInfo shareInfo) {
    this.context = context;
    this.shareInfo = shareInfo;

    wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
  }

  private void fillWebpageMessage(Bitmap thumb, WXMediaMessage message) {
    WXWebpageObject webpageObject = new WXWebpageObject();
    webpageObject.webpageUrl = shareInfo.getUrl();
    message.mediaObject = webpageObject;

    if (thumb != null && !thumb.isRecycled()) {
      // A thumb whose width or height already equals 120 is encoded at quality 100 as it is. Any
      // other size is first resized to 120x120, and the resized copy is recycled after encoding.
      if (thumb.getWidth() == THUMB_WIDTH || thumb.getHeight() == THUMB_WIDTH) {
        message.thumbData = ImageUtils.toByteArray(thumb, false, 100);
      } else {
        Bitmap resizeBmp = ImageUtils.resize(thumb, THUMB_WIDTH, THUMB_HEIGHT);
        if (resizeBmp != null) {
          message.thumbData = ImageUtils.toByteArray(resizeBmp, true, 100);
          if(resizeBmp!=null && !resizeBmp.isRecycled()) {
            resizeBmp.recycle();
          }
        }
      }
    }
  }

  // 检测微信是否可用
  private boolean isWxAvailable(int scene) {
    // Each rejection posts a what-0 message with the text as obj, which ToastHandler shows, and
    // the caller then skips the share.
    if (!wxApi.isWXAppInstalled()) {
      handler.obtainMessage(0, "对不起，您尚未安装微信客户端").sendToTarget();
      return false;
    }

    // A supported API level below the fixed threshold checked next is rejected, with a message
    // that names the requested scene.
    int wxSupportApi = wxApi.getWXAppSupportAPI();
    // 微信版本过低时不能分享
    if (wxSupportApi < 553779201) {
      if (SCENE_FRIEND_ZONE == scene) {
        handler.obtainMessage(0, "微信版本过低\n不支持分享到朋友圈").sendToTarget();
      } else {
        handler.obtainMessage(0, "微信版本过低\n不支持分享到微信好友").sendToTarget();
      }
      return false;
    }

    return true;
  }

  // 以 Toast 显示传来的文字
  public class ToastHandler implements Handler.Callback {
    /**
     * Shows only String payloads and only while context is set. Returning true marks the message
     * handled, and any exception is logged rather than thrown.
     */
    @Override
    public boolean handleMessage(Message msg) {
      try {
        if (context != null) {
          if (msg.obj instanceof String) {
            ToastHelper.INSTANCE.showText(String.valueOf(msg.obj));
          }
        }
      } catch (Exception e) {
        LogHelper.INSTANCE.error(e);
      }
      return true;
    }
  }

  /**
   * 通过图片分享
   */
  public void shareByPic(Context context, int scene) {
    if (shareInfo == null) {
      return;
    }

    //加载图片的时候采用线程池
    AppExecutors.INSTANCE.getDiskIO().execute(() -> {
      if (isWxAvailable(scene)) {
        // Some pic values are keys for bitmaps held by other screens or for a bundled resource
        // rather than addresses. Those bitmaps go through ShareImageFactory.compress with 50,
        // while any other value is loaded as an image.
        if ("driverActivity".equals(shareInfo.getPic())) {
          Bitmap Bitmap = DriverActivity.Companion.getSharedBitmap();
          Bitmap thumb = ShareImageFactory.compress(Bitmap, 50);
          sendShareInfo(thumb, scene);
        } else if (shareInfo.getPic().equals("DriverMap")) {
          Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.driver_map_share);
          Bitmap b = ShareImageFactory.compress(bitmap, 50);
          sendShareInfo(b, scene);
        } else if (shareInfo.getPic().equals("DriverMapMarker")) {
          Bitmap logo = DriverMap2Activity.Companion.getShareBitmap();
          Bitmap bitmap = ShareImageFactory.compress(logo, 50);
          sendShareInfo(bitmap, scene);
        } else if (shareInfo.getPic().equals("CampingMapMarker")) {
          Bitmap Bitmap = CampingMap2Activity.Companion.getCachedBitmap();
          Bitmap bitmap = ShareImageFactory.compress(Bitmap, 50);
          sendShareInfo(bitmap, scene);
        } else {
          // If loading fails or yields a recycled bitmap, the launcher icon is sent as the
          // thumbnail so the share still goes out.
          ImageUtils.load(shareInfo.getPic(), 0, 0, bitmap -> {
            Bitmap newBitmap;

            if (bitmap == null || bitmap.isRecycled()) {
              // 图片加载失败时使用应用图标
              newBitmap = ImageUtils.decodeResource(context.getResources(), R.mipmap.ic_launcher);
            } else {
              newBitmap = bitmap;
            }

            sendShareInfo(newBitmap, scene);
          });
        }
      }
    });
  }

  /**
   * Shares the bitmap itself as a WeChat image message with a 150x150 thumbnail compressed toward
   * 32, the same unit compressToSize takes as MAX_THUMB_KB. The caller's thumb is recycled only
   * after the resize has read it.
   */
  public void shareImage(Context context, Bitmap thumb, int scene) {
    //加载图片的时候采用线程池
    AppExecutors.INSTANCE.getDiskIO().execute(() -> {
      try {
        if (!isWxAvailable(scene)) {
          return;
        }

        if (thumb == null || thumb.isRecycled()) {
          return;
        }
        WXImageObject imageObject = new WXImageObject(thumb);

        //分享信息
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imageObject;

        Bitmap resizedThumb = ImageUtils.resize(thumb, 150, 150);
        thumb.recycle();
        // 缩略图生成失败
        if (null == resizedThumb || resizedThumb.isRecycled()) {
          return;
        }

        byte[] thumbByte = ImageUtils.compressToSize(resizedThumb, 32L);
        msg.thumbData = thumbByte;

        //请求
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(scene);
        req.message = msg;
        req.scene = toWxScene(scene);

        //调用api接口发送消息到微信
        wxApi.sendReq(req);
      } catch (Exception e) {
        LogHelper.INSTANCE.error(e);
      }
    });
  }

  /**
   * 发送分享内容
   */
  private void sendShareInfo(Bitmap thumb, int scene) {
    //初始化请求
    SendMessageToWX.Req req = new SendMessageToWX.Req();

    //WXMediaMessage对象，代表要发的内容
    WXMediaMessage message = new WXMediaMessage();

    final ShareInfo shareInfo = this.shareInfo;
    if (shareInfo == null) {
      return;
    }

    // 只有分享给微信好友时采用小程序形式
    if (shareInfo.isMiniProgram() && scene == SCENE_FRIEND) {
      // Even with isMiniProgram set, the friend-zone scene takes the else branch and gets a web
      // page message.
      fillMiniProgramMessage(thumb, message);
    } else {
      fillWebpageMessage(thumb, message);
    }

    //分享信息
    message.description = shareInfo.getContent();
    message.title = shareInfo.getTitle();

    //请求
    req.message = message;
    req.scene = toWxScene(scene);
    req.transaction = buildTransaction(scene);

    //调用api接口发送消息到微信
    wxApi.sendReq(req);
  }

  private void fillMiniProgramMessage(Bitmap thumb, WXMediaMessage message) {
    WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();

    miniProgramObj.webpageUrl = shareInfo.getUrl();
    miniProgramObj.userName = shareInfo.getMiniProgramId(); // 小程序原始ID
    miniProgramObj.path = shareInfo.getMiniProgramPath(); // 小程序页面路径

    message.mediaObject = miniProgramObj;

    // 小程序版本
    setMiniProgramType(miniProgramObj);

    if (thumb != null && !thumb.isRecycled()) {
      // Example: a 300 KB thumb is resized to 420x336. If that is still 128 KB or more, it is
      // compressed to MAX_THUMB_KB; otherwise it is encoded at quality 100. A thumb under 128 KB
      // is encoded without resizing.
      double sourceSize = ImageUtils.getSizeInKb(thumb);
      LogHelper.INSTANCE.debug("WXShareMrg source image size: " + sourceSize + "kb");

      if (sourceSize >= MAX_THUMB_KB) {
        Bitmap resizeBmp =
            ImageUtils.resize(thumb, MINI_IMAGE_WIDTH, MINI_IMAGE_HEIGHT);
        double checkSize = ImageUtils.getSizeInKb(resizeBmp);
        LogHelper.INSTANCE.debug("WXShareMrg resize image size: " + checkSize + "kb");

        if (checkSize >= MAX_THUMB_KB) {
          message.thumbData = ImageUtils.compressToSize(resizeBmp, MAX_THUMB_KB);
          if (message.thumbData != null) {
            LogHelper.INSTANCE.debug(
                "WXShareMrg final image size: " + message.thumbData.length / 1024 + "kb");
          }
        } else {
          message.thumbData = ImageUtils.toByteArray(resizeBmp, true, 100);
        }
      } else {
        message.thumbData = ImageUtils.toByteArray(thumb, false, 100);
      }
    }
  }

  private void setMiniProgramType(WXMiniProgramObject miniProgramObj) {
    // 0 and 2 match the SDK's release and preview mini program types, and the feature flag picks
    // between them.
    if (AppUtils.isFeatureEnabled(BaseApplication.Companion.getInstance())) {
      miniProgramObj.miniprogramType = 2;
    } else {
      miniProgramObj.miniprogramType = 0;
    }
  }

  /**
   * Joins a scene prefix and the current milliseconds: scene 2 at 12345 gives
   * wx_friend_zone_12345, and any other scene gets the wx_friend_ prefix.
   */
  private String buildTransaction(int scene) {
    return scene == SCENE_FRIEND_ZONE ? WX_FRIEND_ZONE_PREFIX
        + System.currentTimeMillis() : WX_FRIEND_PREFIX
        + System.currentTimeMillis();
  }

  /**
   * SCENE_FRIEND_ZONE goes to the timeline, and every other value, including SCENE_FRIEND, goes to
   * a chat session.
   */
  private int toWxScene(int scene) {
    return scene == SCENE_FRIEND_ZONE ? SendMessageToWX.Req.WXSceneTimeline
        : SendMessageToWX.Req.WXSceneSession;
  }
}
