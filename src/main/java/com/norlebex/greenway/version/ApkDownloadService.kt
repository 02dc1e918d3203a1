/*
 * Downloads an update package described by a VersionData extra while showing a custom progress
 * notification, then tries to install it. start() puts the data into an Intent and starts the
 * service. onStartCommand builds the target file path, hands context, mHandler, entity and path to
 * the downloader, posts the notification and calls download(). Progress comes back as messages on
 * mHandler: updateNotify redraws the shared RemoteViews, and at 100 it cancels the notification,
 * installs the file, falls back to opening the url through MSG_INSTALL, and stops the service. A
 * connectivity receiver registered in onCreate pauses or resumes the downloader for the service's
 * lifetime.
 */
package com.norlebex.greenway.version

import android.annotation.SuppressLint
import app.download.ApkDownloader
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Parcelable
import android.widget.RemoteViews

import com.norlebex.greenway.R
import com.norlebex.greenway.network.model.VersionData

import app.util3.AppUtils
import app.util3.LogHelper

import app.dialog2.ToastHelper

import java.io.File

import androidx.core.app.NotificationCompat

@SuppressLint("Registered")
class ApkDownloadService : Service() {
    /**
     * Replaced on every start command and read later by the handler and updateNotify for the url;
     * it is null when the extra is missing or is another Parcelable type.
     */
    private var mEntity: VersionData? = null // 更新实体
    private val downloader = ApkDownloader()
    /**
     * notification and contentView are set by initNotification and changed in place by
     * updateNotify, so they must exist before the first progress message arrives.
     */
    private var notification: Notification? = null
    private var mNotificationManager: NotificationManager? = null
    private var contentView: RemoteViews? = null
    override fun onCreate() {
        super.onCreate()
        registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        // Drops pending progress and install messages so none of them runs after the service is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null) {
            mEntity = intent.getParcelableExtra<Parcelable>("data") as? VersionData
            mEntity?.apply {
                // While isDownloading is true, a later start only replaces mEntity and starts no
                // second download or notification.
                if (isLegal() && !downloader.isDownloading) {
                    // updateNotify recomputes this same path from url for the install, so both
                    // places must go through getUrlFileName.
                    val apkName = getUrlFileName(url ?: "") ?: ""
                    downloader.initDownloader(baseContext, mHandler, this, apkName)
                    initNotification()
                    downloader.download()
                }
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    private fun initNotification() {
        val appName = AppUtils.getAppName(baseContext) ?: ""
        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val notificationPrimaryChannelId = "greenway"
        // Notification channels exist only from API 26, so older devices skip this and use the id
        // only as a builder argument.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val primaryChannel = NotificationChannel(
                    notificationPrimaryChannelId, this.getString(R.string.app_name),
                    NotificationManager.IMPORTANCE_LOW)
            mNotificationManager!!.createNotificationChannel(primaryChannel)
        }
        notification = NotificationCompat.Builder(applicationContext, notificationPrimaryChannelId).setOngoing(true).build()
        notification?.apply {
            tickerText = appName //通知栏提示文字
            icon = android.R.drawable.stat_sys_download //通知栏显示的图标
            // Assigning replaces the flags set by setOngoing, leaving exactly these two.
            flags = Notification.FLAG_ONGOING_EVENT or Notification.FLAG_AUTO_CANCEL
            val intent = this@ApkDownloadService.packageManager.getLaunchIntentForPackage(this@ApkDownloadService.packageName)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            val pt = PendingIntent.getActivity(this@ApkDownloadService, 0, intent, 0)
            notification?.contentIntent = pt
        }
        // The layout starts at 0 of a 100-step bar, matching the 0..100 percent values
        // updateNotify receives.
        contentView = RemoteViews(packageName, R.layout.notification_version_layout)
        contentView?.apply {
            setTextViewText(R.id.version_title, appName)
            setTextViewText(R.id.version_progress, getString(R.string.version_progress, 0))
            setProgressBar(R.id.down_progress, 100, 0, false)
        }
        notification?.contentView = contentView
        mNotificationManager?.notify(NOTIFICATION_ID, notification)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * When the service is not a ConnectivityManager, the service stops. No active or connected
     * network pauses the downloader, and any connected network calls download() again to resume.
     */
    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val manager: ConnectivityManager
            val service = context.getSystemService(Context.CONNECTIVITY_SERVICE)
            manager = if (service is ConnectivityManager) {
                service
            } else {
                stopSelf()
                return
            }
            val networkInfo = manager.activeNetworkInfo
            if (networkInfo == null || !networkInfo.isConnected) {
                downloader.pause()
            } else {
                downloader.download()
            }
        }
    }

    /**
     * The callback returns true for every message, so each one counts as handled. MSG_PROGRESS
     * carries the percent in arg1.
     */
    private val mHandler = Handler(Handler.Callback { msg: Message? ->
        when (msg?.what) {
            MSG_PROGRESS -> updateNotify(msg.arg1)
            // Fallback used when installApk throws: opens the update url instead, but only for a
            // legal entity.
            MSG_INSTALL -> mEntity?.let {
                if (it.isLegal()) {
                    AppUtils.openUrl(this@ApkDownloadService, it.url)
                }
            }
            MSG_SDCARD_ERROR -> ToastHelper.show(R.string.sdcard_error)
        }
        true
    })

    /**
     * Example: progress 42 sets the text and bar to 42 of 100 and re-posts the notification.
     * Progress 100 or above pins both to 100, re-posts, resets the downloader and cancels the
     * notification before installing.
     */
    private fun updateNotify(progress: Int) {
        contentView?.apply {
            setTextViewText(R.id.version_progress, getString(R.string.version_progress, progress))
            setProgressBar(R.id.down_progress, 100, progress, false)
        }
        mNotificationManager?.notify(NOTIFICATION_ID, notification)
        if (progress >= 100) {
            contentView?.apply {
                setProgressBar(R.id.down_progress, 100, 100, false)
                val text = getString(R.string.version_progress, 100)
                setTextViewText(R.id.version_progress, text)
            }
            mNotificationManager?.notify(NOTIFICATION_ID, notification)
            downloader.reset()
            contentView?.setTextViewText(R.id.version_progress, getString(R.string.app_update_finished))
            mNotificationManager?.cancel(NOTIFICATION_ID)
            mEntity?.apply {
                // An install failure is logged and MSG_INSTALL is queued, so the fallback runs
                // after this message finishes.
                try {
                    val apkName = getUrlFileName(url ?: "") ?: ""
                    AppUtils.installApk(this@ApkDownloadService, apkName)
                } catch (e: Exception) {
                    LogHelper.error(e)
                    mHandler.sendEmptyMessage(MSG_INSTALL)
                }
            }
            // Runs whether or not the install succeeded; onDestroy then unregisters the receiver.
            stopSelf()
        }
    }

    /**
     * Result is the external storage root, then "greenway", then AppUtils.md5(url) plus ".apk", so
     * each url maps to one fixed file. It is never null despite the nullable type.
     */
    private fun getUrlFileName(url: String): String? {
        val pathHost = Environment.getExternalStorageDirectory().toString() + File.separator
        val path = "greenway"
        return pathHost + path + File.separator + AppUtils.md5(url) + ".apk"
    }

    companion object {
        /**
         * The same id is used for notify and cancel, so they always address one notification.
         */
        const val NOTIFICATION_ID = 48
        const val MSG_PROGRESS = 0
        const val MSG_INSTALL = 1
        const val MSG_SDCARD_ERROR = 2

        /**
         * A null context starts nothing. Null data still starts the service, but onStartCommand
         * then does nothing.
         */
        fun start(context: Context?, data: VersionData?) {
            if (context != null) {
                val intent = Intent(context, ApkDownloadService::class.java).apply {
                    putExtra("data", data)
                }
                context.startService(intent)
            }
        }
    }
}
