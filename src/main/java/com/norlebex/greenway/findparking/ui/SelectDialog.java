/*
 * A ConstraintLayout panel from view_findparking_dialog that offers two mutually exclusive
 * filters: all car parks, or car parks with free spaces. The choice lives in Boolean tags on the
 * two TextViews, one true at a time. The right-hand icon on each mirrors its tag, showing selected
 * or unselected. If a SelectDialogListener is set, closing calls its onDel and confirming calls
 * its onSelect with the all-car-parks tag.
 */
package com.norlebex.greenway.findparking.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norlebex.greenway.R;

public class SelectDialog extends ConstraintLayout implements View.OnClickListener {
    public Context context;

    /*
    全部停车场
     */
    public TextView allParkingView;
    /*
    空余停车场
     */
    public TextView emptyParkingView;

    public SelectDialog(Context context) {
        super(context);
        initView(context);
    }

    public SelectDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Resets to all car parks selected, with matching icons. Bounds are set because
     * setCompoundDrawables draws with the drawable's own bounds, which start empty.
     */
    public void updateSelectionIcons(){
        allParkingView.setTag(true);
        emptyParkingView.setTag(false);
        Drawable selectImg = context.getResources().getDrawable(R.drawable.icon_select_car_type);
        Drawable noSelectImg = context.getResources().getDrawable(R.drawable.icon_no_select_car_type);
        selectImg.setBounds(0, 0, selectImg.getMinimumWidth(), selectImg.getMinimumHeight());
        noSelectImg.setBounds(0, 0, noSelectImg.getMinimumWidth(), noSelectImg.getMinimumHeight());
        allParkingView.setCompoundDrawables(null, null, selectImg, null);
        emptyParkingView.setCompoundDrawables(null, null, noSelectImg, null);
    }

    /**
     * Shared by the three constructors. Setting both tags here keeps the boolean casts in onClick
     * from unboxing null. Only tags are set, so the icons match the tags after
     * updateSelectionIcons or a click.
     */
    public void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_findparking_dialog, this);
        ImageView delView = view.findViewById(R.id.iv_del);
        allParkingView = view.findViewById(R.id.tv_all_parking);
        emptyParkingView = view.findViewById(R.id.tv_empty_parking);
        TextView sureView = view.findViewById(R.id.tv_sure);
        delView.setOnClickListener(this);
        allParkingView.setOnClickListener(this);
        emptyParkingView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        emptyParkingView.setTag(false);
        allParkingView.setTag(true);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the close icon, both filters and the confirm button, chosen by view
        // id.
        if (v.getId() == R.id.iv_del) {
            if (null != selectListener) {
                selectListener.onDel();
            }
        } else if (v.getId() == R.id.tv_all_parking) {
            // Clicking the filter that is already selected does nothing; otherwise both tags and
            // both icons are swapped in one step.
            if (!(boolean) allParkingView.getTag()) {
                // 未选中
                allParkingView.setTag(true);
                emptyParkingView.setTag(false);
                Drawable selectImg = context.getResources().getDrawable(R.drawable.icon_select_car_type);
                Drawable noSelectImg = context.getResources().getDrawable(R.drawable.icon_no_select_car_type);
                selectImg.setBounds(0, 0, selectImg.getMinimumWidth(), selectImg.getMinimumHeight());
                noSelectImg.setBounds(0, 0, noSelectImg.getMinimumWidth(), noSelectImg.getMinimumHeight());
                allParkingView.setCompoundDrawables(null, null, selectImg, null);
                emptyParkingView.setCompoundDrawables(null, null, noSelectImg, null);
            }
        } else if (v.getId() == R.id.tv_empty_parking) {
            if (!(boolean) emptyParkingView.getTag()) {
                allParkingView.setTag(false);
                emptyParkingView.setTag(true);
                Drawable selectImg = context.getResources().getDrawable(R.drawable.icon_select_car_type);
                Drawable noSelectImg = context.getResources().getDrawable(R.drawable.icon_no_select_car_type);
                selectImg.setBounds(0, 0, selectImg.getMinimumWidth(), selectImg.getMinimumHeight());
                noSelectImg.setBounds(0, 0, noSelectImg.getMinimumWidth(), noSelectImg.getMinimumHeight());
                allParkingView.setCompoundDrawables(null, null, noSelectImg, null);
                emptyParkingView.setCompoundDrawables(null, null, selectImg, null);
            }
        } else if (v.getId() == R.id.tv_sure) {
            // 确定
            if (null != selectListener) {
                // onSelect receives allParkingView's tag: true for all car parks, false for only
                // those with free spaces.
                boolean select = (boolean) allParkingView.getTag();
                selectListener.onSelect(select);
            }
        }
    }

    /*点击后回调*/
    public interface SelectDialogListener {
        void onDel();
        void onSelect(boolean isCommonSelect);
    }

    /**
     * Stays null until setOnSelectListener is called; until then, close and confirm do nothing.
     */
    public SelectDialogListener selectListener;

    public void setOnSelectListener(SelectDialogListener selectListener) {
        this.selectListener = selectListener;
    }
}
