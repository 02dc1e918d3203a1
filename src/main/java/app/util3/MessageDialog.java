/*
 * A Dialog with a title, an optional message and one or two buttons, built from
 * custom_dialog_layout with the Dialog style. The constructors only store texts and listeners;
 * onCreate copies them into the views when the dialog is first created. Because the fields are
 * public, changes made before that point still take effect. The constructor without a cancel label
 * sets single-button mode, and the other three keep the two-button default. An empty title,
 * confirm text or cancel text leaves the layout's own text in place, and an empty message hides
 * the message view.
 */
package app.util3;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;

public class MessageDialog extends Dialog{

    /**
     * Any value other than MODE_SINGLE shows both buttons; MODE_SINGLE hides the cancel button and
     * the divider.
     */
    public int buttonMode = 2; //默认是 2 按钮 ,1 是一个按钮
    public static final int MODE_SINGLE = 1;

    public String title;
    public String message;
    public String confirmText;
    public String cancelText;
    public View.OnClickListener confirmListener;
    public View.OnClickListener cancelListener;

    /**
     * Single-button form: no cancel text or listener, and buttonMode switches to MODE_SINGLE.
     */
    public MessageDialog(Context context, String title, String message, String confirmText,
                         View.OnClickListener confirmListener) {
        super(context, R.style.Dialog);
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.confirmListener = confirmListener;
        buttonMode = MODE_SINGLE;
    }

    /**
     * Two-button form without a cancel listener, so the cancel button simply dismisses.
     */
    public MessageDialog(Context context, String title, String message, String confirmText,
                         View.OnClickListener confirmListener ,
                         String cancelText) {
        super(context, R.style.Dialog);
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText ;
        this.confirmListener = confirmListener;
    }

    /**
     * Stores the same fields as the previous constructor; only the argument order differs, with
     * the listener ahead of both texts.
     */
    public MessageDialog(Context context, String title, String message,
                          View.OnClickListener confirmListener,
                         String confirmText, String cancelText) {
        super(context, R.style.Dialog);
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText ;
        this.confirmListener = confirmListener;
    }

    /**
     * The only constructor that takes a cancel listener, which then replaces the default dismiss.
     */
    public MessageDialog(Context context, String title, String message,
                          View.OnClickListener confirmListener, View.OnClickListener cancelListener,
                         String confirmText, String cancelText) {
        super(context, R.style.Dialog);
        this.title = title;
        this.message = message;
        this.confirmText = confirmText;
        this.cancelText = cancelText ;
        this.confirmListener = confirmListener;
        this.cancelListener =cancelListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.custom_dialog_layout);
        TextView diaTitle = (TextView) findViewById(R.id.dialog_title);
        TextView diaContent = (TextView) findViewById(R.id.dialog_content);
        TextView diaConfirm = (TextView) findViewById(R.id.dialog_confirm);
        TextView diaCancel = (TextView) findViewById(R.id.dialog_cancel);
        View line = findViewById(R.id.dialog_line);

        // An empty title leaves dialog_title visible with whatever text the layout gives it.
        if(!TextUtils.isEmpty(title)){
            diaTitle.setText(title);
        }

        if (!TextUtils.isEmpty(message)){
            diaContent.setText(message);
        }else {
            diaContent.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(confirmText)){
            diaConfirm.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)){
            diaCancel.setText(cancelText);
        }

        if(MODE_SINGLE == buttonMode){
            line.setVisibility(View.GONE);
            diaCancel.setVisibility(View.GONE);
            // With a null listener this code sets no handler on confirm, so tapping it does not
            // close the dialog.
            if(confirmListener != null)
                diaConfirm.setOnClickListener(confirmListener);
            // With the cancel button gone, confirm gets its own background resource.
            diaConfirm.setBackgroundResource(R.drawable.back_text_selector_left);
        }else{
            if(confirmListener != null){
                diaConfirm.setOnClickListener(confirmListener);
            }
            if(cancelListener != null){
                diaCancel.setOnClickListener(cancelListener);
            } else {
                diaCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dismiss();
                    }
                });
            }
        }

    }
}
