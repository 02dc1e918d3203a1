/*
 * Callback reporting a click on an item, its data and sub-position.
 */
package homeview;

import com.norlebex.greenway.home.widget.ICommonData;

import org.jetbrains.annotations.NotNull;

public interface CommonItemClickListener {

    void onCommonItemClick(int position , @NotNull ICommonData data , int subPosition);
}
