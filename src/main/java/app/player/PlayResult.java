/*
 * Mutable holder that pairs a playback success flag with a message string.
 */
package app.player;

public final class PlayResult {

    public PlayResult(boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    public boolean success;// 是否播放成功
    public String message;
}
