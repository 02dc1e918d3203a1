/*
 * Lets callers allow or block swiping by position, and watch views being attached and detached.
 */
package app.recycler;

import android.view.View;

public interface SwipeFilter {
    boolean canSwipe(int position);

    public interface ViewAttachListener {
        void onViewAttached(View view);

        void onViewDetached(View view);
    }
}
