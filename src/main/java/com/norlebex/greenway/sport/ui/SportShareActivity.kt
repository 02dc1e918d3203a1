/*
 * Shows a shareable card summarizing a sport session and sends a snapshot of it to social share
 * targets. startShareRoute packs the SynoTraData and picture bytes into route extras; onCreate has
 * the view model read them back from the intent, then fills the text fields and decodes the
 * picture. Each share button captures the card view as a bitmap at click time, so the shared image
 * reflects what is currently on screen. The two Weixin targets receive the bitmap directly, while
 * QQ and Qzone get a path to a JPEG written on the disk executor.
 */
package com.norlebex.greenway.sport.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.view.drawToBitmap
import androidx.lifecycle.ViewModelProvider
import app.synotra.SynoTraViewModel
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.tencent.wltsdk.base.storage.getExternalPrivateFile
import com.tencent.wltsdk.base.util.AppExecutors
import com.norlebex.greenway.R
import com.norlebex.greenway.base.BaseActivity
import com.norlebex.greenway.network.model.SynoTraData
import com.norlebex.greenway.widget.AsyncImageView
import share.ShareManager
import app.tracking.ShareTracker
import app.tracking.TrackingConstants
import java.io.FileOutputStream
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Calendar
import java.util.UUID

class SportShareActivity : BaseActivity() {

  companion object {

    /**
     * Extra keys under which startShareRoute stores the serialized session data and the raw image
     * bytes.
     */
    const val PARAM_RESULT_DATA = "statistic_data"
    const val PARAM_IMAGE_DATA = "image_data"

    fun startShareRoute(context: Context, data: SynoTraData, image: ByteArray) {
      Router.getDefault().startRoute(context,
          RouteUri.createComponentUri(SportShareActivity::class.java),
          {
            putSerializable(PARAM_RESULT_DATA, data)
            putByteArray(PARAM_IMAGE_DATA, image)
          })
    }
  }

  /**
   * Lazy, so the provider is only built on first use in onCreate, once the activity is attached;
   * ViewModelProvider hands back the same instance for this activity's scope.
   */
  private val viewModel by lazy {
    ViewModelProvider(this).get(SynoTraViewModel::class.java)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_sport_share)

    // Must run before bindResult and showPicture, which read the fields it fills.
    viewModel.loadIntentData(intent)

    bindResult(viewModel.synoTraData)
    showPicture(viewModel.imageMap)

    findViewById<ImageButton>(R.id.wechat).setOnClickListener {

      // Tracking fires before the share call, so it counts button taps whether or not the share
      // completes.
      ShareTracker.trackShare("", "sport", "")
      ShareManager.getInstance().shareBitmap(
          this,
          findViewById<CardView>(R.id.shareCard).drawToBitmap(),
          ShareManager.ShareImageType.SHARE_IMAGE_TYPE_WEIXIN_FRIEND)
    }

    findViewById<ImageButton>(R.id.friend).setOnClickListener {

      ShareTracker.trackShare("", "sport", "")
      ShareManager.getInstance().shareBitmap(
          this,
          findViewById<CardView>(R.id.shareCard).drawToBitmap(),
          ShareManager.ShareImageType.SHARE_IMAGE_TYPE_WEIXIN_FRIEND_ZONE)
    }

    findViewById<ImageButton>(R.id.qq).setOnClickListener {
      // QQ sharing takes a file path, so the card is captured on the main thread and written to a
      // new randomly named JPEG on the disk thread. Sharing then switches back to the main thread.
      val bitmap = findViewById<CardView>(R.id.shareCard).drawToBitmap()
      AppExecutors.diskIO.execute {
        val fileName = UUID.randomUUID().toString()
        val f = getExternalPrivateFile(fileName)

        FileOutputStream(f).use {
          bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }

        AppExecutors.mainThread.execute {
          ShareTracker.trackShare("", "sport", "")
          ShareManager.getInstance().shareImageUrl(
              this,
              f?.absolutePath,
              ShareManager.ShareImageType.SHARE_IMAGE_TYPE_QQ)
        }
      }
    }

