/*
 * A player controller overlay that inflates its layout into itself, binds the child views and
 * turns taps, seek-bar drags and full-screen swipes into calls on a MediaControllerListener and a
 * PlayerControl. As a PlayerListener it receives play-state and progress callbacks and switches
 * between the loading, error, completed and cover overlays. A Handler posts delayed messages that
 * hide the controller and the center play button two seconds after they are scheduled. Shared
 * flags such as isFullScreen, isLive, controllerVisible, isMuted and the seeking flags link these
 * paths; for example, progress callbacks leave the bars alone while any drag is active. Clicks do
 * nothing until both a player and a controller listener are set.
 */
package com.norlebex.greenway.video.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.player.TxVodPlayer;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import com.tencent.rtmp.TXBitrateItem;
import com.tencent.wltsdk.base.log.LogUtil;
import com.tencent.wltsdk.base.network.NetworkStatus;
import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;
import com.norlebex.greenway.widget.LottieAnimView;

import app.dialog2.ToastHelper;
import app.player2.PlayerUtils;
import app.util3.DrawableUtils;
import app.util3.FragmentHelper;

import androidx.annotation.DrawableRes;

import java.util.ArrayList;


/**
 * Inflates its layout in every constructor, so it works from code or XML; the host supplies the
 * player and listeners through setters before interaction does anything.
 */
public class MediaControllerView extends RelativeLayout implements PlayerListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener, View.OnTouchListener {

    /**
     * Handler message that runs setControllerUIVisible(false); it is posted by
     * scheduleHideController and removed by cancelHideController.
     */
    public static final int MSG_HIDE_CONTROLLER = 0;

    /**
     * Handler message that makes the center play button INVISIBLE; it is posted by
     * scheduleHideCenterButton.
     */
    public static final int MSG_HIDE_CENTER_START = 1;

    // 播放器
    public PlayerControl mediaPlayer;

    /**
     * Receives every play-state and progress callback before this view updates its own widgets.
     */
    public IMediaPlayerViewListener playerViewListener;

    // 控制器监听
    public MediaControllerListener controllerListener;

    /**
     * Told onAudioPlay(false) whenever applyMuteState mutes, and onAudioPlay(true) when unmuting
     * while isMediaPlayerAudio is false.
     */
    public IAudioPlayListener audioPlayListener;

    /**
     * Notified on every tap on the root view, whatever the play state.
     */
    public IVideoClickListener videoClickListener;

    // 上下文
    public Context context;

    // 是否全屏状态
    public boolean isFullScreen;

    // 开始暂停播放
    public ImageView playButton;
    // 返回按钮是否显示
    public boolean showBackButton;
    //当前码率
    public TXBitrateItem currentBitrate;
    // 顶部栏
    public View topBar;
    // 返回
    public ImageView backButton;
    // 标题文本
    public TextView titleText;
    // 静音
    public ImageView muteButton;
    // 当前时间
    public TextView positionText;
    // 总时间
    public TextView durationText;
    // 切换分辨率
    public TextView bitratesText;
    // 进度条
    public SeekBar seekBar;
    // 进入全屏退出全屏
    public ImageView fullScreenButton;
    // 加载中显示控制
    public LinearLayout loadingLayout;
    // 加载中文本提示
    public TextView loadingTip;
    // 手势显示调整时间
    public LinearLayout changePositionLayout;
    // 手势调整播放时间文本显示
    public TextView changePositionText;
    // 手势调整播放时间进度条
    public ProgressBar changePositionProgress;
    // 手势 滑动调整屏幕亮度容器
    public LinearLayout brightnessLayout;
    // 手势 滑动屏幕亮度进度
    public ProgressBar brightnessProgress;
    // 手势 滑动调整屏幕声音
    public LinearLayout volumeLayout;
    // 手势 滑动调整音量的进度
    public ProgressBar volumeProgress;
    // 播放视频失败控制栏
    public LinearLayout errorLayout;
    // 播放视频失败控制栏文本
    public TextView errorText;
    // 重新播放按钮
    public TextView replayText;
    // 播放完成
    public LinearLayout completedLayout;
    // 重播按钮
    public ImageView replayIcon;
    // logo 加载动画
    public LottieAnimView loadingAnim;
    // logo
    public AppCompatImageView watermarkImage;
    // 封面
    public AsyncImageView coverImage;

    // 最外层
    public ViewGroup controllerRoot;
    // 最下的bottom布局
    public View bottomBar;
    /**
     * Result of the last setControllerUIVisible call; it stays false when controllerAllowed is
     * false, even if showing was requested, and updateShareButton reads it.
     */
    public boolean controllerVisible;
    /**
     * Gates the bottom bar in setControllerUIVisible and reset; when false the bar is GONE.
     */
    public boolean bottomAllowed = true;
    /**
     * Gates controllerVisible and whether the loading indicator appears in the preparing and
     * stopped states.
     */
    public boolean controllerAllowed = true;
    /**
     * Reapplied to the watermark each time playback enters the playing state, because the error
     * and completed states hide it.
     */
    public boolean watermarkVisible = true;
    /**
     * Read by updateBottomControls only for non-live playback outside full screen.
     */
    public boolean seekBarVisibleInPortrait = true;
    /**
     * Flipped on each root tap in play states 2, 3 or 4 and on each center button click; reset
     * uses it to decide the play button's visibility.
     */
    public boolean playButtonShown = true;
    /**
     * In full screen this decides whether the full-screen button is shown or left INVISIBLE.
     */
    public boolean portraitSwitchEnabled = false;
    // 自定义开始播放图片
    public int playIconResource = R.drawable.ic_video_play_selector;
    // 正在拖动seekBar
    public boolean isSeeking = false;

