package com.norlebex.greenway.sport.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The stop button of the running panel. A workout ends only on a long press, so a stray tap while
 * moving does not finish it; the long press calls the callback that {@link RunningWidget} sets.
 */
public class SportStopBtn extends TextView {
    private Function0<Unit> sportStopBtnCallback;

    public SportStopBtn(Context context) {
        this(context, null);
    }

    public SportStopBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnLongClickListener(view -> {
            if (sportStopBtnCallback != null) {
                sportStopBtnCallback.invoke();
            }
            return true;
        });
    }

    public void setSportStopBtnCallback(Function0<Unit> callback) {
        this.sportStopBtnCallback = callback;
    }
}
