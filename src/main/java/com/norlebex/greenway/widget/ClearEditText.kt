package com.norlebex.greenway.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

/**
 * Search field that reports each text change and focus change to one listener, and empties
 * itself when its clear icon (the end compound drawable, when one is set) is tapped.
 */
class ClearEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface OnTextChangedListener {
        fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int)
        fun onFocusChange(v: View, hasFocus: Boolean)
    }

    private var listener: OnTextChangedListener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                listener?.onTextChanged(s ?: "", start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        setOnFocusChangeListener { v, hasFocus -> listener?.onFocusChange(v, hasFocus) }
    }

    /**
     * The text, never null (an EditText always holds an Editable once constructed).
     */
    override fun getText(): Editable = super.getText() ?: Editable.Factory.getInstance().newEditable("")

    fun setOnTextChangedListener(listener: OnTextChangedListener?) {
        this.listener = listener
    }

    override fun onTouchEvent(event: android.view.MotionEvent): Boolean {
        val clear = compoundDrawablesRelative[2]
        if (clear != null && event.action == android.view.MotionEvent.ACTION_UP &&
            event.x >= width - paddingEnd - clear.intrinsicWidth) {
            setText("")
            return true
        }
        return super.onTouchEvent(event)
    }
}
