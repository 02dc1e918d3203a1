/*
 * A RelativeLayout that sends "like" icons floating upward. Each addFlowItem call adds an
 * ImageView holding a randomly chosen drawable and plays one sequence on it. The icon first fades
 * and scales in over 150 ms. It then follows a random cubic Bézier curve for 3 s, from just above
 * the layout's existing children to the top edge, fading out as it goes, and is removed from the
 * layout when the sequence ends. The path points come from viewWidth/viewHeight, set in
 * onSizeChanged, and totalChildHeight, set in onMeasure. So addFlowItem should only run after
 * layout has given the view a positive size.
 */
package com.norlebex.greenway.home.list.webviewActivity;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norlebex.greenway.R;

import app.model.ShareImageFactory;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;


import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FlowLikeView extends RelativeLayout {
    /**
     * 用来保存各种图片
     */
    public List<Drawable> imageDrawables;
    /**
     * 生产随机数
     */
    public Random random;

    /**
     * 控件的宽度
     */
    public int viewWidth;
    /**
     * 控件的高度
     */
    public int viewHeight;

    /**
     * 布局的子View的高度和，主要用于动画view定位
     */
    public int totalChildHeight;

    /**
     * 每个动画view的宽高
     */
    public int itemWidth;
    /**
     * Both sides come from the same 100 dp value, so each icon is square.
     */
    public int itemHeight;

    /**
     * One instance is shared by every icon added; onMeasure writes its bottomMargin, so a change
     * here affects all icons.
     */
    public RelativeLayout.LayoutParams itemLayoutParams;

    public FlowLikeView(Context context) {
        this(context, null);
    }

    public FlowLikeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLikeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }

    private void initialize() {
        imageDrawables = new ArrayList<>();
        // With a single entry, the random pick in addFlowItem always returns this drawable; adding
        // more entries is enough to vary the icons.
        imageDrawables.add(loadDrawable(R.mipmap.driver_want));

        itemWidth = ShareImageFactory.dpToPx(100.0F);
        itemHeight = ShareImageFactory.dpToPx(100.0F);
        itemLayoutParams = new RelativeLayout.LayoutParams(itemWidth, itemHeight);

        random = new Random();
    }

    private Drawable loadDrawable(int resId) {
        return androidx.core.content.ContextCompat.getDrawable(getContext(), resId);
    }

    public void addFlowItem() {
        ImageView item = new ImageView(getContext());
        // nextInt(size) yields an index in [0, size), so the list must not be empty or the call
        // throws.
        item.setImageDrawable(imageDrawables.get(random.nextInt(imageDrawables.size())));
        item.setLayoutParams(itemLayoutParams);
        // The view is attached before its animation starts, and RemoveViewListener detaches it
        // again when the sequence ends.
        addView(item);
        startAnimation(item);
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sum is built only while it is still zero or negative, so the first pass that finds
        // children with height fixes it and later passes do not recount it.
        if (totalChildHeight <= 0) {
            int childCount = getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = getChildAt(i);
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                totalChildHeight += child.getMeasuredHeight();
            }

            // This lifts every icon's layout box above the existing children; the path animation
            // still positions icons directly through setX/setY.
            itemLayoutParams.bottomMargin = totalChildHeight;
        }
    }

    @Override public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The path start and end points and the control points are derived from these two values.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    private void startAnimation(View target) {
        AnimatorSet fadeScaleSet = createFadeScaleSet(target);
        ValueAnimator pathAnimator = createPathAnimator(target);

        AnimatorSet fullAnimation = new AnimatorSet();
        fullAnimation.setTarget(target);
        // The fade/scale set fully completes before the Bézier motion starts; the removal listener
        // sits on the outer set, so it fires after both parts.
        fullAnimation.playSequentially(new Animator[]{fadeScaleSet, pathAnimator});
        fullAnimation.addListener(new RemoveViewListener(target));
        fullAnimation.start();
    }

    /**
     * 给动画主体目标设置透明和缩放的动画
     */
    private AnimatorSet createFadeScaleSet(View target) {
        // Alpha goes from 0.2 to 1 and scale from 0.5 to 1 on both axes, all at the same time over
        // 150 ms.
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", new float[]{0.2F, 1.0F});
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(target, "scaleX", new float[]{0.5F, 1.0F});
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(target, "scaleY", new float[]{0.5F, 1.0F});

        AnimatorSet fadeScaleSet = new AnimatorSet();
        fadeScaleSet.playTogether(alphaAnimator, scaleXAnimator, scaleYAnimator);
        fadeScaleSet.setDuration(150L);
        fadeScaleSet.setTarget(target);
        return fadeScaleSet;
    }

    /**
     * 创建路径动画
     */
    private ValueAnimator createPathAnimator(View target) {
        // Start is the icon horizontally centred, with its top just above the children. For
        // example, viewWidth 1080, itemWidth 300, viewHeight 1920, totalChildHeight 200 and
        // itemHeight 300 give a start of (390, 1420). End is y 0 with x at 540 plus or minus up to
        // 99.
        ValueAnimator animator = ValueAnimator.ofObject(
            new BezierEvaluator(randomPoint(1), randomPoint(2)),
            new Object[]{new PointF((viewWidth - itemWidth) / 2, viewHeight - totalChildHeight - itemHeight),
            new PointF(viewWidth / 2 + (random.nextBoolean() ? 1 : -1) * random.nextInt(100), 0.0F)});
        animator.setDuration(3000L);
        // Each frame moves the view along the curve and sets alpha to 1 minus the fraction,
        // replacing the alpha of 1 left by the fade-in.
        animator.addUpdateListener(new PathUpdateListener(target));
        animator.setTarget(target);

        return animator;
    }

    /**
     * 产生随机点
     * @param num 用于系数计算
     */
    private PointF randomPoint(int num) {
        PointF point = new PointF();
        // x lies in [viewWidth/2 − 99, viewWidth/2]. y lies in [0, viewHeight/num), so with
        // viewHeight 1920 the first control point falls in [0, 1920) and the second in [0, 960).
        // viewHeight/num must be positive, or nextInt throws.
        point.x = viewWidth / 2 - random.nextInt(100);
        point.y = random.nextInt(viewHeight / num);

        return point;
    }

    /**
     * 贝塞尔曲线的点估值器
     */
    public class BezierEvaluator implements TypeEvaluator<PointF> {
        public PointF controlPoint1;
        public PointF controlPoint2;

        public BezierEvaluator(PointF controlPoint1, PointF controlPoint2) {
            this.controlPoint1 = controlPoint1;
            this.controlPoint2 = controlPoint2;
        }

        @Override
        public PointF evaluate(float fraction, PointF startValue, PointF endValue) {
            // Standard cubic Bézier weights (1−t)³, 3(1−t)²t, 3(1−t)t² and t³ for start, the two
            // control points and end. At t = 0.5 they are 0.125, 0.375, 0.375 and 0.125.
            float inverseFraction = 1.0F - fraction;

            PointF resultPoint = new PointF();
            resultPoint.x = (float) Math.pow(inverseFraction, 3) * startValue.x
                + (float) Math.pow(inverseFraction, 2) * 3.0F * fraction * controlPoint1.x
                + (float) Math.pow(fraction, 2) * (inverseFraction * 3.0F) * controlPoint2.x
                + (float) Math.pow(fraction, 3) * endValue.x;

            resultPoint.y = (float) Math.pow(inverseFraction, 3) * startValue.y
                + (float) Math.pow(inverseFraction, 2) * 3.0F * fraction * controlPoint1.y
                + inverseFraction * 3.0F * fraction * fraction * controlPoint2.y
                + (float) Math.pow(fraction, 3) * endValue.y;

            return resultPoint;
        }
    }

    /**
     * 动画结束后移除动画view
     */
    public class RemoveViewListener extends AnimatorListenerAdapter {
        public View view;

        public RemoveViewListener(View view) {
            this.view = view;
        }

        @Override public void onAnimationEnd(Animator animation) {
            super.onAnimationEnd(animation);
            // Detaches the icon from this layout so finished icons do not stay as children.
            FlowLikeView.this.removeView(view);
        }
    }

    /**
     * 按路径动画的当前值移动view并逐渐变透明
     */
    public class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        public View view;

        public PathUpdateListener(View view) {
            this.view = view;
        }

        @Override public void onAnimationUpdate(ValueAnimator animation) {
            PointF point = (PointF) animation.getAnimatedValue();
            view.setX(point.x);
            view.setY(point.y);
            // Fraction 0 gives full opacity and fraction 1 gives fully transparent, so the icon
            // vanishes as it reaches the top.
            view.setAlpha(1.0F - animation.getAnimatedFraction());
        }
    }
}
