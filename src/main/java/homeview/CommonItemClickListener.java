package homeview;

import com.norlebex.greenway.home.widget.ICommonData;

import ix.d_2;

/**
 * Called with the outer position, the clicked data and an inner subPosition.
 */
public interface CommonItemClickListener {

    void onCommonItemClick(int position , @d_2 ICommonData data , int subPosition);
}
