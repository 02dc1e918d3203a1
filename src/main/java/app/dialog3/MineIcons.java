/*
 * Holds a fixed table of seven drawable ids for the profile page functions, plus a log tag.
 */
package app.dialog3;

import com.norlebex.greenway.R;

import androidx.annotation.DrawableRes;

/**
 * 我的页面功能图标
 */
// MineIcons
public final class MineIcons {
    public static final java.lang.String TAG = "MainMineV2Fragment";
    @DrawableRes
    public static final java.lang.Integer[] functionIcons = {R.drawable.ic_mine_order, R.drawable.ic_mine_activity, R.drawable.ic_mine_story, R.drawable.ic_mine_question, R.drawable.ic_mine_help, R.drawable.ic_mine_complain, R.drawable.ic_mine_address};

    public static final java.lang.Integer[] getFunctionIcons() {
        // Returns the shared array itself, so writing into it changes the table for every caller.
        return functionIcons;
    }
}
