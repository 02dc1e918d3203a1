/*
 * Plays a selected audio track in the background and shows its state in an ongoing notification
 * with play/pause and close buttons. onCreate must run first: it prepares the notification
 * manager, the custom RemoteViews with the button PendingIntents, and the channel. onStartCommand
 * loads an IAudioData extra into AudioDataHolder and starts playback, then either handles a
 * notification button or posts the foreground notification. Pages drive the service through
 * AudioServiceUpdate events on the EventBus. They get isPlaying, playTime and progress back as
 * AudioUpdate events, which the player callbacks also send.
 */
package com.norlebex.greenway.system.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Audio;

import app.audio.AudioServiceUpdate;
import app.audio.AudioUpdate;
import app.system.audio.AudioDataHolder;
import greenway.audioplayer.SimpleAudioPlayer;
import app.dialog2.ToastHelper;

import androidx.core.app.NotificationCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.Serializable;

/**
 * 后台播放音频的服务
 */
public final class MusicService extends Service implements SimpleAudioPlayer.PlaybackListener, SimpleAudioPlayer.ProgressListener {


    /**
     * 控制notification 的动作
     */
    @NonNull
    private final String actionNotification = "ACTION_NOTIFICATION";

    /**
     * 用于区分通知栏按钮点击事件的键
     */
    @NonNull
    private final String buttonIndex = "BUTTON_INDEX";

    /**
     * 控制播放暂停
     */
    @NonNull
    private final String buttonPlay = "BUTTON_PLAY";

    /**
     * 关闭通知
     */
    @NonNull
    private final String buttonClose = "BUTTON_CLOSE";

    /**
     * 通知管道的id
     */
    @NonNull
    private final String channelId = "audioPlay";

    /**
     * 通知管理器
     */
    private NotificationManagerCompat notificationManagerCompat;

    /**
     * 通知
     */
    private Notification notification;

    /**
     * 通知栏控件
     */
    private RemoteViews remoteViews;

    /**
     * 用于标识，切换时是否使用女声
     */
    private boolean useWomanAudio = true;

    /**
     * 暂停播放的时间
     */
    private long position = 0;

    /**
     * 女声音频
     */
    private Audio womanAudio;

    /**
     * 男声音频
     */
    private Audio manAudio;

    /**
     * 当前的音频
     */
    private Audio audio;

    /**
     * 音频播放器
     */
    private final SimpleAudioPlayer audioPlayer = new SimpleAudioPlayer();

    /**
     * 当前的音频名字
     */
    private String title = "";

    /**
     * 是否正在播放
     */
    private boolean isPlaying;

    /**
     * 播放进度
     */
    private int progress;

    /**
     * 播放的时间
     */
    private String playTime = "00:00/00:00";

    /**
     * 是否停止音频
     */
    private boolean isStopAudio;

    /**
     * Exposes the action and extra keys so callers can build intents that onStartCommand
     * recognises.
     */
    @NonNull
    public final String getACTION_NOTIFICATION() {
        return actionNotification;
    }

    @NonNull
    public final String getBUTTON_CLOSE() {
        return buttonClose;
    }

    @NonNull
    public final String getBUTTON_INDEX() {
        return buttonIndex;
    }

    @NonNull
    public final String getBUTTON_PLAY() {
        return buttonPlay;
    }

    @NonNull
    public final String getChannelId() {
        return channelId;
    }