    // Same write-then-share flow as the QQ button, differing only in the target type.
    findViewById<ImageButton>(R.id.qzone).setOnClickListener {
      val bitmap = findViewById<CardView>(R.id.shareCard).drawToBitmap()
      AppExecutors.diskIO.execute {
        val fileName = UUID.randomUUID().toString()
        val f = getExternalPrivateFile(fileName)

        FileOutputStream(f).use {
          bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }

        AppExecutors.mainThread.execute {
          ShareTracker.trackShare("", "sport", "")
          ShareManager.getInstance().shareImageUrl(
              this,
              f?.absolutePath,
              ShareManager.ShareImageType.SHARE_IMAGE_TYPE_QZONE)
        }
      }
    }
  }

  private fun bindResult(data: SynoTraData) {

    // The raw distance is divided by 1000 before formatting, e.g. 1500 becomes "1.50".
    findViewById<TextView>(R.id.sportDistance).text = formatDistance(data.distance / 1000.0)

    // Shows today's date when the screen is built, not a date from the data; Calendar.MONTH is
    // zero-based, hence the +1, and fields are not zero-padded.
    findViewById<TextView>(R.id.sportDate).text = Calendar.getInstance().run {

      "${get(Calendar.YEAR)}/${get(Calendar.MONTH) + 1}/${get(Calendar.DAY_OF_MONTH)}"
    }

    // A null or empty percent hides the whole row; otherwise "%" is appended, so "85" shows as
    // "85%".
    if (data.percent.isNullOrEmpty()) {
      findViewById<LinearLayout>(R.id.percentContainer).visibility = View.GONE
    } else {
      findViewById<LinearLayout>(R.id.percentContainer).visibility = View.VISIBLE
      findViewById<TextView>(R.id.sportPercent).text = "${data.percent}%"
    }

    // Type 1 swaps the velocity slot for a step count label and value; every other type shows
    // speed with the resource unit.
    if (data.type == 1) {
      findViewById<TextView>(R.id.velocityUnit).text = "步数"
      findViewById<TextView>(R.id.velocityValue).text = data.stepNumber
    } else {
      findViewById<TextView>(R.id.velocityUnit).text = getString(R.string.sport_velocity_unit)
      findViewById<TextView>(R.id.velocityValue).text = data.speed
    }
    findViewById<TextView>(R.id.timeValue).text = formatDuration(data.duration)
    findViewById<TextView>(R.id.heatValue).text = data.hot
  }

  /**
   * Divides by 3600 and 60, so the value is treated as seconds: 3725 gives 01:02:05. Hours are not
   * capped, so 360000 gives 100:00:00.
   */
  private fun formatDuration(timeInMinute: Long): String {

    val h = timeInMinute / 3600
    val mm = (timeInMinute / 60) % 60
    val ss = timeInMinute % 60

    return "${h.twoDigit()}:${mm.twoDigit()}:${ss.twoDigit()}"
  }

  /**
   * Pads only 0 to 9 with a leading zero; larger values and negatives print unchanged.
   */
  private fun Long.twoDigit(): String = when (this) {
    in 0..9 -> "0$this"
    else -> this.toString()
  }

  private fun formatDistance(distance: Double): String {
    // HALF_UP rounding to two decimals, so 0.999 becomes "1.00".
    val formatter = DecimalFormat("0.00")
    formatter.roundingMode = RoundingMode.HALF_UP
    return formatter.format(distance)
  }

  private fun showPicture(bytes: ByteArray) {
    // decodeByteArray returns null for empty or undecodable bytes, which clears the image; the
    // safe call skips everything if the view is absent from the layout.
    findViewById<AsyncImageView>(R.id.sportPic)?.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
  }

}
