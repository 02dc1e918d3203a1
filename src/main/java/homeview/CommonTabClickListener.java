/*
 * Callback reporting a click on a tab, its data and sub-position.
 */
package homeview;

import com.norlebex.greenway.home.model.ITab;

import org.jetbrains.annotations.NotNull;

public interface CommonTabClickListener {

    void onCommonTabClick(int position , @NotNull ITab data , int subPosition);
}
