/*
 * Callback told, for each record id, whether its upload succeeded.
 */
package app.sport.util;

public interface UploadStateListener {
    void onUploadStateChange(String recordId, boolean successful);
}
