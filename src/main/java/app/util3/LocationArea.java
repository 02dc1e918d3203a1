package app.util3;

/** Where the user is with respect to the greenway: inside a scenic area of it, or outside. */
public enum LocationArea {
    IN,
    OUT
}