    /**
     * Returns null because the service is only started, never bound; control goes through start
     * intents and EventBus events.
     */
    @Override
    public IBinder onBind(@NonNull Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 初始化通知插件
        notificationManagerCompat = NotificationManagerCompat.from(this);
        // 初始化通知栏
        initRemoteViews();
        // 创建通知频道
        createNotificationChannel();
        // 检查通知频道的开关是否开启,O 版本上的一项功能
        checkNotificationChannel();
        // 注册eventBus
        EventBus.getDefault().register(this);
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // 加载服务数据
        if (intent != null) {
            // The extra is read on every start; an intent without it, such as a notification
            // button click, keeps the current audio.
            Serializable serializable = intent.getSerializableExtra("MUSIC_SERVICE_AUDIO");

            if (serializable instanceof IAudioData) {
                IAudioData data = (IAudioData) serializable;
                // Stored in the shared holder before playback starts; stopService and onDestroy
                // set it back to null.
                AudioDataHolder.INSTANCE.setAudioData(data);
                loadAudioData(data);
            }

        }

        // A start that carries data but no action falls to the else branch, so loading new audio
        // also posts the foreground notification.
        if (intent != null && actionNotification.equals(intent.getAction())) {
            // 状态栏按钮点击事件的处理
            String buttonType = intent.getStringExtra(buttonIndex);

            // The play button toggles rather than forcing play, so one PendingIntent serves as
            // both play and pause.
            if (buttonPlay.equals(buttonType)) {
                // 设置点击播放按钮的事件
                setPlayState(!isPlaying);
            } else if (buttonClose.equals(buttonType)) {
                // 设置点击关闭按钮的事件
                stopService();
                // 通知播放页面更新UI
                EventBus.getDefault().post(new AudioUpdate(isPlaying, null, null, true));
            }
        } else {
            // 初始化通知，用于显示播放状态到通知栏
            sendNotification();
        }

        // START_REDELIVER_INTENT makes the system restart the service with the last intent if it
        // is killed, so the audio extra is loaded again and playback restarts from position 0.
        return START_REDELIVER_INTENT;
    }


