/*
 * Holds one int that callers can read and change directly or through its accessors.
 */
package app.holder2;

public class MutableCounter {
    public int value;

    public MutableCounter(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
