/*
 * Builds and shows two ready-made dialogs: a bottom sheet holding a licence-plate keyboard view,
 * and a full-window horizontal picture pager. Each static method inflates its layout, sizes the
 * dialog window, wires the caller's listeners into the views and calls show() itself, so callers
 * never get the Dialog object back. The plate method returns the keyboard view so the caller can
 * keep driving it while the sheet is open.
 */
package app.util3;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseAdapter;
import com.norlebex.greenway.R;
import com.norlebex.greenway.forhelp.model.ForHelpInfo;
import com.norlebex.greenway.cytara.ui.LicensePlateView;

import app.forhelp.adapter.FullScreenPicAdapter;
import androidx.recyclerview.widget.PagerSnapHelper;

import java.util.List;

public class DialogFactory {

    /**
     * The context must be an Activity, because its WindowManager is read for the screen size; any
     * other Context fails the cast. A tap outside closes the sheet, and every dismissal reaches
     * dismissListener.
     */
    public static LicensePlateView showPlateDialog(Context context, DialogInterface.OnDismissListener dismissListener, LicensePlateView.KeyClickListener keyClickListener) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_picker_plate, null);
        Dialog dialog = new Dialog(context, R.style.ActivityDialogTheme);
        LicensePlateView plateView1;
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.DialogAnimation);//动画
        window.setGravity(Gravity.BOTTOM);
        WindowManager manager = ((Activity) context).getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        int height = outMetrics.heightPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        // Height is 30% of the screen height, truncated to an int, so a 2000-pixel-tall screen
        // gives a 600-pixel sheet; the width spans the full screen width.
        params.height = (int) (height * 0.3);
        params.width = outMetrics.widthPixels;
        window.setAttributes(params);
        // Looked up through the dialog, which works because setContentView has already attached
        // the inflated layout.
        plateView1 = dialog.findViewById(R.id.plate_view);
        plateView1.setOnKeyClickListener(keyClickListener);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(dismissListener);
        dialog.show();
        return plateView1;
    }

    public static void showFullScreenPictures(Context context, List<ForHelpInfo.GalleryVosBean> data, int position) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_full_srceen_pic, null);
        Dialog dialog = new Dialog(context, R.style.ActivityDialogTheme);
        dialog.setContentView(inflate);
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setLayout(lp.width, lp.height);
        dialog.setCanceledOnTouchOutside(true);
        RecyclerView rcvFullPic = dialog.findViewById(R.id.rcv_full_pic);
        rcvFullPic.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        BaseAdapter adapter = new FullScreenPicAdapter(data);
        rcvFullPic.setAdapter(adapter);
        // Jumps straight to the tapped picture without animation; the snap helper attached next
        // keeps scrolling aligned to one whole page per picture.
        rcvFullPic.scrollToPosition(position);
        new PagerSnapHelper().attachToRecyclerView(rcvFullPic);
        // A tap on any picture closes the viewer.
        adapter.setOnItemClickListener((holder, position1) -> {
            dialog.dismiss();
        });
        dialog.show();
    }


    /**
     * 多接口回调传递
     */
    public interface DialogCallback {
        void onAction();

        void onActionText(String text);
    }
}
