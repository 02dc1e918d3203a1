/*
 * A plate-entry widget with one province box followed by seven character cells, filled from a
 * keyboard dialog. selectedIndex tracks the cell being edited, with -1 meaning the province box.
 * Tapping the box or a cell moves that index and opens the dialog. Each key press from the dialog
 * writes into the current cell and moves forward, or clears it and moves back. plateLength is 6
 * for fuel and 7 for new energy, and getEditContent reads the province plus that many cells.
 */
package com.norlebex.greenway.cytara.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norlebex.greenway.R;

import app.util3.DialogFactory;

public class PaneView extends RelativeLayout implements View.OnClickListener {

    public PaneView(Context context) {
        super(context);
        initViews(context);
    }

    public PaneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public PaneView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public TextView provinceView;
    public TextView[] itemViews;
    /**
     * Number of cells in use, 6 or 7; the array always holds 7, and loops over the plate stop at
     * this count.
     */
    public int plateLength = 7;
    /**
     * Keyboard returned by the dialog factory; it is set to null when the dialog closes, so the
     * next cell tap opens a fresh one.
     */
    public LicensePlateView keyboard;
    public Context context;
    /**
     * Index of the active item cell; -1 selects the province box.
     */
    public int selectedIndex = 0;

    public LicensePlateView.KeyClickListener keyListener = new LicensePlateView.KeyClickListener() {

        @Override
        public void onKeyClick(String text) {
            // Del at the province box clears the whole plate; elsewhere it empties the current
            // cell and steps back. Example: at index 2, Del clears cell 2 and highlights cell 1;
            // at index 0 it moves to -1 and highlights the province box.
            if (text.equalsIgnoreCase("Del")) {
                if (selectedIndex <= -1) {
                    provinceView.setText("");
                    provinceView.setBackgroundResource(R.drawable.bg_pane_view_select);
                    for (int i = 0; i < plateLength; i++) {
                        itemViews[i].setText("");
                        itemViews[i].setBackgroundResource(R.drawable.bg_pane_view_unselect);
                    }
                } else {
                    itemViews[selectedIndex].setText("");
                    itemViews[selectedIndex].setBackgroundResource(R.drawable.bg_pane_view_unselect);
                    selectedIndex--;
                    if (selectedIndex >= 0) {
                        itemViews[selectedIndex].setBackgroundResource(R.drawable.bg_pane_view_select);
                    } else {
                        provinceView.setBackgroundResource(R.drawable.bg_pane_view_select);
                    }
                }
            } else {
                // At -1 the character goes into the province box, otherwise into the current cell.
                if (selectedIndex <= -1) {
                    provinceView.setText(text);
                    provinceView.setBackgroundResource(R.drawable.bg_pane_view_unselect);
                } else {
                    itemViews[selectedIndex].setText(text);
                    itemViews[selectedIndex].setBackgroundResource(R.drawable.bg_pane_view_unselect);
                }
                // Focus moves forward one cell but stays on the last cell in use, index
                // plateLength - 1, so further keys overwrite it; with plateLength 6, typing at
                // index 5 keeps index 5.
                if (selectedIndex < plateLength - 1) {
                    selectedIndex++;
                    itemViews[selectedIndex].setBackgroundResource(R.drawable.bg_pane_view_select);
                } else {
                    itemViews[selectedIndex].setBackgroundResource(R.drawable.bg_pane_view_select);
                }
            }

            // Index -1 or 0 shows province keys, and any later index shows alpha keys.
            if (selectedIndex <= 0) {
                keyboard.showProvinceKeys();
            } else if (selectedIndex >= 1) {
                keyboard.showAlphaKeys();
            } else {
                keyboard.showNumberKeys();
            }
        }
    };

    public String getEditContent() {
        // Empty cells add nothing, so a partly filled plate yields a shorter string, which the
        // activity's length check rejects.
        StringBuffer sb = new StringBuffer();
        sb.append(provinceView.getText().toString());
        for (int i = 0; i < plateLength; i++) {
            TextView item = itemViews[i];
            sb.append(item.getText().toString());
        }
        return sb.toString();
    }

