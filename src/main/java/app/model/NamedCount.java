/*
 * Holds a name paired with an integer count, both public fields that are also readable through
 * plain getters.
 */
package app.model;

public class NamedCount {
    public String name = "";
    public int count = 0;

    public NamedCount(String name, int count) {
        this.count = count;
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }
}
