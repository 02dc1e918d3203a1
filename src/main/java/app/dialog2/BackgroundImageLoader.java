/*
 * Loads a drawable through Glide and sets the result as a view's background, sized to the view's
 * measured width and height. Both entry points first branch on whether any corner rounding is
 * asked for, then on whether the view has been measured. When both measured dimensions are zero,
 * the load waits for a one-shot layout-change listener that reads the size after layout has run. A
 * single radius uses Glide's CenterCrop and RoundedCorners, while four corner radii use
 * RoundedBitmapTransform. Every path ends in a CustomTarget that applies the resource with the
 * background setter suited to the running API level.
 */
package app.dialog2;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

/**
 * Holds only static methods and no state; each call starts its own Glide request through
 * Glide.with(targetView), which ties the request to the view.
 */
public class BackgroundImageLoader {

    /**
     * Loads the drawable as the view's background at the view's measured size. A radius of 0
     * applies only CenterCrop. Any other radius adds RoundedCorners with the radius truncated to int, so 7.9
     * becomes 7.
     */
    public static void loadBackground(final View targetView, final Drawable drawable, final float radius) {
        // Only a radius of exactly 0 takes this branch; any other value, negative or fractional,
        // goes to the RoundedCorners branch.
        if(radius == 0) {
            // Loading waits only when width and height are both 0; a view measured in just one
            // dimension loads at once, with that 0 passed to override.
            if (targetView.getMeasuredWidth() == 0 && targetView.getMeasuredHeight() == 0) {
                // This listener removes itself on the first layout change, so only one load starts,
                // at the then-current measured size.
                targetView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        v.removeOnLayoutChangeListener(this);
                        // The size is read inside the callback, after layout has run, not captured
                        // at call time when it was still 0 by 0.
                        Glide.with(targetView).asDrawable().load(drawable).transform(new CenterCrop()).override(targetView.getMeasuredWidth(), targetView.getMeasuredHeight()).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @androidx.annotation.Nullable Transition<? super Drawable> transition) {
                                // On API levels up to and including JELLY_BEAN the older
                                // setBackgroundDrawable is used, and setBackground is used on
                                // newer levels; every target in this class makes the same split.
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                                    targetView.setBackgroundDrawable(resource);
                                } else {
                                    targetView.setBackground(resource);
                                }
                            }

                            // Nothing happens when Glide clears the load, so the last background
                            // that was set stays on the view; every target in this class does the
                            // same.
                            @Override
                            public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {

                            }
                        });
                    }
                });
                // Leaves with the load pending until the next layout pass; no background has been
                // applied yet.
                return;
            } else {
                // The view is already measured, so the load starts at once at the current size,
                // centre-cropped to fill it.
                Glide.with(targetView).asDrawable().load(drawable).transform(new CenterCrop()).override(targetView.getMeasuredWidth(), targetView.getMeasuredHeight()).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @androidx.annotation.Nullable Transition<? super Drawable> transition) {
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                            targetView.setBackgroundDrawable(resource);
                        } else {
                            targetView.setBackground(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {

                    }
                });
            }

        } else {
            // Same deferral as in the radius-0 branch, with RoundedCorners added after CenterCrop in the
            // transform chain.
            if (targetView.getMeasuredWidth() == 0 && targetView.getMeasuredHeight() == 0) {
                targetView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        v.removeOnLayoutChangeListener(this);
                        // CenterCrop runs first so the image fills the view's size, then
                        // RoundedCorners rounds all four corners of that cropped result by the
                        // same pixel radius.
                        Glide.with(targetView).load(drawable).transform(new CenterCrop(), new RoundedCorners((int) radius))
                                .override(targetView.getMeasuredWidth(), targetView.getMeasuredHeight()).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @androidx.annotation.Nullable Transition<? super Drawable> transition) {
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                                    targetView.setBackgroundDrawable(resource);
                                } else {
                                    targetView.setBackground(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {

                            }
                        });
                    }
                });
                return;
            }
            // The view is already measured, so the same CenterCrop then RoundedCorners chain
            // starts immediately.
            Glide.with(targetView).load(drawable).transform(new CenterCrop(), new RoundedCorners((int) radius))
                    .override(targetView.getMeasuredWidth(), targetView.getMeasuredHeight()).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @androidx.annotation.Nullable Transition<? super Drawable> transition) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                        targetView.setBackgroundDrawable(resource);
                    } else {
                        targetView.setBackground(resource);
                    }
                }

                @Override
                public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {

                }
            });
        }
    }

    /**
     * Rounds each corner separately, with arguments in the order top-left, bottom-left, top-right,
     * bottom-right, the same order RoundedBitmapTransform takes. When all four are 0 no
     * transformation is applied and the image is only resized to the view's measured size;
     * otherwise RoundedBitmapTransform crops and rounds it. Example: (16, 0, 16, 0) rounds the two
     * top corners and leaves the bottom corners square.
     */
    public static void loadRoundedBackground(final View targetView, final Drawable drawable, final float topLeftRadius, final float bottomLeftRadius, final float topRightRadius, final float bottomRightRadius) {
        if(topLeftRadius== 0 && bottomLeftRadius == 0 && topRightRadius == 0 && bottomRightRadius == 0) {
            // This branch has no return after registering the listener; the else is what keeps the
            // immediate load from also running.
            if (targetView.getMeasuredWidth() == 0 && targetView.getMeasuredHeight() == 0) {
                targetView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        v.removeOnLayoutChangeListener(this);
                        // No transform is passed, so the drawable is only scaled to the override
                        // size; nothing is cropped or rounded.
                        Glide.with(targetView).load(drawable).override(targetView.getMeasuredWidth(), targetView.getMeasuredHeight()).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @androidx.annotation.Nullable Transition<? super Drawable> transition) {
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                                    targetView.setBackgroundDrawable(resource);
                                } else {
                                    targetView.setBackground(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {

                            }
                        });
                    }
                });
            } else {
                Glide.with(targetView).load(drawable).override(targetView.getMeasuredWidth(), targetView.getMeasuredHeight()).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @androidx.annotation.Nullable Transition<? super Drawable> transition) {
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                            targetView.setBackgroundDrawable(resource);
                        } else {
                            targetView.setBackground(resource);
                        }
                    }

                    @Override
                    public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {

                    }
                });
            }
        } else {
            if(targetView.getMeasuredWidth() == 0 &&targetView.getMeasuredHeight()==0) {
                targetView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        v.removeOnLayoutChangeListener(this);
                        // Built for each load with the view's context, which the transform uses to
                        // fetch Glide's shared bitmap pool; the radii come from the method's final
                        // parameters.
                        RoundedBitmapTransform transform = new RoundedBitmapTransform(targetView.getContext(), topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius);
                        Glide.with(targetView).load(drawable).transform(transform).override(targetView.getMeasuredWidth(), targetView.getMeasuredHeight()).into(new CustomTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @androidx.annotation.Nullable Transition<? super Drawable> transition) {
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                                    targetView.setBackgroundDrawable(resource);
                                } else {
                                    targetView.setBackground(resource);
                                }
                            }

                            @Override
                            public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {

                            }
                        });
                    }
                });
                return;
            }
            // The view is already measured, so the transform is built and the load starts at once;
            // the crop and radius scaling inside the transform depend on the override size passed
            // here.
            RoundedBitmapTransform transform = new RoundedBitmapTransform(targetView.getContext(), topLeftRadius, bottomLeftRadius, topRightRadius, bottomRightRadius);
            Glide.with(targetView).load(drawable).transform(transform).override(targetView.getMeasuredWidth(), targetView.getMeasuredHeight()).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@androidx.annotation.NonNull Drawable resource, @androidx.annotation.Nullable Transition<? super Drawable> transition) {
                    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                        targetView.setBackgroundDrawable(resource);
                    } else {
                        targetView.setBackground(resource);
                    }
                }

                @Override
                public void onLoadCleared(@androidx.annotation.Nullable Drawable placeholder) {

                }
            });
        }
    }

}