    // 屏幕长边
    public int screenLongSide = 1280;
    // 屏幕短边
    public int screenShortSide = 720;
    // 直播标识
    public LinearLayout liveLayout;
    // 横向播放进度
    public ProgressBar horizontalProgress;

    /**
     * Last current position received in onProgressChanged, returned by getProgressValue.
     */
    public long progressValue = 0;
    /**
     * 码率列表
     */
    public ArrayList<TXBitrateItem> bitrateList = new ArrayList<>();

    /**
     * 视频加水印
     */
    public boolean watermarkAdjustEnabled = false;
    /**
     * 是否为直播，默认为false
     */
    public boolean isLive;
    // 静音添加视图
    public FrameLayout muteFrame;

    /**
     * Share button flag for portrait, combined with controllerVisible in updateShareButton and
     * setFullScreen.
     */
    public boolean portraitShareVisible;

    /**
     * Share button flag for full screen, combined with controllerVisible in the same way.
     */
    public boolean landscapeShareVisible;

    public ImageView shareButton;

    /**
     * Gesture mode flags: a mode is picked only while all three are false, so at most one is set
     * per touch, and ACTION_DOWN clears them.
     */
    public boolean isHorizontalSeeking;

    public boolean isVolumeDragging;

    public boolean isBrightnessDragging;

    /**
     * Distance in pixels a finger must travel before a gesture mode is picked; the default of 80
     * is replaced by the platform's scaled touch slop in initScreenMetrics.
     */
    public int touchSlop = 80;

    /**
     * Player position captured when a horizontal seek begins; each move computes the target from
     * this base plus the total finger offset.
     */
    public long seekStartPosition;

    /**
     * Latest clamped seek target, sent to the listener when the finger lifts.
     */
    public long seekTarget;

    /**
     * ACTION_DOWN coordinates; every move measures its offset from here, not from the previous
     * move event.
     */
    public float touchDownX, touchDownY;

    /**
     * Player volume when a volume drag starts; each move adds its offset to this value.
     */
    public int volumeStart;

    /**
     * Window brightness on a 0 to 1 scale when a brightness drag starts.
     */
    public float brightnessStart;

    /**
     * Resolved from the context; used for window brightness and for the alive check that gates
     * gestures.
     */
    public Activity activity;

    // 百搭mask图
    public AppCompatImageView maskImage;

    // 静音图标
    public AppCompatImageView muteIcon;

    /**
     * Removes only a pending controller-hide message; a pending center-button hide is left in
     * place.
     */
    private void cancelHideController() {
        handler.removeMessages(MSG_HIDE_CONTROLLER);
    }

    /**
     * With visible true and bottomAllowed true the bottom bar becomes VISIBLE; otherwise it is
     * GONE. controllerVisible also requires controllerAllowed, so the two can disagree.
     */
    private void setControllerUIVisible(boolean visible) {
        controllerVisible = visible && controllerAllowed;
        bottomBar.setVisibility(visible && bottomAllowed ? VISIBLE : GONE);
        loadingLayout.getVisibility();
        // Runs after controllerVisible is updated because the share button's visibility depends on
        // it.
        updateShareButton();
        // Auto-hide is scheduled only when showing, with a player set and a play state other than
        // 3; in every other case a pending hide is cancelled.
        if (!visible || mediaPlayer == null || mediaPlayer.getPlayState() == 3) {
            cancelHideController();
        } else {
            scheduleHideController();
        }
    }

    /**
     * Each constructor ends in initView, so the views are bound however the controller is created.
     */
    public MediaControllerView(Context context) {
        super(context);
        initView(context);
    }

