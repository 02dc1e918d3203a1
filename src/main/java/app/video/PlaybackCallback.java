/*
 * Two notifications: one when playback starts and one when it stops.
 */
package app.video;

public interface PlaybackCallback {
    void onStarted();
    void onStopped();
}
