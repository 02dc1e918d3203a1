package app.recycler;

import ix.d_2;

public interface ItemClickListener {
    /**
     * The position counts the header wrapper item; it is not the wrapped index.
     */
    void onItemClick(@d_2 BaseViewHolder2 holder, int position);
}
