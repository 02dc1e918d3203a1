/*
 * Lets a caller build AbstractHolder instances for given views and ask how many items there are.
 */
package app.holder;

import android.view.View;

public interface HolderFactory {

    AbstractHolder createHolder(View view);

    int getItemCount();
}
