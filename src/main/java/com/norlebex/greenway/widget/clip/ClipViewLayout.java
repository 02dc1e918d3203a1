/*
 * Lays an ImageView under a ClipView overlay and lets the user move and pinch-zoom a picture
 * behind the clip rectangle, then cuts out the pixels under that rectangle. setImageSrc posts
 * initSrcPic to run later on the UI thread, because initSrcPic reads the image view's width and
 * height to pick a scale that makes the picture cover the clip rectangle and to centre it. Each
 * touch gesture starts from a snapshot in mSavedMatrix and writes into the shared mMatrix, and
 * checkBorder pulls the edges back. clip reads the image view's drawing cache, so it reflects the
 * current mMatrix.
 */
package com.norlebex.greenway.widget.clip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.image.upload.ScreenHelper;
import app.util3.DrawableUtils;
import app.util3.ImageUtils;

import java.util.HashMap;

public final class ClipViewLayout extends RelativeLayout {
    public final ImageView mImageView;
    public final ClipView mClipView;
    /**
     * Live transform applied to the image. It only ever holds uniform scale plus translation,
     * because rotation is baked into the bitmap.
     */
    public final Matrix mMatrix;
    /**
     * Copy of mMatrix taken when a gesture starts. Each move rebuilds from it.
     */
    public final Matrix mSavedMatrix;
    public final PointF mStart;
    public final PointF mMid;
    /**
     * Finger spacing at the second pointer's down event, used as the zoom ratio's divisor. It
     * starts at 1 so it is never zero before the first pinch.
     */
    public float mOldDist;
    public final float[] mMatrixValues;
    public int mode;
    public final float mMaxScale;
    /**
     * Set by initSrcPic to the scale at which the picture just fills the clip rectangle on its
     * shorter side.
     */
    public float mMinScale;
    /**
     * Screen height in dp minus 73, converted to pixels. Touches that go down below this y are not
     * consumed.
     */
    public final float h;
    public int mWidthPixels;
    public int mHeightPixels;
    /**
     * Starts at half the difference between screen height and width. Each move replaces it with
     * the clip rectangle's top, so checkBorder keeps the picture covering that band.
     */
    public float mVerticalPadding;
    public boolean isClick;
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ZOOM = 2;
    public static final Companion companion = new Companion();
    public HashMap _$_findViewCache;

