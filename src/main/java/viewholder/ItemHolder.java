/*
 * Base RecyclerView holder that calls initView from its constructor, before any subclass field
 * initializers run. Subclasses therefore find their views once, and bindData fills them for each
 * item.
 */
package viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

public abstract class ItemHolder<T> extends RecyclerView.ViewHolder {

    public ItemHolder(@NonNull View itemView) {
        super(itemView);
        initView(itemView);
    }

    /** 初始化view */
    public abstract void initView(View rootView);
    /** 加载数据 */
    public abstract void bindData(RecyclerView.ViewHolder holder, T data, int position);

}
