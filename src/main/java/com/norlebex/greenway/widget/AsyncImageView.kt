/*
 * Loads remote images, drawable resources and one video frame through WltImage into this view, and
 * clips the drawn result to rounded corners or a circle. Each public setter stores its last source
 * in imageUrl or videoUrl and returns early when the same source comes again. It then builds a
 * GlideRequest and passes it to handleGlideRequest or handleGlideBlurTransformationRequest. Those
 * two methods turn the shared fields (scaleType, roundAsCircle, maskColor and the placeholder
 * fields) into a transformation chain and a placeholder, then call into(this). XML attributes are
 * read once in init, and the setters only change later loads or draws.
 */
package com.norlebex.greenway.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.util.Log

import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

import com.tencent.wltsdk.base.image.BlurTransformation
import com.tencent.wltsdk.base.image.ColorMaskTransformation
import com.tencent.wltsdk.base.image.GlideRequest
import com.tencent.wltsdk.base.image.WltImage

import java.util.UUID

import com.norlebex.greenway.R

import app.util3.getDefaultImageBg

open class AsyncImageView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

  /**
   * rectF, path and radius are reused by every onDraw call, so drawing allocates nothing; radius
   * holds an x and a y radius for each of the four corners.
   */
  private val rectF = RectF()
  private val path = Path()
  private val radius = FloatArray(8)
  /**
   * Both start as a random UUID, so the first setter call never matches the stored value and
   * always loads, even for a null url.
   */
  private var imageUrl: String? = UUID.randomUUID().toString()
  private var videoUrl: String? = UUID.randomUUID().toString()
  /**
   * Set by setScaleType and setVideoUrl. When it is non-null, it becomes the first transformation
   * in both request builders.
   */
  private var scaleType: BitmapTransformation? = null

  private var roundedCornerRadius = 0
  private var placeholderImage = 0
  private var maskColor = Color.TRANSPARENT

  private var roundTopStart = false
  private var roundTopEnd = false
  private var roundBottomEnd = false
  private var roundBottomStart = false
  private var roundAsCircle = false
  private var hasPlaceholderImage: Boolean = false

  init {
    // The numeric arguments are positions in R.styleable.AsyncImageView and must follow that
    // array's order. The defaults apply when an attribute is absent, so all four corners are
    // rounded by default and the circle is off.
    val a = context.obtainStyledAttributes(attrs, R.styleable.AsyncImageView)
    roundedCornerRadius =
      a.getDimensionPixelSize(8, 0)
    roundTopStart =
      a.getBoolean(7, true)
    roundTopEnd = a.getBoolean(6, true)
    roundBottomEnd =
      a.getBoolean(5, true)
    roundBottomStart =
      a.getBoolean(4, true)
    roundAsCircle =
      a.getBoolean(3, false)
    placeholderImage =
      a.getResourceId(2, 0)
    hasPlaceholderImage = a.getBoolean(0, true)
    maskColor = a.getColor(1, Color.TRANSPARENT)
    a.recycle()
  }

  private fun loadMargeImgUrl(url: String?) {
    // SIZE_ORIGINAL decodes at the source's full size, and PREFER_RGB_565 uses 2 bytes per pixel
    // instead of 4 to keep that bitmap smaller.
    val imageOption =
      RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        .format(DecodeFormat.PREFER_RGB_565)
        .placeholder(ColorDrawable(getDefaultImageBg()))
    // DiskCacheStrategy.ALL keeps both the fetched data and the transformed result on disk, unlike
    // the DATA strategy used by the other loaders.
    val request =
      WltImage.with(
        context
      ).setDefaultRequestOptions(imageOption).load(url)
        .skipMemoryCache(false)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
    handleGlideRequest(request)
  }

  private fun loadVideoUrl(url: String?) {
    // Frame time is given in microseconds
    val gifOptions = RequestOptions().frame(1000 * 1000)
    // 1000 * 1000 microseconds is one second, so the frame shown is the one at the one-second
    // mark.
    val request = WltImage.with(context).setDefaultRequestOptions(gifOptions)
      .load(url)
      .dontAnimate()
      .skipMemoryCache(false)
      .diskCacheStrategy(DiskCacheStrategy.DATA)


    handleGlideRequest(request)
  }

  @SuppressLint("VisibleForTests")
  fun loadUrl(url: String?) {
    // handleGlideRequest replaces this default placeholder when hasPlaceholderImage is true.
    val imageOption =
      RequestOptions().placeholder(ColorDrawable(getDefaultImageBg()))

    val request = WltImage.with(
      context
    ).setDefaultRequestOptions(imageOption)
      .load(url)
      .dontAnimate()
      .skipMemoryCache(false)
      .diskCacheStrategy(DiskCacheStrategy.DATA)
    handleGlideRequest(request)
  }

  @SuppressLint("VisibleForTests")
  fun loadGif(url: String?) {
    Log.e("jsmith"," ------------url ----$url")
    // Builds the same request as loadUrl, including dontAnimate and the DATA disk cache.
    val imageOption =
      RequestOptions().placeholder(ColorDrawable(getDefaultImageBg()))

    val request = WltImage.with(
      context
    ).setDefaultRequestOptions(imageOption)
      .load(url)
      .dontAnimate()
      .skipMemoryCache(false)
      .diskCacheStrategy(DiskCacheStrategy.DATA)
    handleGlideRequest(request)
  }

  override fun onDraw(canvas: Canvas) {
    path.reset()
    // A non-zero corner radius takes precedence, so roundAsCircle only clips when
    // roundedCornerRadius is 0.
    if (roundedCornerRadius != 0) {
      val cornerRadius = roundedCornerRadius.toFloat()
      rectF.set(0f, 0f, width.toFloat(), height.toFloat())
      // addRoundRect reads the pairs clockwise from the top-left: 0-1 top-left, 2-3 top-right, 4-5
      // bottom-right, 6-7 bottom-left. Start and end are therefore fixed to left and right here.
      if (roundTopStart) {
        radius[0] = cornerRadius
        radius[1] = cornerRadius
      } else {
        radius[0] = 0f
        radius[1] = 0f
      }
      if (roundTopEnd) {
        radius[2] = cornerRadius
        radius[3] = cornerRadius
      } else {
        radius[2] = 0f
        radius[3] = 0f
      }
      if (roundBottomEnd) {
        radius[4] = cornerRadius
        radius[5] = cornerRadius
      } else {
        radius[4] = 0f
        radius[5] = 0f
      }
      if (roundBottomStart) {
        radius[6] = cornerRadius
        radius[7] = cornerRadius
      } else {
        radius[6] = 0f
        radius[7] = 0f
      }
      path.addRoundRect(rectF, radius, Path.Direction.CW)
      canvas.clipPath(path)
    } else if (roundAsCircle) {
      // The radius is half the height. For a 200x100 view the circle is centred at (100, 50) with
      // radius 50 and touches only the top and bottom edges.
      path.addCircle(
        width.toFloat() / 2, height.toFloat() / 2, height.toFloat() / 2,
        Path.Direction.CW
      )
      canvas.clipPath(path)
    }
    // super draws after clipPath, so the image is painted only inside the clipped shape.
    super.onDraw(canvas)
  }

  fun setDrawableRes(@RawRes @DrawableRes id: Int) {
    // The id is stored as a string in imageUrl, the same field the URL setters use, so switching
    // between a resource and a URL always reloads.
    if (imageUrl == id.toString()) {
      return
    } else {
      imageUrl = id.toString()
    }
    val request = WltImage.with(context).load(id)
    handleGlideRequest(request)
  }

  fun setMargeImgUrl(url: String?) {
    if (url == imageUrl) {
      return
    } else {
      // setUrl and setMargeImgUrl share imageUrl, so a URL loaded by one is skipped by the other.
      imageUrl = url?.trim()
    }
    // A finishing or destroyed Activity skips the load but keeps the new imageUrl; any other
    // context always loads.
    if (context is Activity) {
      val activity = context as Activity
      if (!isDestroy(activity)) {
        loadMargeImgUrl(url)
      }
    } else {
      loadMargeImgUrl(url)
    }
  }

  fun setMaskColor(color: Int) {
    // Color.TRANSPARENT is ignored, so once a mask is set this method cannot remove it.
    if (color != Color.TRANSPARENT) {
      maskColor = color
    }
  }

  fun setPlaceholderImage(@DrawableRes id: Int) {
    placeholderImage = id
  }

  /**
   * Read only in onDraw; nothing here triggers a redraw.
   */
  fun setRoundedCornerRadius(radius: Int) {
    roundedCornerRadius = radius
  }

  fun setScaleType(scaleType: BitmapTransformation?) {
    this.scaleType = scaleType
  }

  fun setUrl(url: String?,) {
    if (url == imageUrl) {
      return
    } else {
      imageUrl = url?.trim()
    }
    if (context is Activity) {
      val activity = context as Activity
      if (!isDestroy(activity)) {
        loadUrl(url)
      }
    } else {
      loadUrl(url)
    }
  }

  fun setVideoUrl(url: String?, scaleType: BitmapTransformation? = null) {
    if (url == videoUrl) {
      return
    } else {
      videoUrl = url?.trim()
    }
    // Always overwrites scaleType, so the default null clears a scale set earlier, and the new
    // value also affects later image loads.
    setScaleType(scaleType)
    if (context is Activity) {
      val activity = context as Activity
      if (!isDestroy(activity)) {
        loadVideoUrl(url)
      }
    } else {
      loadVideoUrl(url)
    }

  }

  private fun isDestroy(activity: Activity?): Boolean {
    // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1); on older versions only
    // isFinishing is checked.
    return (activity == null || activity.isFinishing
        || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed)
  }

  fun setBlurTransformationUrl(url: String?, radius: Int) {
    if (url == imageUrl) {
      return
    } else {
      imageUrl = url?.trim()
    }
    // Unlike setUrl, this path does not check whether the Activity is destroyed.
    val request = WltImage.with(context).load(url)
    handleGlideBlurTransformationRequest(request, radius)
  }

  fun setBlurTransformationUrl(drawable: Drawable?, radius: Int) {
    // No duplicate check is made and imageUrl is not changed, so every call reloads.
    if (drawable == null) {
      return
    }
    val request = WltImage.with(context).load(drawable)
    handleGlideBlurTransformationRequest(request, radius)
  }

  fun setBlurTransformationDrawableRes(@RawRes @DrawableRes id: Int, radius: Int) {
    if (imageUrl == id.toString()) {
      return
    } else {
      imageUrl = id.toString()
    }
    val request = WltImage.with(context).load(id)
    handleGlideBlurTransformationRequest(request, radius)
  }

  private fun handleGlideRequest(request: GlideRequest<*>) {
    val bitmapTransformations = mutableListOf<Transformation<Bitmap>>()
    // Transformations run in list order. For example, with scaleType null, roundAsCircle true and
    // a mask set, the chain is CenterCrop, CircleCrop, ColorMask, so the crop fills the square
    // before the circle and the tint are applied.
    if (this.scaleType != null) {
      bitmapTransformations.add(this.scaleType!!)
    } else if (roundAsCircle || maskColor != Color.TRANSPARENT) {
      bitmapTransformations.add(CenterCrop())
    }
    if (roundAsCircle) {
      bitmapTransformations.add(CircleCrop())
    }
    if (maskColor != Color.TRANSPARENT) {
      bitmapTransformations.add(ColorMaskTransformation(maskColor))
    }
    if (bitmapTransformations.isNotEmpty()) {
      request.transform(*bitmapTransformations.toTypedArray())
    }
    // A configured placeholder resource takes precedence over the default background colour. When
    // hasPlaceholderImage is false, none is set here.
    if (hasPlaceholderImage) {
      if (placeholderImage != 0) {
        request.placeholder(placeholderImage)
      } else {
        request.placeholder(ColorDrawable(getDefaultImageBg()))
      }
    }

    // This applies only when no transformation was added, so a plain load is still centre-cropped.
    if (this.scaleType == null && bitmapTransformations.isEmpty()) {
      request.centerCrop()
    }

    request.into(this)

  }


  private fun handleGlideBlurTransformationRequest(request: GlideRequest<*>, radius: Int) {
    val bitmapTransformations = mutableListOf<Transformation<Bitmap>>()
    if (this.scaleType != null) {
      bitmapTransformations.add(this.scaleType!!)
    }
    // The blur runs after any scaleType and before the circle and the mask. There is no CenterCrop
    // fallback here, so a circle over a non-square source is cropped by CircleCrop alone.
    bitmapTransformations.add(BlurTransformation(radius, 3))
    if (roundAsCircle) {
      bitmapTransformations.add(CircleCrop())
    }
    if (maskColor != Color.TRANSPARENT) {
      bitmapTransformations.add(ColorMaskTransformation(maskColor))
    }
    if (bitmapTransformations.isNotEmpty()) {
      request.transform(*bitmapTransformations.toTypedArray())
    }
    if (hasPlaceholderImage) {
      if (placeholderImage != 0) {
        request.placeholder(placeholderImage)
      } else {
        request.placeholder(ColorDrawable(getDefaultImageBg()))
      }
    }
    // into(this) binds the request to this view as its target.
    request.into(this)

  }

}
