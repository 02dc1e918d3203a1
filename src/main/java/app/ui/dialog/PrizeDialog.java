/*
 * Dialog that shows a prize image loaded from imageUrl and a yellow, active claim button. Pressing
 * the button calls the OnClaimListener given to setCallback.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

public class PrizeDialog extends Dialog {

    public Context context;
    public String imageUrl;

    public PrizeDialog(Context context,String imageUrl) {
        super(context, R.style.Dialog);
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.prize_dialog_layout);

        AsyncImageView imageView = findViewById(R.id.tv_prize);
        // AsyncImageView fetches the image from the URL passed to the constructor.
        imageView.setUrl(imageUrl);

        TextView btn2 = findViewById(R.id.btn_2);
        btn2.setText("领取奖品");
        btn2.setBackgroundResource(R.drawable.challenge_home_btn_yellow);
        btn2.setClickable(true);
        // The dialog is not dismissed here, so closing it after a claim is up to the listener.
        btn2.setOnClickListener(v ->{
            callback.onClaim();
        });

    }

    public interface OnClaimListener{
        void onClaim();
    }

    /**
     * Must be set before the claim button is pressed, or the click throws NullPointerException.
     */
    public OnClaimListener callback;

    public void setCallback(OnClaimListener callback) {
        this.callback = callback;
    }
}
