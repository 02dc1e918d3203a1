/*
 * Holds a primary result, a secondary result and an int count, all set once in the constructor and
 * read through fields or same-named accessors.
 */
package tasks;

public final class ResultHolder {

    public final PrimaryResult first;

    public final int count;

    public final SecondaryResult second;

    public ResultHolder(PrimaryResult first, int count, SecondaryResult second) {
        this.first = first;
        this.count = count;
        this.second = second;
    }

    public PrimaryResult first() {
        return first;
    }

    public int count() {
        return count;
    }

    public SecondaryResult second() {
        return second;
    }
}
