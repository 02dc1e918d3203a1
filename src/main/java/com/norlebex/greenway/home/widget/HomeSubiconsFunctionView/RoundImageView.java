/*
 * An ImageView that paints its drawable either clipped to a circle or stretched into a rounded
 * rectangle, falling back to the bitmap named by android:src when no drawable is set. onDraw turns
 * the current drawable into a bitmap, fits it to the padded content area (uniform crop-scale for
 * circles, stretch for rounded rectangles), masks it by drawing a shape and then the bitmap with
 * SRC_IN, and draws the result at the padding offset. cornerRadius and circle are read once from
 * XML, and onMeasure always takes the sizes offered by the parent.
 */
package com.norlebex.greenway.home.widget.HomeSubiconsFunctionView;


import com.norlebex.greenway.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;



@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    //矩形圆角
    public float cornerRadius;
    //是否为圆形
    public boolean circle;
    //占位图
    public Bitmap placeholderBitmap;

    public Paint bitmapPaint;
    public Paint clipPaint;

    public RoundImageView(Context context) {
        this(context,null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context,attrs);

        // attrs is null when the one-argument constructor is used; the TypedArray then yields the
        // defaults, so cornerRadius is 0 and circle is false.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);

        cornerRadius = a.getDimension(1,0);

        circle = a.getBoolean(0,false);

        // Reads the raw android:src resource id so a placeholder exists even after the drawable is
        // cleared; 0 means none was given.
        int placeholderResId = attrs == null ? 0 : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
        if (placeholderResId != 0) {
            placeholderBitmap = BitmapFactory.decodeResource(getResources(), placeholderResId);
        }


        a.recycle();

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        clipPaint = new Paint();
        clipPaint.setAntiAlias(true);
    }

    private Bitmap drawableToBitmap(Drawable drawable) {
        // 判断drawable是否为null
        if (drawable == null) {
            if (placeholderBitmap !=null){
                return placeholderBitmap;

            }else {
                return null;
            }
        }

        // A BitmapDrawable already holds a bitmap, so that bitmap is used directly.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // 由于Drawable没有提供getBitmap方法,所以这里通过其他方式,将drawable绘制到bitmap上
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Drawables with no intrinsic size (reporting 0 or less) are rendered at the content-area
        // size, at least 1 pixel so createBitmap never gets a zero dimension.
        if (w <= 0) w = Math.max(1, getWidth() - getPaddingLeft() - getPaddingRight());
        if (h <= 0) h = Math.max(1, getHeight() - getPaddingTop() - getPaddingBottom());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 将方形图转换成圆形图
     * @param bitmap 要渲染的图片位图
     */
    private Bitmap toCircleBitmap(Bitmap bitmap, int w, int h) {
        // Masking uses two passes on one paint: the circle is drawn first, then SRC_IN keeps only
        // bitmap pixels that land on it. Example: w 100 and h 80 give a radius-40 circle centred
        // at (50, 40), and a 120 × 120 bitmap is drawn at (-10, -20) so its centre lines up with
        // the circle.
        Paint paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        // 创建一样大小的bitmap
        Bitmap circleBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 创建canvas并将新的bitmap放入canvas
        Canvas canvas = new Canvas(circleBitmap);
        // 画出圆形,涵盖了四个边界
        canvas.drawCircle(w / 2, h / 2, Math.min(w,h)/2, paint);

        // 给圆设置显示，取圆与图像相交的区域
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 直接将原图放入
        canvas.drawBitmap(bitmap, (w-bitmap.getWidth())/2, (h-bitmap.getHeight())/2, paint);
        return circleBitmap;
    }

    /**
     * 将方形图转换成圆角图
     * @param bitmap 要渲染的图片位图
     */
    private Bitmap toRoundRectBitmap(Bitmap bitmap, int w, int h) {
        // Here the bitmap is drawn at (0, 0) without centring, because scaleBitmap has already
        // sized it to exactly w × h.
        Paint paint = new Paint();
        paint.setAntiAlias(true); // 抗锯齿
        // 创建一样大小的bitmap
        Bitmap cornerBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // 创建canvas并将新的bitmap放入canvas
        Canvas canvas = new Canvas(cornerBitmap);
        // 画出圆角矩形,涵盖了四个边界
        RectF rectF = new RectF(0, 0, w, h);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        // 设置混合模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 直接将原图放入
        canvas.drawBitmap(bitmap, 0, 0, paint);
        return cornerBitmap;
    }


    /**
     * 设置绘制范围
     * @param bitmap 要渲染的图片位图
     */
    private Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        int scaleW = bitmap.getWidth();
        int scaleH = bitmap.getHeight();
        //缩放比例
        float scaleWRate = w*1.0f/(scaleW*1.0f);
        float scaleHRate = h*1.0f/(scaleH*1.0f);
        Matrix matrix = new Matrix();
        // The axes scale independently, so aspect ratio is not kept: a 200 × 100 bitmap into a 100
        // × 100 area scales by 0.5 and 1.0.
        matrix.postScale(scaleWRate, scaleHRate);
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, scaleW, scaleH, matrix, true);
    }

    /**
     * 剪裁图片
     * @param bitmap 要剪裁的图片
     */
    private Bitmap cropBitmap(Bitmap bitmap, int w, int h) {
        int cropW = bitmap.getWidth();	// 剪裁图片的宽
        int cropH = bitmap.getHeight();	// 剪裁图片的高度
        int dx = (w-cropW)/2;  // 画笔X轴偏移
        int dy = (h-cropH)/2;   // 画笔Y轴偏移
        // When the bitmap is smaller than the area on both axes it keeps its own size, and
        // toCircleBitmap centres it.
        if (dx > 0 && dy > 0) {
            return Bitmap.createBitmap(bitmap, 0, 0, cropW, cropH, null, true);
        }
        // 缩放的比例
        float scale = cropW > cropH ? w * 1.0f/cropW : h * 1.0f/cropH;
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, cropW, cropH, matrix, true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int w = canvas.getWidth()-getPaddingLeft()-getPaddingRight();
        int h = canvas.getHeight()-getPaddingTop()-getPaddingBottom();
        // getDrawable() may be null; the placeholder is then used, and with neither nothing is
        // drawn.
        Bitmap bitmap = drawableToBitmap(getDrawable());
        if (bitmap == null) {
            return;
        }
        if (circle) {
            // Circle mode crops before masking while rectangle mode stretches, so the two modes
            // treat aspect ratio differently.
            canvas.drawBitmap(toCircleBitmap(cropBitmap(bitmap, w, h), w, h), getPaddingLeft(), getPaddingTop(), null);
        } else {
            canvas.drawBitmap(toRoundRectBitmap(scaleBitmap(bitmap,w, h), w, h), getPaddingLeft(), getPaddingTop(), null);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSpecSize =  MeasureSpec.getSize(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        // The measure mode is ignored, so under wrap_content the view takes the full size the
        // parent allows.
        setMeasuredDimension(widthSpecSize,heightSpecSize);
    }


}
