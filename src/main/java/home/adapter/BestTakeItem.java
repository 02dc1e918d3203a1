package home.adapter;

import ix.d_2;

/**
 * Row data for BestTakeAdapter, which never reads getId.
 */
public interface BestTakeItem {
    @d_2
    String getId();

    @d_2
    String getDistance();

    @d_2
    String getImageUrl();

    @d_2
    String getTitleName();
}
