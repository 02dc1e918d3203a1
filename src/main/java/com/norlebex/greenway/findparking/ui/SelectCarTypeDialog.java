/*
 * Presents two mutually exclusive vehicle-type options, commuting and charging, inside a
 * ConstraintLayout inflated from view_cartype_dialog. The choice is kept as a Boolean tag on each
 * of the two TextViews, with one true at a time. The right-hand compound drawable on each shows
 * the matching selected or unselected icon. The close and confirm buttons report to a
 * SelectCarTypeListener: onDel on close, and onSelect with the commuting tag on confirm.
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

public class SelectCarTypeDialog extends ConstraintLayout implements View.OnClickListener {
    public Context context;

    /*
    通勤
     */
    public TextView commonView;
    /*
    充电
     */
    public TextView chargeView;

    public SelectCarTypeDialog(Context context) {
        super(context);
        initView(context);
    }

    public SelectCarTypeDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectCarTypeDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Restores the default of commuting selected and sets both icons to match. setBounds is needed
     * because setCompoundDrawables, unlike its WithIntrinsicBounds variant, draws with the
     * drawable's current bounds, which are empty for a freshly loaded drawable.
     */
    public void updateSelectionIcons(){
        commonView.setTag(true);
        chargeView.setTag(false);
        Drawable selectImg = context.getResources().getDrawable(R.drawable.icon_select_car_type);
        Drawable noSelectImg = context.getResources().getDrawable(R.drawable.icon_no_select_car_type);
        selectImg.setBounds(0, 0, selectImg.getMinimumWidth(), selectImg.getMinimumHeight());
        noSelectImg.setBounds(0, 0, noSelectImg.getMinimumWidth(), noSelectImg.getMinimumHeight());
        commonView.setCompoundDrawables(null, null, selectImg, null);
        chargeView.setCompoundDrawables(null, null, noSelectImg, null);
    }

    /**
     * All three constructors route here. Both tags are set so the Boolean casts in onClick never
     * unbox null. No icons are set here, only in updateSelectionIcons or on a click.
     */
    public void initView(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_cartype_dialog, this);
        ImageView delView = view.findViewById(R.id.iv_del);
        commonView = view.findViewById(R.id.tv_common);
        chargeView = view.findViewById(R.id.tv_charge);
        TextView sureView = view.findViewById(R.id.tv_sure);
        delView.setOnClickListener(this);
        commonView.setOnClickListener(this);
        chargeView.setOnClickListener(this);
        sureView.setOnClickListener(this);
        chargeView.setTag(false);
        commonView.setTag(true);
    }

    @Override
    public void onClick(View v) {
        // One listener handles all four child views, dispatched by view id.
        if (v.getId() == R.id.iv_del) {
            if (null != selectListener) {
                selectListener.onDel();
            }
        } else if (v.getId() == R.id.tv_common) {
            // A click on the option that is already selected does nothing; otherwise tags and
            // icons flip together so the pair stays consistent.
            if (!(boolean) commonView.getTag()) {
                // 未选中
                commonView.setTag(true);
                chargeView.setTag(false);
                Drawable selectImg = context.getResources().getDrawable(R.drawable.icon_select_car_type);
                Drawable noSelectImg = context.getResources().getDrawable(R.drawable.icon_no_select_car_type);
                selectImg.setBounds(0, 0, selectImg.getMinimumWidth(), selectImg.getMinimumHeight());
                noSelectImg.setBounds(0, 0, noSelectImg.getMinimumWidth(), noSelectImg.getMinimumHeight());
                commonView.setCompoundDrawables(null, null, selectImg, null);
                chargeView.setCompoundDrawables(null, null, noSelectImg, null);
            }
        } else if (v.getId() == R.id.tv_charge) {
            if (!(boolean) chargeView.getTag()) {
                commonView.setTag(false);
                chargeView.setTag(true);
                Drawable selectImg = context.getResources().getDrawable(R.drawable.icon_select_car_type);
                Drawable noSelectImg = context.getResources().getDrawable(R.drawable.icon_no_select_car_type);
                selectImg.setBounds(0, 0, selectImg.getMinimumWidth(), selectImg.getMinimumHeight());
                noSelectImg.setBounds(0, 0, noSelectImg.getMinimumWidth(), noSelectImg.getMinimumHeight());
                commonView.setCompoundDrawables(null, null, noSelectImg, null);
                chargeView.setCompoundDrawables(null, null, selectImg, null);
            }
        } else if (v.getId() == R.id.tv_sure) {
            // 确定
            if (null != selectListener) {
                // true means commuting is selected, false means charging.
                boolean select = (boolean) commonView.getTag();
                selectListener.onSelect(select);
            }
        }
    }

    /*点击后回调*/
    public interface SelectCarTypeListener {
        void onDel();
        void onSelect(boolean isCommonSelect);
    }

    /**
     * Null until setOnSelectListener is called; close and confirm clicks are dropped while it is
     * null.
     */
    public SelectCarTypeListener selectListener;

    public void setOnSelectListener(SelectCarTypeListener selectListener) {
        this.selectListener = selectListener;
    }
}
