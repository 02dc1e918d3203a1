/*
 * Wraps one int so it can be passed around and changed in place.
 */
package app.holder2;

public class MutableInt {
    public int value;

    public MutableInt(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
