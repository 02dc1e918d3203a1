/*
 * Runs a foreground service that passes location fixes to a bound client while a session
 * identified by an object id is active. The companion helpers set the shared keepAlive flag and
 * start, bind or stop the service. onCreate shows the notification, starts location updates and a
 * repeating 20-second wake-lock task. onStartCommand records the id, plays the raw audio briefly
 * on a worker thread and registers a screen on/off receiver. onDestroy undoes all of this and,
 * unless stop cleared keepAlive, starts the service again.
 */
package com.norlebex.greenway.sport.util

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.BitmapFactory
import android.graphics.Color
import android.media.MediaPlayer
import android.os.Binder
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.PowerManager
import android.provider.Settings

import androidx.core.app.NotificationManagerCompat

import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.track.TencentTrackLocation
import com.tencent.wltsdk.base.system.BaseApplication
import com.tencent.wltsdk.location.LocationCallback
import com.tencent.wltsdk.location.LocationManager
import com.norlebex.greenway.R
import com.norlebex.greenway.system.GreenwayApplication

import app.dialog2.ToastHelper
import app.util3.AppUtils
import app.util3.WakeLockManager

import util.LogUtil

class SingASongService : Service() {
    /**
     * Notification id passed to startForeground, which Android requires to be non-zero.
     */
    private val SERVICE_ID = 100026

    /**
     * The no-argument Handler uses the looper of the thread that builds the service, normally the
     * main thread; it drives runnablePower.
     */
    private val handler = Handler()
    /**
     * Overwritten on every start command; while it is null or empty, locationCallback drops every
     * fix.
     */
    private var objectId: String? =null
    /**
     * Set by a bound client through setTrackCallback and cleared in onDestroy; only one callback
     * is held at a time.
     */
    private var trackCallback: ((List<TencentTrackLocation>?, TencentLocation?, Boolean) -> Unit)? = null


    /**
     * Guards the receiver so initWakeLock registers it at most once and onDestroy unregisters only
     * what was registered.
     */
    private var isRegister = false
    private var powerManager: PowerManager? = null
    /**
     * Created lazily in initWakeLock but acquired only by TrackReceiver when the screen turns off.
     */
    private var wakeLock: PowerManager.WakeLock? = null

    private val trackReceiver: TrackReceiver = TrackReceiver()
    private var notificationManagerCompat: NotificationManagerCompat? = null


    private var mediaPlayer: MediaPlayer? = null

    /**
     * Blocks its thread for 3 seconds, so onStartCommand runs it on a new thread. It reuses the
     * looping player from onCreate, or creates a non-looping one if it is null, and pauses rather
     * than releases it so the next call resumes playback.
     */
    private fun startPlaySong() {
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(
                GreenwayApplication.getContext(),
                R.raw.no_kill
            )
            mediaPlayer?.start()
        } else {
            mediaPlayer?.start()
        }

        try {
            Thread.sleep(3000)
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }

