/*
 * Lazily creates one shared ReportHolder, checking the field again inside a lock on the class
 * before constructing it.
 */
package qs;

public class ReportHolder {
    public static ReportHolder instance;

    public static ReportHolder getInstance() {
        if (instance == null) {
            synchronized (ReportHolder.class) {
                if (instance == null) {
                    instance = new ReportHolder();
                }
            }
        }
        return instance;
    }
}
