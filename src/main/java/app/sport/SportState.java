package app.sport;

/** Where a workout is: not started, going, paused or stopped. */
public enum SportState {
    READY,
    GO,
    PAUSE,
    STOP
}