        mediaPlayer?.pause()
    }

    /**
     * Releasing and nulling the player means a later startPlaySong builds a fresh one instead of
     * touching a released instance.
     */
    private fun stopPlaySong() {
        mediaPlayer?.let {
            it.stop()
            it.release()
            mediaPlayer = null
        }
    }

    /**
     * Each bind returns a new binder; clients read its service property to call setTrackCallback.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return ServiceBinder()
    }

    override fun onCreate() {
        super.onCreate()
        mediaPlayer = MediaPlayer.create(this, R.raw.no_kill)
        mediaPlayer?.isLooping = true
        // On Android O and later, a service started with startForegroundService must call
        // startForeground promptly, so it is done here before location setup.
        startForeground(SERVICE_ID, notification)
        LocationManager.startLocation(locationCallback, 1)
        handler.post(runnablePower)
    }

    override fun onDestroy() {
        if (isRegister) {
            // Failures while unregistering are swallowed so the rest of the teardown still runs.
            try {
                unregisterReceiver(trackReceiver)
                isRegister = false
            } catch (e: Exception) {
            }
        }
        wakeLock?.let {
            if (it.isHeld) {
                it.release()
            }
        }
        trackCallback = null
        LocationManager.endLocation(locationCallback)
        stopForeground(true)
        mediaPlayer?.pause()
        stopPlaySong()

        // Removes the pending runnablePower so it stops reposting itself after the service ends.
        handler.removeCallbacksAndMessages(null)
        // keepAlive is still true unless stop was called, so a destroy from any other cause
        // restarts the service; for example, bind followed by a system stop brings it back, while
        // stop followed by destroy does not.
        if (keepAlive) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                startForegroundService(Intent(applicationContext, SingASongService::class.java))
            } else {
                startService(Intent(applicationContext, SingASongService::class.java))
            }
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // With START_STICKY the system may restart the service with a null intent, which leaves
        // objectId null and silences location delivery until a new start supplies an id.
        objectId = intent?.getStringExtra("OBJECT_ID")

        Thread {
            startPlaySong()
        }.start()

        // Called on every start command; the isRegister check keeps repeated starts from
        // registering the receiver twice.
        initWakeLock()

        return START_STICKY
    }

    private fun checkNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val channel: NotificationChannel? = notificationManagerCompat?.getNotificationChannel("sports")
        if (channel != null && channel.getImportance() === NotificationManager.IMPORTANCE_NONE) {
            val intent: Intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, channel.getId())
            startActivity(intent)
            ToastHelper.show("需要开启运动助手通知渠道")
        }
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return
        }
        val name = ""
        val importance = NotificationManager.IMPORTANCE_LOW
        val mChannel = NotificationChannel("sports", name, importance)
        mChannel.setSound(null, null)
        notificationManagerCompat?.createNotificationChannel(mChannel)
    }

    /**
     * Built once per service instance, on first access by startForeground in onCreate.
     */
    private val notification: Notification by lazy {
        initNotification()
    }

    private fun initNotification(): Notification {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // The package name serves as the channel id; creating a channel that already exists keeps
        // its importance, so later runs do not reset user changes.
        val stringId: String = packageName
        val builder: Notification.Builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mChannel = NotificationChannel(
                stringId, "greenway",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            mChannel.enableLights(true)
            mChannel.lightColor = Color.BLUE
            mChannel.setShowBadge(true)
            mChannel.setSound(null, null)
            manager?.createNotificationChannel(mChannel)
            Notification.Builder(
                GreenwayApplication.getContext(),
                stringId
            )
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(
                GreenwayApplication.getContext(),
                stringId
            ) else Notification.Builder(GreenwayApplication.getContext())
        }
        // The title falls back to an empty string when no app name is returned.
        builder.setSmallIcon(R.mipmap.ic_launcher).setContentTitle(AppUtils.getAppName(this) ?: "")
                .setContentText("运动助手正在后台运行")
                .setLargeIcon(
                        BitmapFactory.decodeResource(resources,
                                R.mipmap.ic_launcher)
                )
                .setWhen(System.currentTimeMillis())
        return builder.build()
    }


    @SuppressLint("InvalidWakeLockTag")
    private fun initWakeLock() {
        if (!isRegister) {
            if (null == powerManager) {
                powerManager = getSystemService(Context.POWER_SERVICE) as PowerManager
            }
            if (null == wakeLock) {
                wakeLock = powerManager!!.newWakeLock(
                    PowerManager.PARTIAL_WAKE_LOCK,
                    "track upload"
                )
            }
            val screenActionFilter = IntentFilter()
            screenActionFilter.addAction(Intent.ACTION_SCREEN_OFF)
            screenActionFilter.addAction(Intent.ACTION_SCREEN_ON)
            registerReceiver(trackReceiver, screenActionFilter)
            isRegister = true
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. A fix is forwarded only if an id is
     * set, the request succeeded and accuracy is at most 100, so accuracy 120 is dropped while 35
     * passes.
     */
    private val locationCallback: LocationCallback = object : LocationCallback {
        override fun locationInfo(isSuccess: Boolean, location: TencentLocation) {
            if (objectId.isNullOrEmpty()){
                return
            }
            if (!isSuccess) {
                LogUtil.debug("", "")
                return
            }
            if (location.accuracy > 100) {
                LogUtil.debug("",
                    location.longitude.toString() + "" + location.latitude + "")
                return
            }
            LogUtil.debug("",
                location.longitude.toString() + "" + location.latitude + "")
            if (null != trackCallback) {
                // The client always receives an empty track list, the single fix and false.
                trackCallback!!.invoke(ArrayList<TencentTrackLocation>(), location, false)
            }
        }
    }


    /**
     * Holds the partial wake lock while the screen is off and releases it when the screen turns
     * on. The isHeld checks matter because wake locks are reference-counted by default, and
     * releasing an unheld lock throws.
     */
    inner class TrackReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (null == wakeLock) {
                return
            }
            when (intent.action) {
                Intent.ACTION_SCREEN_OFF -> {
                    if (!wakeLock!!.isHeld) {
                        wakeLock!!.acquire()
                    }
                }
                Intent.ACTION_SCREEN_ON -> {
                    if (wakeLock!!.isHeld) {
                        wakeLock!!.release()
                    }
                }
            }
        }

    }

    inner class ServiceBinder : Binder() {
        val service: SingASongService
            get() = this@SingASongService
    }

    /**
     * Replaces any earlier callback, so a second client displaces the first.
     */
    fun setTrackCallback(trackCallback: (List<TencentTrackLocation>?, TencentLocation?, Boolean) -> Unit) {
        this.trackCallback = trackCallback
    }

    /**
     * Reposts itself every 20000 ms on the handler until onDestroy removes it.
     */
    private val runnablePower = object : Runnable {
        override fun run() {
            WakeLockManager.getInstance().acquireWakeLock(BaseApplication.getInstance())
            handler.postDelayed(this, 20000)
        }
    }

    companion object {
        /**
         * Shared by every instance through the companion object and read in onDestroy to decide
         * whether to restart.
         */
        var keepAlive = true

        /**
         * 启动定位service
         */
        fun start3(context: Context, objectId: String) {
            // Re-arms the restart behaviour in case an earlier stop cleared it.
            keepAlive = true
            val intent = Intent(context, SingASongService::class.java)
            intent.putExtra("OBJECT_ID", objectId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
        }

        /**
         * 停止定位
         */
        fun stop(context: Context) {
            // Must be cleared before stopService, because onDestroy reads it and would otherwise
            // start the service again.
            keepAlive = false
            val intent = Intent(context, SingASongService::class.java)
            context.stopService(intent)
        }

        fun bind(context: Context, conn: ServiceConnection, objectId: String) {
            keepAlive = true
            val intent = Intent(context, SingASongService::class.java)
            intent.putExtra("OBJECT_ID", objectId)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent)
            } else {
                context.startService(intent)
            }
            // The service is started before it is bound, so unbinding alone does not end it; stop
            // is still needed.
            context.bindService(intent, conn, BIND_AUTO_CREATE)
        }
    }
}
