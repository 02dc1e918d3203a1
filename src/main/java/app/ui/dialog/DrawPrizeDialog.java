/*
 * Prize-draw dialog whose claim button is greyed and disabled when claimed is true, or yellow and
 * active otherwise. Pressing the active button forwards to the OnDrawListener set through
 * setCallback, and the dialog stays open.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.norlebex.greenway.R;

public class DrawPrizeDialog extends Dialog {

    public Context context;
    /**
     * Unboxed in onCreate, so it must not be null or showing the dialog throws
     * NullPointerException.
     */
    public Boolean claimed;

    public DrawPrizeDialog(Context context, Boolean claimed) {
        super(context, R.style.Dialog);
        this.context = context;
        this.claimed = claimed;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.draw_prize_dialog_layout);

        TextView prize_title = findViewById(R.id.tv_prize_title);
        TextView prize_content = findViewById(R.id.tv_prize_content);
        TextView btn1 = findViewById(R.id.btn_1);
        TextView btn2 = findViewById(R.id.btn_2);

        prize_title.setText("这里是写死的数据吧");
        prize_content.setText("假数据");

        if (claimed) {
            btn2.setBackgroundResource(R.drawable.challenge_home_btn_huise);
            btn2.setClickable(false);
        } else {
            btn2.setBackgroundResource(R.drawable.challenge_home_btn_yellow);
            btn2.setClickable(true);
        }
        // Android's setOnClickListener makes the view clickable again, which is why clickability
        // is set once more afterwards.
        btn2.setOnClickListener(v ->{

            // setCallback must be called before the button is pressed, or this throws
            // NullPointerException.
            callback.onClaim();

        });
        // Re-applies the claimed state after the listener registration, so a claimed prize stays
        // unclickable.
        btn2.setClickable(!claimed);
    }

    public interface OnDrawListener{
        void onClaim();
    }

    public OnDrawListener callback;

    public void setCallback(DrawPrizeDialog.OnDrawListener callback) {
        this.callback = callback;
    }
}
