/*
 * Shares a ShareInfo to WeChat or QQ. share, shareWithType and showShareDialog store the ShareInfo
 * in the shareInfo field, and the private channel methods read that field later when the user
 * picks a target, so it must be set before any channel is reached. WeChat targets go to a new
 * WxShareHelper for each share. QQ and Qzone go to ShareToQQActivity through an Intent whose
 * share_type extra picks the target. showShareDialog also offers a collect toggle backed by
 * CollectApi.
 */
package share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ImageButton;

import com.norlebex.greenway.share.ShareToQQActivity;
import com.norlebex.greenway.share.model.ShareInfo;

import app.dialog2.InnerCollectInfo;
import app.dialog2.ShareDialog;

/**
 * 对外分享<br>
 */
public class ShareManager {

  public enum ShareImageType {
    SHARE_IMAGE_TYPE_WEIXIN_FRIEND, //分享给微信好友
    SHARE_IMAGE_TYPE_WEIXIN_FRIEND_ZONE, //分享到微信朋友圈
    SHARE_IMAGE_TYPE_QQ, //分享到qq好友
    SHARE_IMAGE_TYPE_QZONE,
  }  //分享到Qzone

  public enum ShareType {
    SHARE_TYPE_ALL, //把所有的分享渠道弹出来继续选择
    SHARE_TYPE_DIRECT_TO_WEIXIN, //直接分享给微信好友
    SHARE_TYPE_DIRECT_TO_WEIXIN_FRIEND_ZONE
  }  //直接分享给微信朋友圈

  public static ShareManager instance = new ShareManager();
  /**
   * Holds the ShareInfo stored last; shareBitmap and the channel methods read whatever was set
   * most recently.
   */
  public ShareInfo shareInfo; // 分享的信息对象
  public WxShareListener wxShareListener;  //微信分享listener

  /**
   * 获取分享管理器对象
   */
  public static ShareManager getInstance() {
    return instance;
  }

  /**
   * 普通分享链接（会弹出分享渠道选择界面）
   */
  public void share(Context context, ShareInfo info) {
    shareDirect(context, ShareType.SHARE_TYPE_ALL, info);
  }

  /**
   * 通过指定的分享类型分享
   */
  public void shareWithType(Context context, ShareInfo info, ShareType type) {
    shareDirect(context, type, info);
  }

  /**
   * Unlike shareDirect, this stores shareInfo without a null check. A null argument clears the
   * field, and a later WeChat share then returns early in WxShareHelper.shareByPic.
   */
  public void showShareDialog(Context context, ShareInfo shareInfo, InnerCollectInfo info) {
    this.shareInfo = shareInfo;

    //打开样式dialog
    ShareDialog.showWithCollect(context, shareTo -> {
      switch (shareTo) {
        case WECHAT:
          // WECHAT maps to the friend scene and FRIEND to the friend-zone scene, the same mapping
          // that showShareChannels uses.
          shareToWeChat(context, WxShareHelper.SCENE_FRIEND);
          break;
        case FRIEND:
          shareToWeChat(context, WxShareHelper.SCENE_FRIEND_ZONE);
          break;
        case QQ:
          shareToQq(context);
          break;
        case QZONE:
          shareToQzone(context);
          break;
      }
      return null;
    }, info, (btnCollect, i) -> {
      //直接收藏或取消收藏
      if (i.isCollected()) {
        // A collected item is canceled and an uncollected one is added. Each callback flips the
        // flag and the button icon only after the server confirms, so until then the dialog shows
        // the old state.
        CollectApi.cancelCollect(i.getId(), i.getType(), new CancelCollectCallback(this, i, btnCollect));
      } else {
        CollectApi.addCollect(i.getId(), i.getType(), new AddCollectCallback(this, i, btnCollect));
      }

      return null;
    });
  }

  /**
   * 分享给QQ空间
   */
  private void shareToQzone(Context context) {
    if (context == null) {
      return;
    }
    Intent intent = new Intent();
    intent.setClass(context, ShareToQQActivity.class);
    // If ShareToQQActivity is already in the task, CLEAR_TOP closes the activities above it so
    // that it comes back to the top.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    // 4 is the share_type this class sends for Qzone shares and 3 the one it sends for QQ friend
    // shares, in both the shareInfo and the image-only paths.
    intent.putExtra("share_type", 4);
    intent.putExtra("share_data", shareInfo);

    context.startActivity(intent);
  }