    public DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Dropping the reference makes later cell taps call showKeyboard again instead of
            // switching keys on a closed dialog.
            keyboard = null;
        }
    };

    private void initViews(Context context) {
        this.context = context;
        // Inflates into this layout itself, so the province box and cells become its own children.
        View view = View.inflate(context, R.layout.view_pane_layout, this);
        provinceView = view.findViewById(R.id.tv_car_p);
        // Seven cells are always created; fuel mode only disables the last one.
        itemViews = new TextView[7];
        itemViews[0] = view.findViewById(R.id.tv_item_one);
        itemViews[1] = view.findViewById(R.id.tv_item_two);
        itemViews[2] = view.findViewById(R.id.tv_item_three);
        itemViews[3] = view.findViewById(R.id.tv_item_four);
        itemViews[4] = view.findViewById(R.id.tv_item_five);
        itemViews[5] = view.findViewById(R.id.tv_item_six);
        itemViews[6] = view.findViewById(R.id.tv_item_seven);
        bindListeners();
    }

    private void bindListeners() {
        provinceView.setOnClickListener(this);
        for (int i = 0; i < itemViews.length; i++) {
            // A cell tap clears every highlight, takes selectedIndex from the cell's tag and opens
            // the keyboard if none is shown; cell 0 gets province keys and later cells alpha keys.
            itemViews[i].setOnClickListener(v -> {
                provinceView.setBackgroundResource(R.drawable.bg_pane_view_unselect);
                for (int j = 0; j < plateLength; j++) {
                    itemViews[j].setBackgroundResource(R.drawable.bg_pane_view_unselect);
                }
                selectedIndex = (Integer) v.getTag();
                v.setBackgroundResource(R.drawable.bg_pane_view_select);
                if (selectedIndex == 0) {
                    if (keyboard != null)
                        keyboard.showProvinceKeys();
                    else {
                        showKeyboard();
                        keyboard.showProvinceKeys();
                    }
                } else {
                    if (keyboard != null)
                        keyboard.showAlphaKeys();
                    else {
                        showKeyboard();
                        keyboard.showAlphaKeys();
                    }
                }
            });
            // The tag stores the cell index that the click listener reads back as selectedIndex.
            itemViews[i].setTag(i);
        }
        // In fuel mode the seventh cell is greyed out and cannot be tapped.
        if (plateLength == 6) {
            itemViews[plateLength].setEnabled(false);
            itemViews[plateLength].setBackgroundResource(R.drawable.bg_pane_view_enable);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the province box uses this listener; it sets index -1 and opens a new keyboard
        // dialog on every tap.
        if (id == R.id.tv_car_p) {
            selectedIndex = -1;
            provinceView.setBackgroundResource(R.drawable.bg_pane_view_select);
            for (int i = 0; i < plateLength; i++) {
                itemViews[i].setBackgroundResource(R.drawable.bg_pane_view_unselect);
            }
            showKeyboard();
        }
    }

    private void showKeyboard() {
        // Keeps the returned keyboard so key handling and cell taps can switch its key set.
        keyboard = DialogFactory.showPlateDialog(context, dismissListener, keyListener);
    }

    /**
     * 设置默认车牌
     */
    public void setCarPlate(String carPlate) {
        // The first character goes to the province box and each later one, uppercased, to the cell
        // one index lower; carPlate may hold at most eight characters because there are seven
        // cells, and selectedIndex is not changed.
        if (!TextUtils.isEmpty(carPlate)) {
            provinceView.setText(String.valueOf(carPlate.charAt(0)));

            for (int i = 1; i < carPlate.length(); i++) {
                itemViews[i - 1].setText(String.valueOf(carPlate.charAt(i)).toUpperCase());
            }
        }
    }

    /**
     * true selects new energy with seven cells; false selects fuel with six.
     */
    public void setSelectCarType(boolean select) {
        if (select) {
            // 新能源
            this.plateLength = 7;
            itemViews[plateLength - 1].setBackgroundResource(R.drawable.bg_pane_view_unselect);
            itemViews[plateLength - 1].setEnabled(true);

            // If cell six already has text, the seventh cell is clicked so entry continues there,
            // which also opens the keyboard.
            if (itemViews[plateLength - 2].getText().toString().length() > 0) {
                itemViews[plateLength - 1].performClick();
            }
        } else {
            // 汽油车
            this.plateLength = 6;
            // The seventh cell is greyed out, disabled and emptied, so a later switch back to new
            // energy starts with it blank.
            itemViews[plateLength].setBackgroundResource(R.drawable.bg_pane_view_enable);
            itemViews[plateLength].setEnabled(false);
            itemViews[plateLength].setText("");
        }
    }
}
