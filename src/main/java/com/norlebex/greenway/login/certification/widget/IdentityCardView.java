/*
 * Shows the card's two sides as two stacked text rows and forwards each tap as a side flag to
 * whatever callback was last set; a tap before any callback is set does nothing. Each showXxxData
 * call decides, from the Identity it is given, whether that side counts as read, and only then
 * replaces the row's prompt with the scanned fields. canNextStep reads those two flags, so the
 * calls that matter are the latest showFrontData and showBackData.
 */
package com.norlebex.greenway.login.certification.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlebex.greenway.login.certification.model.Identity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The two sides of the identity card: tapping one asks for its scan (true for the front), and a
 * scanned side shows what was read. Both sides read allow the next step.
 */
public class IdentityCardView extends LinearLayout {

    private final TextView mFront;
    private final TextView mBack;
    /**
     * Recomputed on every showFrontData call, so a later call with null or a front-less Identity
     * clears it while the row keeps the text it last showed.
     */
    private boolean mFrontDone;
    private boolean mBackDone;
    private Function1<? super Boolean, Unit> mCallBack;

    public IdentityCardView(Context context) {
        this(context, null);
    }

    public IdentityCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mFront = new TextView(context);
        mFront.setText("点击扫描身份证人像面");
        mBack = new TextView(context);
        mBack.setText("点击扫描身份证国徽面");
        addView(mFront, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mBack, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mFront.setOnClickListener(v -> onSide(true));
        mBack.setOnClickListener(v -> onSide(false));
    }

    private void onSide(boolean isFront) {
        if (mCallBack != null) {
            mCallBack.invoke(isFront);
        }
    }

    public void setOnIDCardOnClickCallBack(Function1<? super Boolean, Unit> callBack) {
        mCallBack = callBack;
    }

    public void showFrontData(Identity identity) {
        // The null test comes first, so hasFront is never called on null.
        mFrontDone = identity != null && identity.hasFront();
        if (mFrontDone) {
            mFront.setText(identity.getName() + "  " + identity.getIdentity_num());
        }
    }

    public void showBackData(Identity identity) {
        mBackDone = identity != null && identity.hasBack();
        if (mBackDone) {
            mBack.setText(identity.getAuthority() + "  " + identity.getValid_date());
        }
    }

    /**
     * Example: showFrontData with a front, then showBackData(null), leaves mBackDone false, so
     * this returns false.
     */
    public boolean canNextStep() {
        return mFrontDone && mBackDone;
    }
}
