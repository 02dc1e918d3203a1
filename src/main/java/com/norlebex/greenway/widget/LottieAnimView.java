package com.norlebex.greenway.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The app's Lottie view: LottieAnimationView with the short start/stop names the screens call
 * (playAnim starts, stopAnim cancels).
 */
public class LottieAnimView extends LottieAnimationView {

    public LottieAnimView(Context context) {
        super(context);
    }

    public LottieAnimView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LottieAnimView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void playAnim() {
        playAnimation();
    }

    public void stopAnim() {
        cancelAnimation();
    }

    /** Starts the loading animation from the beginning. */
    public void startLoading() {
        setProgress(0f);
        playAnimation();
    }

    public void stopLoading() {
        cancelAnimation();
    }
}