    public MediaControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MediaControllerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The context must be stored before inflation and initScreenMetrics, and bindViews must run
     * before the listeners are attached, because seekBar and controllerRoot are null until then.
     * Inflating with attachToRoot true makes the layout a child of this view.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        this.context = context;
        // isActivityAlive treats a null activity as not alive, which turns off the full-screen
        // gestures.
        activity = PlayerUtils.getActivity(context);
        View root = LayoutInflater.from(this.context)
                .inflate(R.layout.view_media_controller, this, true);
        bindViews(root);
        initScreenMetrics();
        seekBar.setOnSeekBarChangeListener(this);
        // The root gets both a touch listener and a click listener; onTouch returns false for most
        // events, so taps still reach onClick.
        controllerRoot.setOnTouchListener(this);
    }

    /**
     * Every field is looked up by id from the inflated layout, and this view becomes the click
     * listener for the interactive ones; onClick then dispatches on the view id.
     */
    private void bindViews(View root) {
        controllerRoot = root.findViewById(R.id.media_player_controller_rl);
        coverImage = root.findViewById(R.id.media_player_default_bg_image);
        playButton = root.findViewById(R.id.media_player_center_start);
        topBar = root.findViewById(R.id.media_player_top);
        backButton = root.findViewById(R.id.media_player_back);
        titleText = root.findViewById(R.id.media_player_title);
        shareButton = root.findViewById(R.id.media_player_share_iv);
        bottomBar = root.findViewById(R.id.media_player_bottom);
        muteButton = root.findViewById(R.id.media_player_mute_iv);
        positionText = root.findViewById(R.id.media_player_position);
        durationText = root.findViewById(R.id.media_player_duration);
        bitratesText = root.findViewById(R.id.media_player_bitrates);
        seekBar = root.findViewById(R.id.media_player_seek);
        fullScreenButton = root.findViewById(R.id.media_player_full_screen);
        loadingLayout = root.findViewById(R.id.media_player_loading);
        loadingTip = root.findViewById(R.id.media_player_loading_tip);
        changePositionLayout = root.findViewById(R.id.media_player_change_position);
        changePositionText = root.findViewById(R.id.media_player_change_position_current);
        changePositionProgress = root.findViewById(R.id.media_player_change_position_progress);
        brightnessLayout = root.findViewById(R.id.media_player_change_brightness);
        brightnessProgress = root.findViewById(R.id.media_player_change_brightness_progress);
        volumeLayout = root.findViewById(R.id.media_player_change_volume);
        volumeProgress = root.findViewById(R.id.media_player_change_volume_progress);
        errorLayout = root.findViewById(R.id.media_player_error);
        errorText = root.findViewById(R.id.media_player_error_tv);
        replayText = root.findViewById(R.id.media_player_replay);
        replayIcon = root.findViewById(R.id.media_player_replay_iv);
        completedLayout = root.findViewById(R.id.media_player_completed);
        loadingAnim = root.findViewById(R.id.media_player_loading_anim);
        watermarkImage = root.findViewById(R.id.iv_meida_player_watermark);
        maskImage = root.findViewById(R.id.player_img_mask);
        liveLayout = root.findViewById(R.id.view_live_ll);
        horizontalProgress = root.findViewById(R.id.progress_bar_h);
        // 静音控件
        muteFrame = root.findViewById(R.id.view_mute_fl);
        muteIcon = root.findViewById(R.id.view_mute_iv);

        // The retry view is not kept in a field; only its click listener is registered.
        root.findViewById(R.id.media_player_retry)
                .setOnClickListener(this);
        playButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        muteButton.setOnClickListener(this);
        fullScreenButton.setOnClickListener(this);
        replayText.setOnClickListener(this);
        replayIcon.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        bitratesText.setOnClickListener(this);
        // Making the root clickable lets taps that no child consumes toggle the controller.
        controllerRoot.setOnClickListener(this);
        muteFrame.setOnClickListener(this);
    }

    public void setCoverImage(String url,@DrawableRes int resId) {
        coverImage.setUrl(url);
    }

    /**
     * Decides in applyMuteState whether unmuting calls the player's setMute(false) or notifies
     * audioPlayListener instead.
     */
    public void setIsMediaPlayerAudio(boolean isMediaPlayerAudio) {
        this.isMediaPlayerAudio = isMediaPlayerAudio;
    }

    /**
     * The full-screen icon is refreshed at once so the change shows without a mode switch.
     */
    public void setIsSwitchToPortraitEnable(boolean enable) {
        this.portraitSwitchEnabled = enable;
        updateFullScreenIcon();
    }

    /**
     * Picks the shrink icon in full screen and the enlarge icon in portrait; the button is
     * INVISIBLE rather than GONE so the layout keeps its space.
     */
    private void updateFullScreenIcon() {
        if (isFullScreen) {
            // In full screen the button keeps its space but is shown only when portrait switching
            // is enabled. In portrait it is always shown.
            fullScreenButton.setVisibility(portraitSwitchEnabled ? VISIBLE : INVISIBLE);
            fullScreenButton.setImageResource(R.drawable.ic_media_player_shrink);
        } else {
            fullScreenButton.setVisibility(VISIBLE);
            fullScreenButton.setImageResource(R.drawable.ic_media_player_enlarge);
        }
    }

    /**
     * Chooses the live or on-demand watermark from isLive; setIsLive calls it after each change.
     */
    private void updateWatermark() {
        watermarkImage.setImageResource(isLive ? R.drawable.ic_live_watermark : R.drawable.ic_video_watermark);
    }

    /**
     * Live playback hides the time texts and seek bar and shows the live badge. On-demand playback
     * shows them in full screen, or in portrait when seekBarVisibleInPortrait is true; for
     * example, portrait with the flag false leaves them INVISIBLE, keeping their space.
     */
    private void updateBottomControls() {
        if (isLive) {
            positionText.setVisibility(INVISIBLE);
            durationText.setVisibility(INVISIBLE);
            seekBar.setVisibility(INVISIBLE);
            liveLayout.setVisibility(VISIBLE);
        } else {
            int visibility = isFullScreen || seekBarVisibleInPortrait ? VISIBLE : INVISIBLE;
            positionText.setVisibility(visibility);
            durationText.setVisibility(visibility);
            seekBar.setVisibility(visibility);
            liveLayout.setVisibility(INVISIBLE);
        }
    }

    public void setShowMute(boolean show) {
        muteButton.setVisibility(show ? VISIBLE : GONE);
    }

    public void setSeekBarVisibleInPortrait(boolean visible) {
        this.seekBarVisibleInPortrait = visible;
        updateBottomControls();
    }

    /**
     * The flag is stored so that entering the playing state can restore the watermark after the
     * error or completed state hid it.
     */
    public void setShowWatermarking(boolean needWaterMarking) {
        watermarkVisible = needWaterMarking;
        watermarkImage.setVisibility(needWaterMarking ? VISIBLE : GONE);
    }

    /**
     * 设置静音按钮距离右侧的距离
     *
     * @param right 右侧的距离
     */
    public void setMuteEnd(int right) {
        // Replaces the mute frame's layout params entirely, anchored to the bottom end: the right
        // margin comes from the dp argument and the bottom margin is fixed at 13 dp. setMuteBottom
        // builds params the same way, so whichever is called last decides both margins.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.setMargins(0, 0, DrawableUtils.dpToPxInt(right), DrawableUtils.dpToPxInt(13));
        muteFrame.setLayoutParams(layoutParams);
    }

    /**
     * 设置静音按钮距离下方
     * @param bottom 下方高度
     */
    public void setMuteBottom(int bottom) {
        // Same anchoring as setMuteEnd, but with the right margin fixed at 10 dp and the bottom
        // margin taken from the dp argument.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        layoutParams.setMargins(0,0,DrawableUtils.dpToPxInt(10),DrawableUtils.dpToPxInt(bottom));
        muteFrame.setLayoutParams(layoutParams);
    }

    public void setMuteFrameVisible(boolean show) {
        muteFrame.setVisibility(show ? VISIBLE : GONE);
    }

    public void setMaskVisible(boolean show) {
        maskImage.setVisibility(show ? VISIBLE : GONE);
    }

    /**
     * Long and short sides do not depend on orientation: a 720×1280 portrait display and a
     * 1280×720 landscape one both give long 1280 and short 720. If anything throws, the error is
     * logged and any value not yet assigned keeps its default.
     */
    private void initScreenMetrics() {
        try {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            screenLongSide = Math.max(dm.heightPixels, dm.widthPixels);
            screenShortSide = Math.min(dm.heightPixels, dm.widthPixels);
        } catch (Throwable t) {
            LogUtil.INSTANCE.e(t.getMessage());
        }
    }

    /**
     * Gestures run only while this check holds, so a finishing or missing activity is never asked
     * for its window.
     */
    private boolean isActivityAlive() {
        return activity != null && !activity.isFinishing();
    }

    public boolean isMuted() {
        return isMuted;
    }

    @Override
    public void onClick(View v) {
        // Every click is ignored until both a player and a controller listener are set.
        if (mediaPlayer == null || controllerListener == null) {
            return;
        }
        int id = v.getId();
        // A root tap toggles the controller only in play states 2, 3 or 4. The listener receives
        // the resulting controllerVisible, the play button flips with playButtonShown, and its
        // two-second hide is rescheduled even when this tap has just hidden it.
        if (id == R.id.media_player_controller_rl) {
            if (mediaPlayer.getPlayState() == 2
                    || mediaPlayer.getPlayState() == 3
                    || mediaPlayer.getPlayState() == 4) {
                setControllerUIVisible(!controllerVisible);
                controllerListener.onControllerVisibilityChanged(controllerVisible);
                playButtonShown = !playButtonShown;
                playButton.setVisibility(playButtonShown ? VISIBLE : GONE);
                scheduleHideCenterButton();
            }
            if (videoClickListener != null) {
                videoClickListener.onVideoClick(v);
            }
        } else if (id == R.id.media_player_center_start) {

            // On Wi-Fi playback starts directly; otherwise the mobile-start callback runs and the
            // mute state is flipped.
            if (PlayerUtils.isWifiConnected(context)) {
                controllerListener.onStartPlay();
            } else {
                controllerListener.onStartPlayOnMobile();

                setMute(!isMuted());

            }
            // Only the flag flips here; the button's visibility changes through later state or
            // handler updates.
            playButtonShown = !playButtonShown;

        } else if (id == R.id.media_player_back) {
            controllerListener.onBackClick();

        } else if (id == R.id.media_player_mute_iv) {
            // The bottom mute button and the mute frame share the same isMuted toggle, so both
            // show the same state.
            setMute(!isMuted());

        } else if (id == R.id.view_mute_fl) {
            setMute(!isMuted());

        } else if (id == R.id.media_player_full_screen) {
            controllerListener.onFullScreenClick();

        } else if (id == R.id.media_player_retry) {
            // The retry view and both replay views all call the same listener method.
            controllerListener.onReplayClick();

        } else if (id == R.id.media_player_replay) {
            controllerListener.onReplayClick();

        } else if (id == R.id.media_player_replay_iv) {
            controllerListener.onReplayClick();

        } else if (id == R.id.media_player_share_iv) {
            controllerListener.onShareClick();

        } else if (id == R.id.media_player_bitrates) {
            ToastHelper.INSTANCE.show("切换分辨率");

        }
    }

    /**
     * 滚动进度条改变查看时间位置
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mediaPlayer != null && mediaPlayer.getDuration() > 0) {
            long pos = 1L * mediaPlayer.getDuration() * progress / 100;
            positionText.setText(PlayerUtils.formatTime(pos));
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // isSeeking stops player progress updates and the gesture preview from moving the bar
        // during the drag, and the pending auto-hide is cancelled so the controller stays up.
        isSeeking = true;
        cancelHideController();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mediaPlayer != null && controllerListener != null) {
            // Uses float division, so duration 200000 at progress 33 yields 66000. isSeeking is
            // cleared and auto-hide rescheduled only when both the player and the listener are
            // set.
            long pos = (long) (mediaPlayer.getDuration() * seekBar.getProgress() / 100f);
            controllerListener.onSeekTo(pos);
            isSeeking = false;
            scheduleHideController();
        }
    }

    // 全屏手势：横向滑动调整进度，左半屏纵向滑动调整亮度，右半屏调整音量
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Gestures work only in full screen with a live activity and a player; returning false
        // leaves the event to the click handling.
        if (!isFullScreen || !isActivityAlive() || mediaPlayer == null) {
            return false;
        }
        // In play states 0, -1, 1 and 6 every indicator is hidden and the gesture is ignored.
        if (mediaPlayer.getPlayState() == 0
                || mediaPlayer.getPlayState() == -1
                || mediaPlayer.getPlayState() == 1
                || mediaPlayer.getPlayState() == 6) {
            hideSeekIndicator();
            hideBrightnessIndicator();
            hideVolumeIndicator();
            return false;
        }

        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            // Returning false from ACTION_DOWN still lets the gesture continue, because the root
            // is clickable, so its own touch handling consumes the down event and the later moves
            // arrive here.
            case MotionEvent.ACTION_DOWN:
                touchDownX = x;
                touchDownY = y;
                isHorizontalSeeking = false;
                isVolumeDragging = false;
                isBrightnessDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                float deltaX = x - touchDownX;
                float deltaY = y - touchDownY;

                // The mode is fixed once per touch by the first axis to pass the slop. The
                // horizontal axis is checked first, so a diagonal move past both slops starts a
                // seek.
                if (!isHorizontalSeeking && !isVolumeDragging && !isBrightnessDragging) {
                    if (Math.abs(deltaX) >= touchSlop) {
                        isHorizontalSeeking = true;
                        seekStartPosition = mediaPlayer.getCurrentPosition();
                    } else if (Math.abs(deltaY) >= touchSlop) {
                        // The split is at half the long screen side, so the brightness zone is x
                        // < 640 px on a 1280×720 screen. Any start point to the right of that
                        // adjusts volume.
                        if (touchDownX < screenLongSide * 0.5f) {
                            isBrightnessDragging = true;
                            // A screenBrightness of -1 means the window follows the system
                            // setting; in that case the system value, on a 0 to 255 scale, is
                            // converted, so 128 becomes about 0.5.
                            brightnessStart = activity.getWindow().getAttributes().screenBrightness;
                            if (brightnessStart == -1f) {
                                brightnessStart = PlayerUtils.getScreenBrightness(activity) / 255f;
                            }
                        } else {
                            isVolumeDragging = true;
                            volumeStart = mediaPlayer.getVolume();
                        }
                    }
                }

                if (isHorizontalSeeking) {
                    if (!isLive) {
                        long duration = mediaPlayer.getDuration();
                        // A swipe across the full short side covers the whole duration. With
                        // duration 600000, short side 720, a start at 120000 and deltaX 72, delta
                        // is 60000, target is 180000 and percent is 30. With a duration of 0 the
                        // target clamps to 0 and the NaN percent casts to 0.
                        float delta = deltaX * duration / screenShortSide;
                        long target = Math.max(0, Math.min(duration, (long) (seekStartPosition + delta)));
                        seekTarget = target;
                        int percent = (int) (target * 100f / duration);
                        showSeekPreview(duration, percent);
                    }
                }

                if (isBrightnessDragging) {
                    // Moving up gives a negative deltaY and raises brightness, and half the long
                    // side covers the full range: on a 1280 px side, 320 px up adds 0.5. The
                    // result is clamped to 0..1.
                    float delta = (-deltaY) * 2f / screenLongSide;
                    float newBrightness = Math.max(0f, Math.min(brightnessStart + delta, 1f));
                    PlayerUtils.setScreenBrightness(activity, newBrightness);
                    showBrightnessProgress((int) (newBrightness * 100));
                }

                if (isVolumeDragging) {
                    int maxVolume = mediaPlayer.getMaxVolume();
                    // Uses the same scale as brightness, but in volume steps; the int cast
                    // truncates toward zero, so small moves change nothing. With maxVolume 15 and
                    // a 1280 px side, 128 px up adds 3 steps.
                    int delta = (int) ((-deltaY) * maxVolume * 2f / screenLongSide);
                    int newVolume = Math.max(0, Math.min(maxVolume, volumeStart + delta));
                    mediaPlayer.setVolume(newVolume);
                    showVolumeProgress((int) (newVolume * 100f / maxVolume));
                }
                // Move events are never consumed, so the root's own touch handling keeps tracking
                // the gesture.
                return false;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                // A finished on-demand seek sends the last target and consumes the event; for live
                // playback it falls through to the final return false.
                if (isHorizontalSeeking) {
                    if (!isLive) {
                        controllerListener.onSeekTo(seekTarget);
                        isHorizontalSeeking = false;
                        hideSeekIndicator();
                        return true;
                    }
                    break;
                }
                // After a brightness drag the listener is told the brightness changed. A volume
                // drag only hides its indicator, since the player volume was already set on each
                // move.
                if (isBrightnessDragging) {
                    if (controllerListener != null) {
                        controllerListener.onBrightnessChanged();
                    }
                    hideBrightnessIndicator();
                    return true;
                }
                if (isVolumeDragging) {
                    hideVolumeIndicator();
                    return true;
                }
                break;
        }
        return false;
    }

    private void hideSeekIndicator() {
        changePositionLayout.setVisibility(GONE);
    }

    private void showBrightnessProgress(int percent) {
        brightnessLayout.setVisibility(VISIBLE);
        brightnessProgress.setProgress(percent);
    }

    private void hideBrightnessIndicator() {
        brightnessLayout.setVisibility(GONE);
    }

    private void showVolumeProgress(int percent) {
        volumeLayout.setVisibility(VISIBLE);
        volumeProgress.setProgress(percent);
    }

    private void hideVolumeIndicator() {
        volumeLayout.setVisibility(GONE);
    }

    /**
     * The share button needs both controllerVisible and the current orientation's flag; when
     * hidden it stays INVISIBLE, keeping its space.
     */
    public void updateShareButton() {
        if (isFullScreen) {
            shareButton.setVisibility(controllerVisible && landscapeShareVisible ? VISIBLE : INVISIBLE);
        } else {
            shareButton.setVisibility(controllerVisible && portraitShareVisible ? VISIBLE : INVISIBLE);
        }
    }


    /**
     * Defaults to true, so unmuting calls the player directly unless the host changes this.
     */
    public boolean isMediaPlayerAudio = true;

    /**
     * The field initializer runs before the constructor body, so the handler exists before
     * initView; it uses the looper of the thread that builds the view. Returning true marks every
     * message as handled.
     */
    public Handler handler = new Handler(msg -> {
        switch (msg.what) {
            case MSG_HIDE_CONTROLLER:
                setControllerUIVisible(false);
                break;
            case MSG_HIDE_CENTER_START:
                playButton.setVisibility(INVISIBLE);
                break;
            default:
                break;
        }
        return true;
    });

    /**
     * Removing the earlier message first keeps at most one hide pending, so each call restarts the
     * two-second countdown.
     */
    private void scheduleHideController() {
        cancelHideController();
        handler.sendEmptyMessageDelayed(MSG_HIDE_CONTROLLER, 2000);
    }

    /**
     * Same restart behaviour for the center play button, independent of the controller hide.
     */
    private void scheduleHideCenterButton() {
        handler.removeMessages(MSG_HIDE_CENTER_START);
        handler.sendEmptyMessageDelayed(MSG_HIDE_CENTER_START, 2000);
    }

    public void setOnIMediaPlayerViewListener(IMediaPlayerViewListener l) {
        playerViewListener = l;
    }

    public void setOnIMediaControllerListener(MediaControllerListener l) {
        controllerListener = l;
    }

    public void setOnIAudioPlayListener(IAudioPlayListener l) {
        audioPlayListener = l;
    }

    public void setOnIVideoClickListener(IVideoClickListener l) {
        videoClickListener = l;
    }

    /**
     * 最下侧bottom栏是否显示
     */
    public void setBottomVisible(boolean visible) {
        // Only stores the flag; it takes effect at the next setControllerUIVisible or reset.
        bottomAllowed = visible;
    }

    /**
     * 控制栏是否允许显示
     */
    public void setControllerVisible(boolean visible) {
        // Only stores the flag; controllerVisible changes at the next toggle or state change.
        controllerAllowed = visible;
    }

    /**
     * 设置播放器
     */
    public void setMediaPlayer(PlayerControl player) {
        // Most handlers check for a null player, so clearing it turns off clicks, gestures and
        // mute changes.
        mediaPlayer = player;
    }


    /**
     * The mute choice shown by the icons; applyMuteState ORs it with its argument, so it keeps the
     * player muted across state changes.
     */
    public boolean isMuted = false;

    /**
     * With no player set nothing happens: the flag and icons stay as they were.
     */
    public void setMute(boolean isMute) {
        if (mediaPlayer != null) {
            isMuted = isMute;
            muteButton.setImageResource(isMute ? R.drawable.ic_media_player_mute_close
                    : R.drawable.ic_media_player_mute_open);
            muteIcon.setImageResource(isMute ? R.drawable.ic_mute : R.drawable.ic_no_mute);
            applyMuteState(isMute);
        }
    }

    /**
     * If mute or isMuted is set, the player is muted and the audio listener gets false. Otherwise
     * an audio player is unmuted directly, and a non-audio player is left alone while the listener
     * gets true. For example, pausing passes true and always mutes; entering the playing state
     * passes false, which unmutes only if isMuted is false.
     */
    private void applyMuteState(boolean mute) {
        if (mediaPlayer != null) {
            if (mute || isMuted) {
                mediaPlayer.setMute(true);
                if (audioPlayListener != null) {
                    audioPlayListener.onAudioPlay(false);
                }
            } else if (isMediaPlayerAudio) {
                mediaPlayer.setMute(false);
            } else if (audioPlayListener != null) {
                audioPlayListener.onAudioPlay(true);
            }
        }
    }

    /**
     * Clears the flag and icons only; the player's own mute stays until the next applyMuteState
     * call, for example when playback enters the playing state.
     */
    public void unmute() {
        if (mediaPlayer != null) {
            isMuted = false;
            muteButton.setImageResource(R.drawable.ic_media_player_mute_open);
            muteIcon.setImageResource(R.drawable.ic_no_mute);
        }
    }


    /**
     * Showing hides the play button, and the animation is started only if it is not already
     * running. Hiding does not bring the play button back.
     */
    private void setLoadingVisible(boolean visible) {
        if (visible) {
            playButton.setVisibility(INVISIBLE);
            loadingLayout.setVisibility(VISIBLE);
            if (!loadingAnim.isAnimating()) {
                loadingAnim.playAnimation();
            }
        } else {
            loadingLayout.setVisibility(GONE);
            loadingAnim.cancelAnimation();
        }
    }

    /**
     * Skipped while the seek bar is being dragged. The time is derived from the rounded percent,
     * so it moves in 1% steps: duration 600000 at 30% shows 180000. Setting seekBar progress also
     * fires onProgressChanged, which rewrites positionText as well.
     */
    private void showSeekPreview(long duration, int percent) {
        if (!isSeeking) {
            changePositionLayout.setVisibility(VISIBLE);
            long previewPosition = (long) (duration * percent / 100f);
            changePositionText.setText(PlayerUtils.formatTime(previewPosition));
            changePositionProgress.setProgress(percent);
            seekBar.setProgress(percent);
            horizontalProgress.setProgress(percent);
            positionText.setText(PlayerUtils.formatTime(previewPosition));
        }
    }

    /**
     * Refreshes the bottom controls and watermark at once so a later mode switch is not needed.
     */
    public void setIsLive(boolean isLive) {
        this.isLive = isLive;
        updateBottomControls();
        updateWatermark();
    }

    /**
     * 设置全屏模式
     *
     * @param fullScreen 是否全屏
     */
    public void setFullScreen(boolean fullScreen) {
        isFullScreen = fullScreen;
        int topVisibility = INVISIBLE;
        if (fullScreen) {
            topBar.setVisibility(VISIBLE);
            backButton.setVisibility(VISIBLE);
            updateBottomControls();
            updateFullScreenIcon();
            playButton.setImageResource(R.drawable.ic_video_play_selector);
            titleText.setVisibility(VISIBLE);
            shareButton.setVisibility(controllerVisible && landscapeShareVisible ? VISIBLE : topVisibility);
            if (watermarkAdjustEnabled && watermarkImage.getPaddingTop() > 0) {
                FragmentHelper.removeTopPadding(watermarkImage);
            }
        } else {
            setBackButtonVisible(showBackButton);
            updateBottomControls();
            updateFullScreenIcon();
            playButton.setImageResource(playIconResource);
            titleText.setVisibility(topVisibility);
            shareButton.setVisibility(controllerVisible && portraitShareVisible ? VISIBLE : topVisibility);
            if (watermarkAdjustEnabled && watermarkImage.getPaddingTop() <= 0) {
                FragmentHelper.addTopPadding(watermarkImage);
            }
        }
    }

    /**
     * The cover is shown center-cropped before loading the image.
     */
    public void setVideoImage(String image) {
        coverImage.setScaleType(new CenterCrop()); coverImage.setUrl(image);
    }

    /**
     * A zero resource id is ignored; the icon is applied at the next portrait setFullScreen call.
     */
    public void setPlayImageResource(int playImageResource) {
        if (playImageResource != 0) {
            this.playIconResource = playImageResource;
        }
    }

    public void setShareVisibility(boolean portraitVisible, boolean landscapeVisible) {
        portraitShareVisible = portraitVisible;
        landscapeShareVisible = landscapeVisible;
        updateShareButton();
    }


    public void setTitle(String title) {
        titleText.setText(title);
    }

    /**
     * In full screen the back button is always visible; the flag is remembered for the next switch
     * to portrait.
     */
    public void setBackButtonVisible(boolean visible) {
        showBackButton = visible;
        if (isFullScreen) {
            backButton.setVisibility(VISIBLE);
        } else {
            backButton.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void onPlayStateChanged(int state) {
        if (playerViewListener != null) {
            playerViewListener.onPlayStateChanged(state);
        }
        switch (state) {
            case TxVodPlayer.STATE_PAUSED:
                setLoadingVisible(false);
                playButton.setSelected(false);
                cancelHideController();
                // The paused state always mutes the player, whatever the user's flag says.
                applyMuteState(true);
                break;
            // Playing hides the cover and completed overlay, refreshes the icons from isMuted and
            // passes false, so the player's mute ends up matching the user's choice.
            case TxVodPlayer.STATE_PLAYING:
                setLoadingVisible(false);
                completedLayout.setVisibility(GONE);
                watermarkImage.setVisibility(watermarkVisible ? VISIBLE : GONE);
                coverImage.setVisibility(GONE);
                playButton.setSelected(true);
                scheduleHideController();
                muteButton.setImageResource(isMuted ? R.drawable.ic_media_player_mute_close
                        : R.drawable.ic_media_player_mute_open);
                muteIcon.setImageResource(isMuted ? R.drawable.ic_mute : R.drawable.ic_no_mute);
                applyMuteState(false);
                break;
            // Preparing shows loading only when the controller is allowed, and hides the error and
            // completed overlays, the bottom bar and the play button.
            case TxVodPlayer.STATE_PREPARING:
                setLoadingVisible(controllerAllowed);
                loadingTip.setText(context.getResources().getString(R.string.video_preparing_tip));
                errorLayout.setVisibility(GONE);
                completedLayout.setVisibility(GONE);
                // 先隐藏底部底控制栏
                bottomBar.setVisibility(GONE);
                playButton.setVisibility(GONE);

                break;
            case TxVodPlayer.STATE_STOPPED:
                setLoadingVisible(controllerAllowed);
                loadingTip.setText(context.getResources().getString(R.string.video_loading_tip));
                playButton.setSelected(true);
                scheduleHideController();
                break;
            // Error hides the controller and watermark, shows the cover, mutes, and picks the
            // message from network connectivity.
            case TxVodPlayer.STATE_ERROR:
                setLoadingVisible(false);
                setControllerUIVisible(false);
                watermarkImage.setVisibility(GONE);
                errorLayout.setVisibility(VISIBLE);
                coverImage.setVisibility(View.VISIBLE);
                applyMuteState(true);
                if (NetworkStatus.INSTANCE.isConnected(context)) {
                    errorText.setText(R.string.video_play_error_tip);
                } else {
                    errorText.setText(R.string.video_network_error_tip);
                }
                break;
            // Completion sets both bars to 100. Live playback turns the replay text into a
            // disabled message with no icons; on-demand playback hides the text and shows the
            // replay icon.
            case TxVodPlayer.STATE_COMPLETED:
                setLoadingVisible(false);
                watermarkImage.setVisibility(GONE);
                setControllerUIVisible(false);
                applyMuteState(true);
                completedLayout.setVisibility(VISIBLE);
                horizontalProgress.setProgress(100);
                seekBar.setProgress(100);
                if (isLive) {
                    replayText.setEnabled(false);
                    replayText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                    replayText.setText(R.string.live_complete_wait_playback);
                } else {
                    replayText.setVisibility(GONE);
                    replayIcon.setVisibility(VISIBLE);
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(int percent, int secondaryProgress, long current, long duration) {
        progressValue = current;
        if (playerViewListener != null) {
            playerViewListener.onProgressChanged(percent, secondaryProgress, current, duration);
        }
        if (isSeeking || isHorizontalSeeking) {
            return;
        }

        seekBar.setSecondaryProgress(secondaryProgress);
        seekBar.setProgress(percent);

        horizontalProgress.setSecondaryProgress(secondaryProgress);
        horizontalProgress.setProgress(percent);
        // 当前时间
        positionText.setText(PlayerUtils.formatTime(current));
        // 总时间
        durationText.setText(PlayerUtils.formatTime(duration));
    }

    @Override
    public void onBitratesLoaded(TXBitrateItem currentBitrate, ArrayList<TXBitrateItem> bitrateList) {
    }

    @Override
    public void reset() {
        controllerVisible = false;
        cancelHideController();

        coverImage.setVisibility(VISIBLE);
        playButton.setVisibility(playButtonShown ? VISIBLE : GONE);
        playButton.setSelected(false);
        bottomBar.setVisibility(bottomAllowed ? INVISIBLE : GONE);
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);

        horizontalProgress.setProgress(0);
        horizontalProgress.setSecondaryProgress(0);

        muteButton.setImageResource(R.drawable.ic_media_player_mute_open);
        muteIcon.setImageResource(R.drawable.ic_no_mute);
        fullScreenButton.setVisibility(View.VISIBLE);
        fullScreenButton.setImageResource(R.drawable.ic_media_player_enlarge);
        updateShareButton();
        topBar.setVisibility(VISIBLE);
        backButton.setVisibility(showBackButton ? VISIBLE : INVISIBLE);

        titleText.setVisibility(INVISIBLE);

        //  加载中显示控制
        setLoadingVisible(false);
        // 播放视频失败控制栏
        errorLayout.setVisibility(GONE);
        // 播放完成
        completedLayout.setVisibility(GONE);

        setFullScreen(false);

    }

    public long getProgressValue() {
        return progressValue;
    }

    /**
     * 设置视频水印，边距
     */
    public void adjustWatermarkMargin(int marginRight) {
        RelativeLayout.LayoutParams marginLayoutParams = (RelativeLayout.LayoutParams) watermarkImage.getLayoutParams();
        marginLayoutParams.rightMargin += marginRight;
        watermarkImage.setLayoutParams(marginLayoutParams);
    }

    /**
     * 开启视频加水印
     */
    public void enableWatermarkAdjust() {
        // Padding is added at once; setFullScreen then removes or restores it on each orientation
        // change.
        watermarkAdjustEnabled = true;
        FragmentHelper.addTopPadding(watermarkImage);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Keeps playButtonShown in step with the button, unlike setCenterStartVisible, which changes
     * only the visibility.
     */
    public void setPlayButtonVisible(boolean visible) {
        playButtonShown = visible;
        playButton.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Exactly the opposite of showLiveControls for the same seven views; neither touches the state
     * flags, so later state callbacks can override these settings.
     */
    public void showNormalControls() {
        bottomBar.setVisibility(VISIBLE);
        shareButton.setVisibility(VISIBLE);
        watermarkImage.setVisibility(VISIBLE);
        maskImage.setVisibility(GONE);
        horizontalProgress.setVisibility(GONE);
        muteFrame.setVisibility(GONE);
        muteIcon.setVisibility(GONE);
    }

    public void showLiveControls() {
        bottomBar.setVisibility(GONE);
        shareButton.setVisibility(GONE);
        watermarkImage.setVisibility(GONE);
        maskImage.setVisibility(VISIBLE);
        horizontalProgress.setVisibility(VISIBLE);
        muteFrame.setVisibility(VISIBLE);
        muteIcon.setVisibility(VISIBLE);
    }

    public void setCenterStartVisible(boolean visible) {
        playButton.setVisibility(visible ? VISIBLE : INVISIBLE);
    }


}
