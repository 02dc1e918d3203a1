/*
 * Check-in result dialog that plays an animated GIF and shows two description lines. The confirm
 * button uses title as its label. Mode 2 hides the sign text view. Pressing confirm opens
 * PrizeActivity or MallActivity, depending on the title, and then closes the dialog.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.home.score.PrizeActivity;
import com.norlebex.greenway.member.MallActivity;
import com.norlebex.greenway.widget.AsyncImageView;

import app.util3.ScreenUtils;

public class PunchDialog extends Dialog{

    public Context context;
    public String desc1, desc2, title;
    public int mode;

    public PunchDialog(Context context, String desc1, String desc2, String title, int mode){
        super(context, R.style.Dialog);
        this.context = context;
        this.desc1 = desc1;
        this.desc2 = desc2;
        this.title = title;
        this.mode = mode;
    }


    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.punch_dialog_layout);

        TextView comfirm = findViewById(R.id.tv_confirm);
        TextView desc_1 = findViewById(R.id.tv_desc1);
        TextView desc_2 = findViewById(R.id.tv_desc2);
        // sign stays as the layout defines it unless mode is 2.
        TextView sign = findViewById(R.id.tv_sign);


        // 弹窗gif图
        AsyncImageView imageView = findViewById(R.id.iv_toast);
        String url = "https://cdn.app.example/member/font-static/%E6%8A%BD%E5%A5%96%E5%BC%B9%E7%AA%97.gif";
        // The GIF goes through ScreenUtils.loadGif rather than AsyncImageView.setUrl, so animated
        // playback depends on that helper.
        ScreenUtils.loadGif(context, url, imageView);


        comfirm.setText(title);
        desc_1.setText(desc1);
        desc_2.setText(desc2);
        if(mode == 2) sign.setVisibility(View.GONE);

        comfirm.setOnClickListener(v -> {
            // The button's own label picks the destination: a title containing 奖品 opens
            // PrizeActivity, and any other title opens MallActivity. A null title throws
            // NullPointerException here.
            if (title.contains("奖品")) {
                PrizeActivity.Companion.start(context);
            }else {
                MallActivity.Companion.start(context);
            }
            // Dismissed after the activity is started, so the dialog does not stay on top when the
            // user returns.
            dismiss();
        });
    }
}
