/*
 * Dialog that shows the score string over a background image and two star images. All three images
 * are fetched from fixed URLs when the dialog is created.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.widget.AsyncImageView;

import app.util3.ScreenUtils;

public class ToastDialog extends Dialog{
    public Context context;
    public String score;

    public ToastDialog(Context context, String score){
        super(context, R.style.Dialog);
        this.context = context;
        this.score = score;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.toast_dialog_layout1);

        AsyncImageView iv_toast = findViewById(R.id.iv_toast);
        // The background loads through AsyncImageView.setUrl, while the two star images below go
        // through ScreenUtils.loadImage with the dialog's context.
        iv_toast.setUrl("https://cdn.app.example/member/font-static/score_toast.png");

        AsyncImageView tv_start = findViewById(R.id.tv_start);
        String url1 = "https://cdn.app.example/member/font-static/toast_stars.png";
        ScreenUtils.loadImage(context, url1, tv_start);

        AsyncImageView iv_start = findViewById(R.id.iv_start);
        String url2 = "https://cdn.app.example/member/font-static/toast_star.png";
        ScreenUtils.loadImage(context, url2, iv_start);

        TextView tv_score = findViewById(R.id.tv_score);
        // The score is shown exactly as passed in, with no formatting or prefix added.
        tv_score.setText(score);

    }
}
