/*
 * Clears and resets the shared ConfigStore and keeps the message whenever update receives a
 * non-zero code.
 */
package com.tencent.map.track.upload;

public class Dispatcher {
    public void update(int code, String message) {
        if (code != 0) {
            ConfigStore.invalidate();
            ConfigStore.reset();
            ConfigStore.errorMessage = message;
        }
    }
}
