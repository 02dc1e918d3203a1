/*
 * Notice dialog using no_prize_dialog_layout with the shared Dialog style. Its only action is the
 * confirm button, which closes the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;

public class NoPrizeDialog extends Dialog {
    public Context context;
    public String message;

    public NoPrizeDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.no_prize_dialog_layout);

        TextView confirm = findViewById(R.id.tv_confirm);
        // Confirm only dismisses; nothing is reported back to the caller.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
