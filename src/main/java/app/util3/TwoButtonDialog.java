/*
 * Shows a fixed-text dialog from custom_dialog_layout1 with three buttons, confirm, cancel and a
 * second cancel, each tied to one of the listeners passed to the constructor.
 */
package app.util3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;

public class TwoButtonDialog extends Dialog {

    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;
    public View.OnClickListener extraListener;

    public TwoButtonDialog(Context context, View.OnClickListener confirmListener, View.OnClickListener cancelListener,View.OnClickListener extraListener) {
        super(context, R.style.Dialog);
        this.confirmListener = confirmListener;
        this.cancelListener = cancelListener;
        this.extraListener = extraListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_layout1);

        TextView confirmTv = findViewById(R.id.dialog_confirm);
        TextView cancelTv = findViewById(R.id.dialog_cancel);
        TextView cancelTv1 = findViewById(R.id.dialog_cancel1);
        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirmTv.setBackgroundColor( R.drawable.back_text_selector_left);
                dismiss();
            }
        });
        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelTv.setBackgroundColor(R.drawable.back_text_selector_left);
                dismiss();
            }
        });
        // Each button ends up running the matching listener from the constructor, bound when
        // onCreate runs on first show. Closing the dialog on a tap is left to those listeners.
        confirmTv.setOnClickListener(confirmListener);
        cancelTv.setOnClickListener(cancelListener);
        cancelTv1.setOnClickListener(extraListener);
    }
}
