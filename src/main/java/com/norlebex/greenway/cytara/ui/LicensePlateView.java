package com.norlebex.greenway.cytara.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridLayout;

/**
 * The keyboard of the licence plate dialog: province abbreviations for the first character,
 * letters and digits for the rest, and "Del". Each key tap is handed to the KeyClickListener.
 */
public class LicensePlateView extends GridLayout {

    /** Told of each key tapped: its text, or "Del". */
    public interface KeyClickListener {
        void onKeyClick(String text);
    }

    static final String[] PROVINCES = {"京", "津", "沪", "渝", "冀", "豫", "云", "辽", "黑", "湘", "皖", "鲁",
            "新", "苏", "浙", "赣", "鄂", "桂", "甘", "晋", "蒙", "陕", "吉", "闽", "贵", "粤", "青", "藏", "川", "宁", "琼"};
    static final String[] ALPHA = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "Q", "W", "E", "R", "T", "Y", "U",
            "P", "A", "S", "D", "F", "G", "H", "J", "K", "L", "Z", "X", "C", "V", "B", "N", "M"};
    static final String[] NUMBERS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"};

    private KeyClickListener listener;

    public LicensePlateView(Context context) {
        this(context, null);
    }

    public LicensePlateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(10);
        showProvinceKeys();
    }

    public void setOnKeyClickListener(KeyClickListener listener) {
        this.listener = listener;
    }

    /** The provinces, and the letters that follow them (PaneView shows these for the first cell too). */
    public void showProvinceKeys() {
        String[] keys = new String[PROVINCES.length + 24];
        System.arraycopy(PROVINCES, 0, keys, 0, PROVINCES.length);
        System.arraycopy(ALPHA, 10, keys, PROVINCES.length, 24);
        showKeys(keys);
    }

    public void showAlphaKeys() {
        showKeys(ALPHA);
    }

    public void showNumberKeys() {
        showKeys(NUMBERS);
    }

    private void showKeys(String[] keys) {
        removeAllViews();
        for (String key : keys) {
            addKey(key);
        }
        addKey("Del");
    }

    private void addKey(final String text) {
        Button key = new Button(getContext());
        key.setText(text);
        key.setGravity(Gravity.CENTER);
        key.setOnClickListener(v -> {
            if (listener != null) {
                listener.onKeyClick(text);
            }
        });
        addView(key);
    }
}