    /**
     * 关闭服务并更新播放界面UI
     */
    private void stopService() {
        // Pausing first refreshes the notification and posts an AudioUpdate, before the holder is
        // cleared and the service stops.
        setPlayState(false);
        // 重置播放数据
        AudioDataHolder.INSTANCE.setAudioData(null);
        // 停止服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The int-flag overload of stopForeground exists only from API 24; on older versions
            // cancelAll below removes the notification.
            stopForeground(Service.STOP_FOREGROUND_REMOVE);
        }
        stopSelf();
        // 取消通知栏
        notificationManagerCompat.cancelAll();
    }

    /**
     * 通过服务来更新播放页面UI
     *
     * @param update 更新对象
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateStatus(@NonNull AudioServiceUpdate update) {
        // 关闭服务
        if (update.getStopService() != null) {
            // Each field is tested on its own in this order, so one event may stop, toggle, switch
            // and request status together.
            stopService();
        }
        // 暂停或继续播放
        if (update.getTogglePlay() != null) {
            setPlayState(!isPlaying);
        }
        // 切换男女声音
        if (update.getSwitchAudio() != null) {
            switchBGAudio();
        }
        // 更新播放状态到界面
        if (update.getRequestStatus() != null) {
            // Answers a status request with the values cached by onAudioProgress, so a newly
            // opened page can restore its UI.
            EventBus.getDefault().post(new AudioUpdate(isPlaying, playTime, progress, null));
        }
    }

    /**
     * 切换男女声音
     */
    private void switchBGAudio() {
        // The flag picks the next voice and then flips. Example: after loading both voices, audio
        // is the man track and the flag is true. A switch plays the woman track and sets the flag
        // to false, and the next switch plays the man track again.
        audio = (useWomanAudio) ? womanAudio : manAudio;
        useWomanAudio = !useWomanAudio;
        // 播放音频
        setPlayState(true);
    }

    /**
     * 设置播放的状态暂停或播放
     *
     * @param state true 播放 ,false 暂停
     */
    private void setPlayState(boolean state) {
        if (state) {
            // 开始播放,更新通知栏
            isPlaying = true;
            // Plays from position. It is 0 after a load; otherwise it is the start position saved
            // by onPlayerEnd or onPlayerStop. Switching voice keeps it.
            audioPlayer.playFrom(audio, position);
        } else {
            // 暂停播放，更新通知栏
            isPlaying = false;
            audioPlayer.pause();
        }

        // Every play or pause refreshes the notification icon and posts the new isPlaying, so page
        // and notification stay in step.
        updateNotification();
        // 通知UI更新播放状态
        EventBus.getDefault().post(new AudioUpdate(isPlaying, null, null, null));
    }


    @Override
    public void onDestroy() {
        // 注销eventbus
        EventBus.getDefault().unregister(this);
        // EventBus is unregistered above before the player is released, so no control event
        // reaches a released player.
        audioPlayer.release();
        AudioDataHolder.INSTANCE.setAudioData(null);
        super.onDestroy();
    }

    /**
     * 创建通知频道
     */
    private void createNotificationChannel() {
        // 当系统是 android 8.0 或以上时，创建channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建channel
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "音频播放",
                    NotificationManager.IMPORTANCE_LOW);
            // 去除该渠道的默认声音
            channel.setSound(null, null);
            // 请求创建通知频道
            notificationManagerCompat.createNotificationChannel(channel);
        }
    }

    /**
     * 检查通知频道的开关是否开启,O 版本上的一项功能
     */
    private void checkNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 获取通知频道
            NotificationChannel channel = notificationManagerCompat.getNotificationChannel(channelId);
            // 判断app是否没有打开通知频道
            if (channel != null && channel.getImportance() == NotificationManagerCompat.IMPORTANCE_NONE) {
                // 跳转到系统设置界面
                startActivity(new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())
                        .putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                // Importance NONE means the user turned the channel off, so its settings screen
                // opens. FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // service context.
                ToastHelper.INSTANCE.show("需要开启音频播放通知渠道");
            }
        }
    }

    /**
     * 初始化通知栏布局
     */
    private void initRemoteViews() {
        // 初始化通知布局
        remoteViews = new RemoteViews(getPackageName(), R.layout.layout_play_music_notification);
        // 初始化播放的数据
        remoteViews.setTextViewText(R.id.playTime_textView, playTime);
        // The title is still empty here because onCreate runs before any data is loaded;
        // updateNotification writes the real values later.
        remoteViews.setTextViewText(R.id.musicName_textView, title);
        // 播放事件意图
        Intent intent = new Intent(this, MusicService.class);
        // Both buttons reuse this intent with the same action; only the BUTTON_INDEX extra
        // differs, and onStartCommand reads it to pick the branch.
        intent.setAction(actionNotification);
        intent.putExtra(buttonIndex, buttonPlay);
        // On O and later, a foreground-service PendingIntent lets the click start the service even
        // while the app is in the background.
        PendingIntent pendingIntent;
        // 判断版本是否为8.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 需要使用前台服务来启动
            pendingIntent = PendingIntent.getForegroundService(
                    this,
                    2,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getService(
                    this,
                    2,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // 设置播放按钮的事件
        remoteViews.setOnClickPendingIntent(R.id.imageButton3, pendingIntent);
        // 关闭服务事件
        intent.putExtra(buttonIndex, buttonClose);
        // 判断版本是否为8.0及以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 需要使用前台服务来启动
            pendingIntent = PendingIntent.getForegroundService(
                    this,
                    4,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Request code 4 differs from 2 because PendingIntents are matched without comparing
            // extras. With the same code, FLAG_UPDATE_CURRENT would rewrite the play PendingIntent
            // to carry BUTTON_CLOSE as well.
            pendingIntent = PendingIntent.getService(
                    this,
                    4,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // 设置关闭按钮的事件
        remoteViews.setOnClickPendingIntent(R.id.imageButton5, pendingIntent);
    }

    /**
     * 加载音频数据并开始播放
     *
     * @param data 音频数据
     */
    private void loadAudioData(IAudioData data) {
        // Listeners are attached on each load so this service receives end, stop, error and
        // progress callbacks.
        audioPlayer.setListener(this);
        audioPlayer.setProgressListener(this);
        // 初始化数据
        title = data.getTitleName();
        // Both voices are cleared first so a track from the previous data cannot be switched to.
        womanAudio = null;
        manAudio = null;
        // 初始化音频
        if (!(data.getWomanAudio() == null || data.getWomanAudio().length() == 0)) {
            // 设置女声音频
            audio = womanAudio = new Audio("woman", data.getWomanAudio());
        }

        // The man check runs last. When both voices exist, playback starts with the man track, and
        // useWomanAudio is set to true so the first switch goes to the woman track.
        if (!(data.getManAudio() == null || data.getManAudio().length() == 0)) {
            // 设置男声音频
            audio = manAudio = new Audio("man", data.getManAudio());
            useWomanAudio = true;
        }
        // 重置继续播放
        position = 0;
        // 播放音频
        setPlayState(true);
    }

    /**
     * 设置暂停播放
     *
     * @param position 暂停的时间
     */
    private void setPosition(long position) {
        // Marks the state as paused and stores where the next playFrom begins. It touches neither
        // the player nor the notification.
        this.isPlaying = false;
        this.position = position;
    }

    /**
     * 初始化通知
     */
    private void sendNotification() {
        // 初始化通知
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        // Uses the custom content view so the notification shows the RemoteViews with its buttons.
        builder.setContent(remoteViews);
        // 设置显示在状态栏的图标
        builder.setSmallIcon(R.drawable.icon_notify_logo);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        // Marked ongoing and not auto-cancelled so a swipe does not remove it; stopService cancels
        // it through cancelAll.
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        // The id 274 passed to startForeground must match the id used in updateNotification so
        // that updates replace this notification.
        notification = builder.build();
        // 以前台服务的形式显示通知
        this.startForeground(274, notification);
    }

    /**
     * 更新通知栏
     */
    private void updateNotification() {
        // Until sendNotification has run there is no notification to refresh, so changes are kept
        // only in the fields.
        if (notification != null) {
            // 更新播放时间
            remoteViews.setTextViewText(R.id.playTime_textView, playTime);
            // 更新音频名字
            remoteViews.setTextViewText(R.id.musicName_textView, title);
            // 更新播放按钮图标
            remoteViews.setImageViewResource(R.id.imageButton3, (isPlaying) ? R.drawable.icon_notify_pause : R.drawable.icon_notify_play);
            // Re-posting under id 274 replaces the foreground notification instead of adding a
            // second one.
            notificationManagerCompat.notify(274, notification);
        }
    }

    @Override
    public void onUpdatePlayerUI(@Nullable Audio audio) {

    }

    @Override
    public void onPlayError() {
        // setPlayState already posts one AudioUpdate; this second one also carries the last play
        // time and progress.
        setPlayState(false);
        // 通知播放音频出错
        EventBus.getDefault().post(new AudioUpdate(isPlaying, playTime, progress, null));
    }

    @Override
    public void onPlayerEnd() {
        // 播放结束
        setPosition(audioPlayer.getStartPosition());
        // 通知UI更新播放状态
        EventBus.getDefault().post(new AudioUpdate(this.isPlaying, playTime, progress, null));
    }

    @Override
    public void onPlayerStop() {
        // Like onPlayerEnd, rewinds to the player's start position, marks the state paused and
        // reports it to the page.
        setPosition(audioPlayer.getStartPosition());
        // 通知UI更新播放状态
        EventBus.getDefault().post(new AudioUpdate(this.isPlaying, playTime, progress, null));
    }

    @Override
    public void onAudioProgress(int progress, @NonNull String formatTime) {
        // Cached so status requests and later notification updates show the latest values.
        this.playTime = formatTime;
        this.progress = progress;
        // 更新播放时间
        updateNotification();
        // 通知UI更新播放进度
        EventBus.getDefault().post(new AudioUpdate(this.isPlaying, formatTime, progress, null));
    }
}
