/*
 * Callback given the old and new state codes when a switch is accepted.
 */
package app.status;

public interface StateListener {
    void onStateChanged(int oldState, int newState);

}
