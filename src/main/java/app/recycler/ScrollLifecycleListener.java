/*
 * Callbacks for when a smooth scroll begins and when it ends.
 */
package app.recycler;

public interface ScrollLifecycleListener {
    void onStart();

    void onStop();
}
