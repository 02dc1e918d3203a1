/*
 * A frame with an image and a hint stacked on each other; a tap anywhere on it calls the callback
 * given to setOnFaceClickCallBack. setData stores the base64 picture and, when it decodes to a
 * bitmap, shows it and clears the hint. canNextStep depends only on whether data was stored, not
 * on whether it decoded.
 */
package com.norlebex.greenway.login.certification.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The face step: tapping asks for the face check; the picture the check took (base64) is shown
 * and allows the next step.
 */
public class CertificationPhotoView extends FrameLayout {

    private final ImageView mImage;
    private final TextView mHint;
    private String mData;
    private Function0<Unit> mCallBack;

    public CertificationPhotoView(Context context) {
        this(context, null);
    }

    public CertificationPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImage = new ImageView(context);
        mHint = new TextView(context);
        mHint.setText("点击开始人脸验证");
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mHint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // With no callback set, taps do nothing.
        setOnClickListener(v -> {
            if (mCallBack != null) {
                mCallBack.invoke();
            }
        });
    }

    public void setOnFaceClickCallBack(Function0<Unit> callBack) {
        mCallBack = callBack;
    }

    public void setData(String imageBase64) {
        // Stored before any check, so even an empty or undecodable value replaces the previous one
        // and decides canNextStep.
        mData = imageBase64;
        if (TextUtils.isEmpty(imageBase64)) {
            return;
        }
        try {
            byte[] bytes = Base64.decode(imageBase64, Base64.DEFAULT);
            // A null bitmap means the bytes are not an image; the view keeps its previous image
            // and hint.
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap != null) {
                mImage.setImageBitmap(bitmap);
                mHint.setText("");
            }
        } catch (IllegalArgumentException e) {
            // not base64: the hint stays
        }
    }

    public boolean canNextStep() {
        return !TextUtils.isEmpty(mData);
    }
}