  /**
   * 分享图片到微信好友或朋友圈
   */
  public void shareBitmap(Context context, Bitmap thumb, ShareImageType type) {
    // Returns without sharing when there is no context or the bitmap is missing or already
    // recycled, so WxShareHelper never receives an unusable bitmap.
    if (context == null || thumb == null || thumb.isRecycled()) {
      return;
    }

    WxShareHelper wxShareHelper = new WxShareHelper(context, shareInfo);
    // Only the two WeChat types are handled here; SHARE_IMAGE_TYPE_QQ and SHARE_IMAGE_TYPE_QZONE
    // do nothing and are served by shareImageUrl.
    switch (type) {
      case SHARE_IMAGE_TYPE_WEIXIN_FRIEND:
        // Once WeChat passes its checks, shareImage recycles thumb, so the caller must not use the
        // bitmap after handing it over.
        wxShareHelper.shareImage(context, thumb, WxShareHelper.SCENE_FRIEND);
        break;
      case SHARE_IMAGE_TYPE_WEIXIN_FRIEND_ZONE:
        wxShareHelper.shareImage(context, thumb, WxShareHelper.SCENE_FRIEND_ZONE);
        break;
    }
  }

  /**
   * 分享已存在的网络图片
   */
  public void shareImageUrl(Context context, String url, ShareImageType type) {
    // Sends only the URL with share_only_image set, not shareInfo. The WeChat types match no case
    // and do nothing.
    switch (type) {
      case SHARE_IMAGE_TYPE_QZONE: {
        Intent intent = new Intent();
        intent.setClass(context, ShareToQQActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("share_type", 4);
        intent.putExtra("share_only_image", true);
        intent.putExtra("share_only_image_url", url);
        context.startActivity(intent);
      }
      break;
      case SHARE_IMAGE_TYPE_QQ: {
        Intent intent = new Intent();
        intent.setClass(context, ShareToQQActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("share_type", 3);
        intent.putExtra("share_only_image", true);
        intent.putExtra("share_only_image_url", url);
        context.startActivity(intent);
      }
      break;
    }
  }

  /**
   * 分享到各个平台
   */
  private void shareDirect(final Context context,
                           final ShareType type,
                           final ShareInfo info) {
    // A null context or info returns before shareInfo is replaced, so the previous ShareInfo stays
    // in place.
    if (context == null || info == null) {
      return;
    }

    this.shareInfo = info;

    switch (type) {
      case SHARE_TYPE_DIRECT_TO_WEIXIN:
        //分享给微信好友
        shareToWeChat(context, WxShareHelper.SCENE_FRIEND);
        break;
      case SHARE_TYPE_DIRECT_TO_WEIXIN_FRIEND_ZONE:
        //分享到微信朋友圈
        shareToWeChat(context, WxShareHelper.SCENE_FRIEND_ZONE);
        break;
      default:
        showShareChannels(context, type);
        break;
    }
  }

  /**
   * 分享渠道选择dialog
   */
  private void showShareChannels(final Context context, final ShareType type) {
    if (context == null) {
      return;
    }

    ShareDialog.show(context, shareTo -> {
      switch (shareTo) {
        case WECHAT:
          shareToWeChat(context, WxShareHelper.SCENE_FRIEND);
          break;
        case FRIEND:
          shareToWeChat(context, WxShareHelper.SCENE_FRIEND_ZONE);
          break;
        case QQ:
          shareToQq(context);
          break;
        case QZONE:
          shareToQzone(context);
          break;
      }
      return null;
    });
  }

  /**
   * 分享给QQ好友
   */
  private void shareToQq(Context context) {
    if (context == null) {
      return;
    }

    Intent intent = new Intent();
    intent.setClass(context, ShareToQQActivity.class);
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    intent.putExtra("share_type", 3);
    intent.putExtra("share_data", shareInfo);
    context.startActivity(intent);
  }

  /**
   * 分享给微信好友 或者 微信朋友圈
   */
  private void shareToWeChat(Context context, int scene) {
    if (context == null) {
      return;
    }

    WxShareHelper wxShareHelper = new WxShareHelper(context, shareInfo);
    wxShareHelper.shareByPic(context, scene);
  }

  /**
   * 微信分享回调
   */
  public interface WxShareListener {
    /**
     * Receives whether a WeChat share succeeded; this class only stores the listener through the
     * getter and setter.
     */
    void onWxShareListener(boolean isSuccess);
  }

  public WxShareListener getWxShareListener() {
    return wxShareListener;
  }

  public void setWxShareListener(WxShareListener wxShareListener) {
    this.wxShareListener = wxShareListener;
  }
}
