package com.tencent.wltsdk.base.widget.recyclerviewtool;

import androidx.annotation.NonNull;

/**
 * Click on a row of a BaseAdapter; position is the adapter position of the row.
 */
public interface OnItemClickListener {

    void click(@NonNull BaseViewHolder holder, int position);
}
