package app.toilet;

import java.io.Serializable;

/**
 * One scenic area a toilet can be reported in: the name shown and the value (poi id) sent.
 */
public class ScenicItem implements Serializable {
    public String name;
    public String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
