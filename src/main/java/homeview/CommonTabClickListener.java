package homeview;

import com.norlebex.greenway.home.model.ITab;

import ix.d_2;

/**
 * Called with the outer position, the clicked tab and an inner subPosition.
 */
public interface CommonTabClickListener {

    void onCommonTabClick(int position , @d_2 ITab data , int subPosition);
}
