/*
 * Builds three equal-width labels in a row and marks progress: showStep selects the current label
 * and colours it and every earlier one, leaving later ones grey.
 */
package com.norlebex.greenway.login.certification.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The three steps of the certification (card, face, done), the current one highlighted.
 */
public class CertificationStepView extends LinearLayout {

    public enum STEP {
        ONE, TWO, THREE
    }

    private static final String[] LABELS = {"1 身份证", "2 人脸", "3 完成"};

    /**
     * One label for each LABELS entry and each STEP value; the loops index all three by the same
     * position, so their counts must stay equal.
     */
    private final TextView[] mLabels = new TextView[3];
    private STEP mStep = STEP.ONE;

    public CertificationStepView(Context context) {
        this(context, null);
    }

    public CertificationStepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < mLabels.length; i++) {
            TextView label = new TextView(context);
            label.setGravity(Gravity.CENTER);
            label.setText(LABELS[i]);
            addView(label, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            mLabels[i] = label;
        }
        showStep(STEP.ONE);
    }

    public STEP getStep() {
        return mStep;
    }

    public void showStep(STEP step) {
        mStep = step;
        for (int i = 0; i < mLabels.length; i++) {
            // ordinal() maps ONE, TWO, THREE to labels 0, 1, 2; for example TWO selects label 1
            // and colours labels 0 and 1.
            mLabels[i].setSelected(i == step.ordinal());
            mLabels[i].setTextColor(i <= step.ordinal() ? Color.parseColor("#2EBA73") : Color.GRAY);
        }
    }
}
