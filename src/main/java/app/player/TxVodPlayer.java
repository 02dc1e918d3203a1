/*
 * Wraps a Tencent TXVodPlayer behind PlayerControl. Callers set the url, the view, the listener
 * and the flags, then call start(), which configures the SDK player and launches playback. After
 * that, the SDK's onPlayEvent callbacks move playState and fill the progress fields that are
 * reported to PlayerListener. Audio focus is requested on the first frame and given up at start
 * and at release. Focus changes pause, resume or release the player. The last position for each
 * url is saved through PlayerUtils on release, completion and network loss. It is read back as the
 * start time when resumeFromLastPosition is set.
 */
package app.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXBitrateItem;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXVodPlayConfig;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import com.norlebex.greenway.video.manager.PlayerControl;
import com.norlebex.greenway.video.manager.PlayerListener;
import com.norlebex.greenway.video.manager.ResolutionListener;

import app.player2.PlayerUtils;

/**
 * 腾讯云点播播放控制器
 */
public class TxVodPlayer implements PlayerControl, ITXVodPlayListener, AudioManager.OnAudioFocusChangeListener {
    /**
     * When audioFocusAction equals this value, the next permanent focus loss only resets
     * audioFocusAction to 0 and does not release. Later losses release as usual.
     */
    public static final int FOCUS_SENTINEL = 1001;
    /**
     * Gets the width and height from every onNetStatus callback. release sets it to null, so it
     * must be set again before the next playback.
     */
    public ResolutionListener resolutionListener;
    /**
     * When true, position and duration read as 0, seekTo and start times are ignored, no position
     * is saved, and progress events are skipped.
     */
    public boolean live = false;// 直播模式 false点播 true直播
    /**
     * Read only for the completion event (2006), and only when live is also true.
     */
    public boolean releaseOnComplete = false;// 播放完自动释放
    /**
     * Applied at startPlayback and again on event 2004 after the first frame; setMute also applies
     * it right away.
     */
    public boolean muted = false;// 是否禁音
    /**
     * Unlike mute, a change here reaches the SDK player only at the next startPlayback or the next
     * 2004 event.
     */
    public boolean looping = false;// 是否循环播放
    /**
     * Read only when startPlayback builds the config, so a change takes effect on the next start.
     */
    public boolean cacheEnabled = false;// 是否开启缓存
    /**
     * Checked only in startPlayback; release clears keep-screen-on whatever this value is.
     */
    public boolean wakeLockEnabled = true;// 播放时保持屏幕唤醒
    /**
     * Gates both requesting and abandoning focus, so turning it off after a request leaves that
     * focus held.
     */
    public boolean audioFocusEnabled = true;// 是否处理音频焦点

    /**
     * 缓冲比例(0-100)
     */
    public int bufferPercentage = 0;
    /**
     * 播放进度(0-100)
     */
    public int progressPercent = 0;
    /**
     * 播放位置
     */
    public long currentPosition = 0L;
    /**
     * 视频时长
     */
    public long duration = 0L;
    /**
     * 支持码流
     */
    public ArrayList<TXBitrateItem> supportedBitrates = new ArrayList<>();
    /**
     * 播放器状态
     */
    public int playState = STATE_IDLE;
    /**
     * 播放url
     */
    public String url;
    /**
     * 播放视图
     */
    public TXCloudVideoView videoView;
    /**
     * 上下文
     */
    public Context context;
    /**
     * 腾讯播放器
     */
    public TXVodPlayer vodPlayer;
    /**
     * 播放回调
     */
    public PlayerListener playerListener;
    /**
     * 音频管理器
     */
    public AudioManager audioManager;
    /**
     * 失去音频焦点时的处理标记，为1001时本次不释放播放器
     */
    public int audioFocusAction = 0;
    /**
     * 是否因失去音频焦点导致的暂停
     */
    public boolean pausedByFocusLoss = false;
    /**
     * 最后一次播放进度
     */
    public long lastPosition;

    /**
     * 没有播放_或调用STOP之后
     */
    public static final int STATE_IDLE = 0;
    /**
     * 正在连接视频
     */
    public static final int STATE_PREPARING = 1;
    /**
     * 正在播放
     */
    public static final int STATE_PLAYING = 2;
    /**
     * 暂停播放
     */
    public static final int STATE_PAUSED = 3;
    /**
     * 视频加载中
     */
    public static final int STATE_STOPPED = 4;
    /**
     * 已经播放完
     */
    public static final int STATE_COMPLETED = 6;
    /**
     * 播放出错
     */
    public static final int STATE_ERROR = -1;
    /**
     * 是否开始播放
     */
    public boolean playStarted;
    /**
     * 渲染模式
     */
    public int renderMode = 0;
    /**
     * 是否从上次位置开始播放
     */
    public boolean resumeFromLastPosition = true;

