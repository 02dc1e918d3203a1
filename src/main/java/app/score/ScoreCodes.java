/*
 * Holds two fixed integer codes, one named for tasks and one for prizes.
 */
package app.score;

public final class ScoreCodes {

    public static final int TASK_REQUEST_CODE = 1638;

    public static final int PRIZE_REQUEST_CODE = 2457;
}
