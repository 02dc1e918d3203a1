/*
 * Shows a title-and-message dialog with either a single confirm button or a confirm and cancel
 * pair. The constructors only store the texts and listeners and set buttonMode, 1 for one button
 * and 2 for two. onCreate later reads these fields to fill the layout, hide unused views and bind
 * clicks. Texts left empty keep whatever the layout itself shows.
 */
package app.util3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;

public class MessageDialog2 extends Dialog {
    public static final int SINGLE_BUTTON = 1;

    public int buttonMode = 2;

    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    public String title;
    public String content;
    public String confirmText;
    public String cancelText;

    //单按钮
    public MessageDialog2(Context context, String title, String content, String confirmText, View.OnClickListener listener) {
        super(context, R.style.Dialog);
        this.buttonMode = 1;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.confirmListener = listener;
    }

    //双按钮
    public MessageDialog2(Context context, String title, String content, View.OnClickListener confirmListener, View.OnClickListener cancelListener,
                          String confirmText, String cancelText) {
        super(context, R.style.Dialog);
        this.buttonMode = 2;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
    }

    //双按钮
    public MessageDialog2(Context context, String title, String content, String confirmText, View.OnClickListener confirmListener,
                          String cancelText) {
        // This constructor and the next differ only in parameter order, and neither sets a cancel
        // listener, so their cancel button falls back to just dismissing the dialog.
        super(context, R.style.Dialog);
        buttonMode = 2;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmListener = confirmListener;
    }

    //双按钮
    public MessageDialog2(Context context, String title, String content, View.OnClickListener confirmListener,
                          String confirmText, String cancelText) {
        super(context, R.style.Dialog);
        buttonMode = 2;
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_layout2);

        TextView titleTv = findViewById(R.id.dialog_title);
        TextView contentTv = findViewById(R.id.dialog_content);
        TextView confirmTv = findViewById(R.id.dialog_confirm);
        TextView cancelTv = findViewById(R.id.dialog_cancel);
        View buttonLine = findViewById(R.id.dialog_line);

        if (!TextUtils.isEmpty(title))
            titleTv.setText(title);
        // Empty content hides the message view, so the title and buttons sit without a body.
        if (!TextUtils.isEmpty(content))
            contentTv.setText(content);
        else
            contentTv.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(confirmText))
            confirmTv.setText(confirmText);
        if (!TextUtils.isEmpty(cancelText))
            cancelTv.setText(cancelText);
        // In one-button mode the cancel button and its divider are hidden and the confirm button
        // takes a different background drawable. buttonMode is read only here, on first show, so
        // changing it after that has no effect.
        if (SINGLE_BUTTON == buttonMode) {
            buttonLine.setVisibility(View.GONE);
            cancelTv.setVisibility(View.GONE);
            if (confirmListener != null) confirmTv.setOnClickListener(confirmListener);
            confirmTv.setBackgroundResource(R.drawable.back_text_selector_left);

        } else {
            // The caller's confirm listener must dismiss the dialog itself if it should close,
            // while a missing cancel listener is replaced by one that simply dismisses.
            if (confirmListener != null) confirmTv.setOnClickListener(confirmListener);
            if (cancelListener != null) cancelTv.setOnClickListener(cancelListener);
            else cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