    /**
     * The SDK player is created here, so vodPlayer is set from construction on, and later methods
     * call it without a null check.
     */
    public TxVodPlayer(@NonNull Context context) {
        this.context = context;
        vodPlayer = new TXVodPlayer(context);
        // This lookup is repeated lazily in requestAudioFocus if it yields null.
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * 开始播放，该方法包含播放前准备
     */
    private void startPlayback() {
        Log.e("VodDebug", "=============这里开始播放了吧=====================");
        // A listener and a view are both required; if either is missing, start() returns without
        // any state change or notification.
        if (playerListener == null || videoView == null) {
            return;
        }
        // 初始化播放参数
        playStarted = false;
        // 释放焦点
        abandonAudioFocus();
        // 保持屏幕唤醒
        if (wakeLockEnabled)
            PlayerUtils.keepScreenOn(context);
        // PREPARING is reported before any SDK setup, so the listener sees it even if startVodPlay
        // fails at once.
        playState = STATE_PREPARING;
        // 通知播放状态
        notifyState(playState);
        //播放设置
        TXVodPlayConfig txVodPlayConfig = new TXVodPlayConfig();
        // 开启精准seek
        txVodPlayConfig.setEnableAccurateSeek(true);
        // 不重连
        txVodPlayConfig.setConnectRetryCount(0);
        // 设置进度回调间隔(毫秒)
        txVodPlayConfig.setProgressInterval(900);
        // 是否开启缓存
        if (cacheEnabled) {
            // Cache files go into a txcache folder under the external storage root, with at most
            // 10 cached items.
            txVodPlayConfig.setCacheFolderPath(Environment.getExternalStorageDirectory().getPath() + "/txcache");
            // 缓存文件数量
            txVodPlayConfig.setMaxCacheItems(10);
        }
        // All config and view settings are applied before the old playback is stopped and the new
        // url is started.
        vodPlayer.setConfig(txVodPlayConfig);
        // 设置视图
        vodPlayer.setPlayerView(videoView);
        // 设置渲染模式
        vodPlayer.setRenderMode(renderMode);
        // Rotation is always reset to 0, whatever was set before.
        vodPlayer.setRenderRotation(0);
        // 硬解优化
        vodPlayer.enableHardwareDecode(true);
        // 设置回调
        vodPlayer.setVodListener(this);
        // 自动播放
        vodPlayer.setAutoPlay(true);
        // 停止之前的播放
        vodPlayer.stopPlay(true);
        // 循环播放
        vodPlayer.setLoop(looping);
        // 是否禁音
        vodPlayer.setMute(muted);
        // 从上次位置开始播放
        if (resumeFromLastPosition)
            applyStartTime();
        // A negative result from startVodPlay moves the state to ERROR; on success the state stays
        // PREPARING until event 2003 sets PLAYING.
        Log.e("VodDebug", "=============调用了startPlay播放=====================" + url);
        // 开始播放
        if (vodPlayer.startVodPlay(url) < 0) {
            // 设置播放器状态
            playState = STATE_ERROR;
            // 通知播放状态
            notifyState(playState);
        }
    }

    /**
     * 释放音频焦点
     */
    private void abandonAudioFocus() {
        // Does nothing when focus handling is off, even if focus was requested earlier.
        if (!audioFocusEnabled)
            return;
        if (audioManager != null)
            audioManager.abandonAudioFocus(this);
    }

    /**
     * 获取音频焦点
     */
    private void requestAudioFocus() {
        if (!audioFocusEnabled)
            return;
        // Recreates the AudioManager when the constructor lookup left it null but a context
        // exists.
        if (audioManager == null && context != null)
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            // Asks for long-term focus on the music stream; focus change callbacks then arrive in
            // onAudioFocusChange.
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * 保存当前播放进度
     */
    private void saveLastPosition() {
        // Live streams keep no position. After completion 0 is stored, so for a finished video the
        // next start begins at 0, not at its end.
        if (live)
            return;
        // 完成播放则从头开始
        if (playState == STATE_COMPLETED)
            this.lastPosition = 0;
        else
            this.lastPosition = getCurrentPosition();
        // 保存播放位置
        PlayerUtils.savePosition(url, this.lastPosition);
    }

    /**
     * Consulted only by event 2006 for live playback.
     */
    public void setReleaseOnComplete(boolean releaseOnComplete) {
        this.releaseOnComplete = releaseOnComplete;
    }

    @Override
    public void setUrl(@NonNull final String url) {
        // The url is also the key under which PlayerUtils saves and reads the last position.
        this.url = url;
    }

    @Override
    public void setLive(boolean live) {
        this.live = live;
    }

    /**
     * Negative times are clamped, e.g. -500 becomes 0. When resumeFromLastPosition is true, the
     * next startPlayback overrides this value through applyStartTime.
     */
    public void setStartTime(long startTime) {
        if (!live)
            vodPlayer.setStartTime(Math.max(0L, startTime));
    }

    @Override
    public void setMute(final boolean mute) {
        muted = mute;
        // Also pushed to the player at once; startPlayback and event 2004 apply it again.
        if (vodPlayer != null)
            vodPlayer.setMute(muted);
    }

    @Override
    public boolean isMuted() {
        return muted;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setAudioFocusEnabled(boolean audioFocusEnabled) {
        this.audioFocusEnabled = audioFocusEnabled;
    }

    /**
     * Pass FOCUS_SENTINEL to skip releasing on the next permanent focus loss only.
     */
    public void setAudioFocusAction(int audioFocusAction) {
        this.audioFocusAction = audioFocusAction;
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    /**
     * release sets this to null, so it must be set again for each playback.
     */
    public void setResolutionListener(ResolutionListener resolutionListener) {
        this.resolutionListener = resolutionListener;
    }

    @Override
    public int getBufferPercentage() {
        // Filled only by progress events (2005) while PLAYING; otherwise it keeps its last value.
        return bufferPercentage;
    }

    @Override
    public int getProgressPercent() {
        return progressPercent;
    }

    @Override
    public long getCurrentPosition() {
        // Updated by progress events and immediately by seekTo; always 0 in live mode.
        return live ? 0L : currentPosition;
    }

    @Override
    public long getDuration() {
        return live ? 0L : duration;
    }

    @Override
    public ArrayList<TXBitrateItem> getSupportedBitrates() {
        // Returns the internal list itself, which loadBitrates fills in place.
        return supportedBitrates;
    }

    @Override
    public int getPlayState() {
        return playState;
    }

    @Override
    public boolean isPlaying() {
        // Asks the SDK player directly rather than reading playState.
        return vodPlayer.isPlaying();
    }

    @Override
    public int getMaxVolume() {
        // This is the device music stream, not a player-level volume; it is 0 when no AudioManager
        // is available.
        return audioManager != null ? audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    @Override
    public void setVolume(final int volume) {
        if (audioManager != null)
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    @Override
    public int getVolume() {
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : 0;
    }

    @Override
    public void start() {
        // Only PAUSED resumes. Any other state, including PLAYING, runs the full setup and
        // restarts from the url.
        if (playState == STATE_PAUSED) {// 继续
            resume();
        } else {// 新播放
            startPlayback();
        }
    }

    @Override
    public void seekTo(final long position) {
        if (!live) {
            // The stored position is updated before the next progress event so that
            // getCurrentPosition shows the target at once. Nothing happens in live mode.
            currentPosition = position;
            vodPlayer.seek(position);
        }
    }

    @Override
    public void pause() {
        // 暂停播放
        if (vodPlayer.isPlaying()) {
            vodPlayer.pause();
            // 设置播放器状态
            playState = STATE_PAUSED;
            // 通知播放状态
            notifyState(playState);
        }
    }

    @Override
    public void snapshot(final TXLivePlayer.ITXSnapshotListener listener) {
        // A null listener is ignored. Before the first frame (playStarted false) the listener gets
        // a null bitmap at once.
        if (listener != null) {
            if (playStarted) {
                vodPlayer.snapshot(new TXLivePlayer.ITXSnapshotListener() {
                    @Override
                    public void onSnapshot(Bitmap bmp) {
                        listener.onSnapshot(bmp);
                    }
                });
            } else {
                listener.onSnapshot(null);
            }
        }
    }

    @Override
    public void resume() {
        // 恢复播放
        if (playState == STATE_PAUSED) {
            vodPlayer.resume();
            // 设置播放器状态
            playState = STATE_PLAYING;
            // 通知播放状态
            notifyState(playState);
        }
    }

    @Override
    public void release() {
        // 保存播放位置
        saveLastPosition();
        // 放弃音频焦点
        abandonAudioFocus();
        playState = STATE_IDLE;
        // 注销监听
        vodPlayer.setVodListener(null);
        // The listener was detached just before, so events raised while stopping don't reach
        // onPlayEvent. vodPlayer is kept, and startPlayback attaches it again.
        vodPlayer.stopPlay(true);
        resolutionListener = null;
        // The listener reset and the view teardown happen only when both are set, which is the
        // same condition startPlayback needs.
        if (playerListener != null && videoView != null) {
            // 重置指标
            playerListener.reset();
            // 停止渲染
            videoView.onDestroy();
        }
        // 取消屏幕唤醒
        PlayerUtils.clearKeepScreenOn(context);
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            // Resumes only if a temporary loss paused playback; resume itself acts only in PAUSED.
            case AudioManager.AUDIOFOCUS_GAIN:
                // 重新获取了音频焦点，若之前因失去焦点暂停则恢复播放
                if (pausedByFocusLoss)
                    resume();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                // 失去了音频焦点一段时间
                pausedByFocusLoss = false;
                // Permanent loss clears pausedByFocusLoss, so a later gain does not resume. The
                // sentinel is used up once, then reset to 0.
                if (audioFocusAction == FOCUS_SENTINEL) {
                    audioFocusAction = 0;
                } else {
                    release();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                // 暂时失去了音频焦点
                pausedByFocusLoss = vodPlayer.isPlaying();
                // pause() only acts while playing, and the flag is set only in that case.
                pause();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // A loss that allows lowered volume also fully releases the player, without
                // checking the sentinel.
                release();
                break;
            // Any other focus value is ignored.
            default:
                break;
        }
    }

    @Override
    public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
        // Only the event codes handled below change state; all others are ignored.
        switch (event) {
            case 2003:// 视频开始首次显示
                // Focus is taken on the first frame rather than in startPlayback. playStarted also
                // enables snapshots and the 2004 branch.
                requestAudioFocus();
                playStarted = true;
                playState = STATE_PLAYING;
                notifyState(playState);
                break;
            case 2004:// 视频播放开始
                // Runs on every 2004 event but fills the bitrate list only once. Mute and loop are
                // applied again only after a first frame was seen.
                loadBitrates();
                if (playStarted) {
                    player.setMute(muted);
                    player.setLoop(looping);
                    // 设置播放器状态
                    playState = STATE_PLAYING;
                    // 通知播放状态
                    notifyState(playState);
                }
                break;
            case 2006:// 视频播放完毕
                // For live playback with releaseOnComplete set, release resets the state to IDLE
                // and saves nothing, and no COMPLETED is reported.
                if (live && releaseOnComplete) {
                    release();
                    break;
                }
                // 设置播放器状态
                playState = STATE_COMPLETED;
                saveLastPosition();
                // 通知播放状态
                notifyState(playState);
                break;
            case 2007:// 视频播放loading
                // Loading maps to STATE_STOPPED, and progress events are then skipped until 2003
                // or a 2004 event after the first frame sets PLAYING again.
                playState = STATE_STOPPED;
                notifyState(playState);
                break;
            case 2005:// 视频播放进度
                // Progress is tracked only while PLAYING and only for on-demand playback.
                if (playState != STATE_PLAYING || live)
                    break;
                // Bundle.getInt gives 0 for a missing key, so a missing duration fails the check
                // below.
                int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");
                int progress = param.getInt("EVT_PLAY_PROGRESS");
                int duration = param.getInt("EVT_PLAY_DURATION");
                // Without a positive duration or a listener, none of the progress fields change.
                if (duration > 0 && playerListener != null) {
                    this.duration = duration;
                    this.currentPosition = progress;
                    // Example: progress 30 with duration 120 gives 3000 / 120 = 25.
                    this.progressPercent = (progress * 100) / duration;
                    // Example: playable 60000 with duration 120 gives 60000 / 1200 = 50.
                    this.bufferPercentage = playable / (duration * 10);
                    playerListener.onProgressChanged(progressPercent, bufferPercentage, currentPosition, this.duration);
                }
                break;
            // A network loss saves the current position, not 0, so a later start with
            // resumeFromLastPosition continues from there.
            case -2301: // 网络不可用
                playState = STATE_ERROR;
                saveLastPosition();
                notifyState(playState);
                break;
        }
    }

    @Override
    public void onNetStatus(TXVodPlayer player, Bundle status) {
        // Forwards the size on every status callback, even when it has not changed.
        if (resolutionListener != null)
            resolutionListener.onVideoResolutionChange(status.getInt("VIDEO_WIDTH"), status.getInt("VIDEO_HEIGHT"));
    }

    /**
     * 根据 URL 设置播放起始时间
     */
    private void applyStartTime() {
        // Reads the position saved for the current url and clamps negatives to 0. This replaces
        // any earlier setStartTime value.
        if (live) return;
        lastPosition = PlayerUtils.getPosition(url);
        vodPlayer.setStartTime(Math.max(0L, lastPosition));
    }

    /**
     * 加载支持码率
     */
    private void loadBitrates() {
        // Once the list holds items this returns at once, and nothing here empties it. If the SDK
        // returns an empty list, each 2004 event notifies the listener again with that empty list.
        if (!supportedBitrates.isEmpty())
            return;
        ArrayList<TXBitrateItem> items = vodPlayer.getSupportedBitrates();
        if (items != null && items.size() > 0) {
            supportedBitrates.clear();
            supportedBitrates.addAll(items);
        }
        if (playerListener != null) {
            // The current item is looked up from the SDK's current bitrate index within the stored
            // list.
            TXBitrateItem currentBitrate = PlayerUtils.getBitrateItem(supportedBitrates, vodPlayer.getBitrateIndex());
            playerListener.onBitratesLoaded(currentBitrate, supportedBitrates);
        }
    }

    /**
     * Formats a status bundle into four left-padded lines of 3, 4, 2 and 2 labeled fields.
     */
    private String buildStatsString(Bundle status) {
        return String.format("%-14s %-14s %-12s\n%-8s %-8s %-8s %-8s\n%-14s %-14s\n%-14s %-14s",
                "CPU:" + status.getString("CPU_USAGE"),
                "RES:" + status.getInt("VIDEO_WIDTH") + "*" + status.getInt("VIDEO_HEIGHT"),
                "SPD:" + status.getInt("NET_SPEED") + "Kbps",
                "JIT:" + status.getInt("NET_JITTER"),
                "FPS:" + status.getInt("VIDEO_FPS"),
                "GOP:" + status.getInt("VIDEO_GOP") + "s",
                "ARA:" + status.getInt("AUDIO_BITRATE") + "Kbps",
                "QUE:" + status.getInt("V_SUM_CACHE_SIZE") + "|" + status.getInt("V_SUM_CACHE_SIZE") + ","
                        + status.getInt("VIDEO_CACHE") + "|" + status.getInt("AV_RECV_INTERVAL") + "," + status.getInt("AV_PLAY_INTERVAL"),
                "VRA:" + status.getInt("VIDEO_BITRATE") + "Kbps",
                "SVR:" + status.getString("SERVER_IP"),
                "AUDIO:" + status.getString("AUDIO_PLAY_INFO"));
    }

    public void setPlayerView(@NonNull final TXCloudVideoView videoView) {
        // Must be set before start(); without a view, startPlayback returns early.
        this.videoView = videoView;
    }

    public void setRenderMode(int renderMode) {
        // Passed to the SDK only at the next startPlayback.
        this.renderMode = renderMode;
    }

    public void setResumeFromLastPosition(boolean resumeFromLastPosition) {
        // When true (the default), startPlayback starts from the position saved for the url.
        this.resumeFromLastPosition = resumeFromLastPosition;
    }

    /**
     * 设置播放器是否保持屏幕唤醒
     */
    public void setWakeLockEnabled(boolean wakeLockEnabled) {
        this.wakeLockEnabled = wakeLockEnabled;
    }

    @Override
    public void setPlayerListener(@NonNull PlayerListener playerListener) {
        // Must be set before start(); without it, startPlayback returns early.
        this.playerListener = playerListener;
    }

    /**
     * 播放状态回调
     *
     * @param playState 播放状态
     */
    private void notifyState(final int playState) {
        // Without a listener, state changes are kept in playState but not reported.
        if (playerListener != null) {
            playerListener.onPlayStateChanged(playState);
        }
    }
}
