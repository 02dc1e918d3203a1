/*
 * Creates an ItemHolder for an inflated view and reports an item count.
 */
package viewholder;

import android.view.View;

public interface HolderFactory {
    ItemHolder createHolder(View view);
    int getCount();
}
