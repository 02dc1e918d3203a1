package app.toilet;

import java.io.Serializable;

/**
 * The area a complaint starts in: its name and value (poi id), and whether an area applies at all
 * (areaNote).
 */
public class AreaInfo implements Serializable {
    public boolean areaNote;
    public String name;
    public String value;

    public boolean isAreaNote() {
        return areaNote;
    }

    public void setAreaNote(boolean areaNote) {
        this.areaNote = areaNote;
    }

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
