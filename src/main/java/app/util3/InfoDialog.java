/*
 * Shows a one-button information dialog; the constructor stores the title, body text, button label
 * and click listener, and onCreate applies them to the layout views.
 */
package app.util3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;

public class InfoDialog extends Dialog {
    public static final int SINGLE_BUTTON = 1;

    public int buttonMode = 2;

    public View.OnClickListener confirmListener;
    public String title;
    public String content;
    public String confirmText;

    public InfoDialog(Context context, String title, String content, String confirmText, View.OnClickListener confirmListener) {
        super(context, R.style.Dialog);
        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.useraddress_dialog_layout);

        TextView titleTv = findViewById(R.id.dialog_title);
        TextView contentTv = findViewById(R.id.dialog_content);
        TextView confirmTv = findViewById(R.id.dialog_confirm);

        // onCreate runs once, on the first show, so changing the public fields later does not
        // update the views. An empty title keeps the layout's own text, and empty content hides
        // the body view. Nothing here dismisses the dialog, so the confirm listener must do it if
        // the dialog should close.
        if (!TextUtils.isEmpty(title))
            titleTv.setText(title);
        if (!TextUtils.isEmpty(content))
            contentTv.setText(content);
        else
            contentTv.setVisibility(View.GONE);
        confirmTv.setText(confirmText);
        if (confirmListener != null) confirmTv.setOnClickListener(confirmListener);
    }
}
