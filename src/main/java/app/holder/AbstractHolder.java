/*
 * Base RecyclerView view holder: initView sets up the item view once at construction, and bindItem
 * fills it for each item and position.
 */
package app.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

public abstract class AbstractHolder<T> extends RecyclerView.ViewHolder {
    public abstract void bindItem(RecyclerView.ViewHolder holder, T item, int position);

    public abstract void initView(View view);

    public AbstractHolder(@NonNull View itemView) {
        super(itemView);
        // Runs inside the super-constructor chain, so a subclass's own fields are not yet
        // initialised when its initView executes.
        this.initView(itemView);
    }
}