    /**
     * Maps the drawable's intrinsic bounds through the matrix to get its on-screen rectangle. With
     * no drawable it returns an empty rect at the origin.
     */
    private final RectF getMatrixRectF(Matrix matrix) {
        RectF rect = new RectF();
        Drawable drawable = mImageView.getDrawable();
        if (drawable != null) {
            rect.set(0.0F, 0.0F, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            matrix.mapRect(rect);
        }
        return rect;
    }

    /**
     * Reading MSCALE_X alone is enough because mMatrix never gets rotation or unequal scaling.
     */
    private final float getScale() {
        mMatrix.getValues(mMatrixValues);
        return mMatrixValues[Matrix.MSCALE_X];
    }

    /**
     * Needs two pointers. For example, fingers at (0,0) and (30,40) give 50.
     */
    private final float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    private final void midPoint(PointF point, MotionEvent event) {
        float sumX = event.getX(0) + event.getX(1);
        float sumY = event.getY(0) + event.getY(1);
        point.set(sumX / 2, sumY / 2);
    }

    public final void initSrcPic(String picPath) {
        int[] size = ImageUtils.getImageSize(picPath);
        int width = size[0];
        int height = size[1];
        // Caps the decode size at the screen size, so large photos are sampled down.
        int reqWidth = width > mWidthPixels ? mWidthPixels : width;
        int reqHeight = height > mHeightPixels ? mHeightPixels : height;
        Bitmap bitmap = ImageUtils.decodeSampledBitmap(picPath, reqWidth, reqHeight);
        if (bitmap != null) {
            int degree = ImageUtils.readPictureDegree(picPath);
            Matrix matrix = new Matrix();
            matrix.setRotate(degree);
            // The EXIF-style rotation is applied to the pixels here, not to mMatrix.
            Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // the image must at least cover the clip rect
            float scale;
            // A landscape image is fitted to the view width, a portrait one to the view height. In
            // either case the scale is raised to mMinScale. Example: with a 2000x1000 image, view
            // width 1080 and clip height 1080, the scale is 0.54 and mMinScale is 1.08, so 1.08 is
            // used.
            if (rotated.getWidth() >= rotated.getHeight()) {
                scale = (float) mImageView.getWidth() / rotated.getWidth();
                mMinScale = (float) mClipView.getClipRect().height() / rotated.getHeight();
                if (scale < mMinScale) {
                    scale = mMinScale;
                }
            } else {
                scale = (float) mImageView.getHeight() / rotated.getHeight();
                mMinScale = (float) mClipView.getClipRect().width() / rotated.getWidth();
                if (scale < mMinScale) {
                    scale = mMinScale;
                }
            }
            mMatrix.setScale(scale, scale);
            // center the scaled image in the view
            int midX = mImageView.getWidth() / 2;
            int midY = mImageView.getHeight() / 2;
            // Continuing the example: 2000*1.08/2 is 1080, and with midX 540 the image is shifted
            // left by 540.
            int imageMidX = (int) (rotated.getWidth() * scale / 2);
            int imageMidY = (int) (rotated.getHeight() * scale / 2);
            mMatrix.postTranslate(midX - imageMidX, midY - imageMidY);
            mImageView.setScaleType(ImageView.ScaleType.MATRIX);
            mImageView.setImageMatrix(mMatrix);
            mImageView.setImageBitmap(rotated);
        }
    }

    // keeps the image from leaving gaps inside the view horizontally and inside the clip area vertically
    private final void checkBorder() {
        RectF rect = getMatrixRectF(mMatrix);
        int width = mImageView.getWidth();
        int height = mImageView.getHeight();
        double rectWidth = rect.width();
        float deltaY = 0.0F;
        float deltaX;
        // The 0.01 tolerance absorbs float rounding. When the image is narrower than the view, no
        // horizontal correction is made. When both edges show a gap, the right-edge shift wins.
        if (rectWidth + 0.01 >= width) {
            float left = rect.left;
            deltaX = left > 0 ? -left : 0.0F;
            float right = rect.right;
            if (right < width) {
                deltaX = width - right;
            }
        } else {
            deltaX = 0.0F;
        }
        double rectHeight = rect.height();
        // Vertical bounds are the band from mVerticalPadding to height minus mVerticalPadding.
        // Example: height 2000 and padding 460 give 460..1540, so a top at 500 yields deltaY of
        // -40.
        if (rectHeight + 0.01 >= height - 2 * mVerticalPadding) {
            float top = rect.top;
            if (top > mVerticalPadding) {
                deltaY = -top + mVerticalPadding;
            }
            float bottom = rect.bottom;
            if (bottom < height - mVerticalPadding) {
                deltaY = height - mVerticalPadding - bottom;
            }
        }
        mMatrix.postTranslate(deltaX, deltaY);
    }

    public final Bitmap clip() {
        mImageView.setDrawingCacheEnabled(true);
        mImageView.buildDrawingCache();
        Rect clipRect = mClipView.getClipRect();
        Bitmap bitmap = null;
        Bitmap cropped = null;
        try {
            // Clip rectangle coordinates can be used directly because both children fill the same
            // layout. If the rectangle falls outside the cache, createBitmap throws, the exception
            // is caught, and null is returned.
            cropped = Bitmap.createBitmap(mImageView.getDrawingCache(), clipRect.left, clipRect.top, clipRect.width(),
                    clipRect.height());
            // Passes the screen width for both target dimensions.
            bitmap = ImageUtils.zoomBitmap(cropped, mWidthPixels, mWidthPixels);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (cropped != null) {
            cropped.recycle();
        }
        // Frees the cache enabled above so later clips capture fresh pixels.
        mImageView.destroyDrawingCache();
        return bitmap;
    }

    public final float getH() {
        return h;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event != null) {
            // Masking strips the pointer index so secondary-pointer actions match the cases below.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mSavedMatrix.set(mMatrix);
                    mStart.set(event.getX(), event.getY());
                    mode = MODE_DRAG;
                    // only gestures starting above h are consumed
                    isClick = event.getY() <= h;
                    break;
                case MotionEvent.ACTION_UP:
                    mode = MODE_NONE;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode == MODE_DRAG) {
                        // Starting from the snapshot and applying the total offset since down
                        // keeps drag steps from accumulating.
                        mMatrix.set(mSavedMatrix);
                        float dx = event.getX() - mStart.x;
                        float dy = event.getY() - mStart.y;
                        mVerticalPadding = mClipView.getClipRect().top;
                        mMatrix.postTranslate(dx, dy);
                        checkBorder();
                    } else if (mode == MODE_ZOOM) {
                        float newDist = spacing(event);
                        // Spacing of 10px or less is ignored so nearly touching fingers do not
                        // produce extreme ratios.
                        if (newDist > 10.0F) {
                            float scale = newDist / mOldDist;
                            // Shrinking only acts while the current scale is above mMinScale. It
                            // then grows back in 1% steps until the minimum is reached again, so
                            // the image keeps covering the clip rectangle.
                            if (scale < 1) {
                                if (getScale() > mMinScale) {
                                    mMatrix.set(mSavedMatrix);
                                    mVerticalPadding = mClipView.getClipRect().top;
                                    mMatrix.postScale(scale, scale, mMid.x, mMid.y);
                                    // grow back until the minimum scale is reached
                                    while (getScale() < mMinScale) {
                                        mMatrix.postScale(1.01F, 1.01F, mMid.x, mMid.y);
                                    }
                                }
                                checkBorder();
                            } else if (getScale() <= mMaxScale) {
                                mMatrix.set(mSavedMatrix);
                                mVerticalPadding = mClipView.getClipRect().top;
                                mMatrix.postScale(scale, scale, mMid.x, mMid.y);
                            }
                        }
                    }
                    // Applied on every move, including moves with no active mode.
                    mImageView.setImageMatrix(mMatrix);
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    mOldDist = spacing(event);
                    // Zoom mode starts only if the two fingers are more than 10px apart.
                    if (mOldDist > 10.0F) {
                        mSavedMatrix.set(mMatrix);
                        midPoint(mMid, event);
                        mode = MODE_ZOOM;
                    }
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting one finger ends the gesture. The remaining finger does not drag
                    // until a new ACTION_DOWN.
                    mode = MODE_NONE;
                    break;
                default:
                    break;
            }
        }
        return isClick;
    }

    public final void setImageSrc(final String picPath) {
        // Deferred through the view's queue because initSrcPic depends on the image view's
        // measured size.
        mImageView.post(new Runnable() {
            @Override
            public final void run() {
                ClipViewLayout.this.initSrcPic(picPath);
            }
        });
    }

    public ClipViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mImageView = new ImageView(context);
        mClipView = new ClipView(context);
        mMatrix = new Matrix();
        mSavedMatrix = new Matrix();
        mStart = new PointF();
        mMid = new PointF();
        mOldDist = 1.0F;
        // Nine slots hold the 3x3 matrix that getScale reads.
        mMatrixValues = new float[9];
        mMaxScale = 4.0F;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The image is added first so the ClipView draws on top of it.
        addView(mImageView, params);
        addView(mClipView, params);
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        mWidthPixels = displayMetrics.widthPixels;
        mHeightPixels = displayMetrics.heightPixels;
        mVerticalPadding = (mHeightPixels - mWidthPixels) / 2.0F;
        h = DrawableUtils.dpToPx(ScreenHelper.INSTANCE.getScreenHeightDp() - 73.0F);
    }

    public ClipViewLayout(Context context) {
        this(context, null, 0);
    }

    public ClipViewLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Lazily creates the map. A lookup that finds nothing stores null, which reads as absent, so
     * it is retried next time.
     */
    public View findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            _$_findViewCache.put(id, view);
        }
        return view;
    }

    /**
     * Empties the cache so later lookups call findViewById again.
     */
    public void clearViewCache() {
        HashMap cache = _$_findViewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    public static final class Companion {
        public Companion() {
            super();
        }
    }
}
