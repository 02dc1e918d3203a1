/*
 * Text field with an optional search icon on the left and a clear icon on the right that shows
 * while the field holds text, erasing the text when tapped. initAttrs reads two styled attributes,
 * loads both icons and sets a default right padding; initListeners then wires a touch listener for
 * the clear tap, a focus listener and a text watcher. Both listeners recompute the clear icon
 * through setClearButtonVisible and forward events to an optional OnTextChangedListener. The
 * showClearBtn flag is read only on those updates, so a change shows at the next text or focus
 * change.
 */
package com.norlebex.greenway.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.norlebex.greenway.R;

import android.annotation.SuppressLint;


@SuppressLint({"AppCompatCustomView"})
public class ClearEditText extends EditText implements View.OnTouchListener {

    public Drawable clearDrawable;
    public Drawable searchDrawable;
    public OnTextChangedListener onTextChangedListener;
    public boolean showClearBtn = true;

    public ClearEditText(Context context) {
        super(context);
        initAttrs(context, null);
        initListeners();
    }

    public ClearEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initAttrs(context, attributeSet);
        initListeners();
    }

    public void setShowClearBtn(boolean showClearBtn){
        this.showClearBtn = showClearBtn;
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        int cancelResId = R.drawable.ic_edit_clear;
        boolean showSearchDrawable = true;

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);
            // Attribute index 0 picks the clear icon resource and index 1 turns the search icon on
            // or off; both default when absent.
            cancelResId = typedArray.getResourceId(0, R.drawable.ic_edit_clear);
            showSearchDrawable = typedArray.getBoolean(1, true);
            typedArray.recycle();
        }

        float scale = context.getResources().getDisplayMetrics().density;

        if (showSearchDrawable) {
            // Set left drawable in  edit text
            this.searchDrawable = this.getResources().getDrawable(R.drawable.ic_search_78);
            if (this.searchDrawable != null){
                this.searchDrawable.setBounds(0, 0, this.searchDrawable.getIntrinsicWidth(), this.searchDrawable.getIntrinsicHeight());
                setCompoundDrawablePadding(20);
                setCompoundDrawables(this.searchDrawable, null, null, null);
            }
        }

        // Load the clear drawable shown on the right
        this.clearDrawable = getResources().getDrawable(cancelResId);
        if (this.clearDrawable != null)
            this.clearDrawable.setBounds(0, 0, this.clearDrawable.getIntrinsicWidth(), this.clearDrawable.getIntrinsicHeight());

        // Set a default right padding if none is given
        int paddingRight = getPaddingRight();
        if (paddingRight == 0)
            setPadding(getPaddingLeft(), getPaddingTop(), (int)(15 * scale + 0.5f), getPaddingBottom());
    }

    private void setClearButtonVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();

        if (drawables.length == 4) {
            // Index 2 is the right slot; the other slots are passed back unchanged so the search
            // icon stays in place.
            drawables[2] = (visible && this.showClearBtn) ? this.clearDrawable : null;
            setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }
    }

    private void initListeners() {
        setOnTouchListener(this);

        setOnFocusChangeListener((v, hasFocus) -> {
            // The listener hears focus changes only while the field holds text.
            if (onTextChangedListener != null && ! TextUtils.isEmpty(getText().toString())) {
                onTextChangedListener.onFocusChange(v, hasFocus);
            }

            // On focus change the icon needs both text and focus, so leaving the field hides it.
            setClearButtonVisible(!TextUtils.isEmpty(getText().toString()) && hasFocus);
        });

        this.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Unlike the focus case, text changes ignore focus, and clearing via setText("")
                // lands here and hides the icon.
                ClearEditText.this.setClearButtonVisible(!TextUtils.isEmpty(getText().toString()));
                if (onTextChangedListener != null) {
                    onTextChangedListener.onTextChanged(s, start, before, count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // With no right icon there is nothing to tap, so the touch is left to normal EditText
        // handling.
        if (this.getCompoundDrawables()[2] == null) {
            return false;
        }

        if (event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }

        // A hit is any x past the icon's left edge; with width 600, right padding 30 and a 48 px
        // icon, taps beyond x = 522 clear the text.
        if (event.getX() > (this.getWidth() - this.getPaddingRight() - this.clearDrawable.getIntrinsicWidth())) {
            ClearEditText.this.setText("");
        }

        // Always returns false so the field still handles the touch for cursor placement and
        // focus.
        return false;
    }

    public void setOnTextChangedListener(OnTextChangedListener onTextChangedListener) {
        this.onTextChangedListener = onTextChangedListener;
    }

    public interface OnTextChangedListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
        void onFocusChange(View v, boolean hasFocus);
    }
}
